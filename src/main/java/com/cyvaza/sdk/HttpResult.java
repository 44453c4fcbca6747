/*
 * Immutable. As HttpUtils builds it, text is null when no answer came and "" when a reply had no
 * body.
 */
package com.cyvaza.sdk;

/** A finished HTTP exchange: status (0 when no answer came) and body text. */
public class HttpResult {
    private final int httpStatus;
    private final String text;

    public HttpResult(int httpStatus, String text) {
        this.httpStatus = httpStatus;
        this.text = text;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public String getText() {
        return text;
    }
}
