package com.cyvaza.sdk;

/** The game server's reply {code, msg, data}; code 0 is success. */
public class Result<T> {
    /**
     * Starts at -1 so that a reply without a code field does not count as success.
     */
    public int code = -1;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMsg() {
        return msg;
    }
}
