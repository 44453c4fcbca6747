/*
 * Stand-in for the Meishu (bingomobi) ad SDK com.meishu.sdk, which no registry serves: called members
 * only. A load for a non-empty slot id answers with a plain placeholder ad (a solid view with the
 * word AD); an empty slot id gets the error callbacks.
 */
package com.meishu.sdk.core.loader;

public class AdPlatformError {

    private final String message;
    private final int code;

    public AdPlatformError(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
