/*
 * A VolleyError that carries an error code and a message, both set after the error is made.
 */
package com.obraren.sceneadsdk.base.net;

import com.android.volley.VolleyError;

/**
 * A request failure with the server's (or the client's own) error code and message.
 */
public class StarbabaServerError extends VolleyError {

    private int errorCode;
    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns only the message given to setMessage, which is null until it is set, in place of
     * VolleyError's own message.
     */
    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
