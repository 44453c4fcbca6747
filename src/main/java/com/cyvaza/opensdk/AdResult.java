/*
 * setSuccess sets code and message together and returns this for chaining. Until it is called,
 * code is 0 and message is null.
 */
package com.cyvaza.opensdk;

/** Result of an ad request as sent to the game page: code 1 success, -1 failure. */
public class AdResult {
    private int code;
    private String message;

    public AdResult setSuccess(boolean success) {
        code = success ? 1 : -1;
        message = success ? "success" : "fail";
        return this;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
