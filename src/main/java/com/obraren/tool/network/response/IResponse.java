package com.obraren.tool.network.response;

/**
 * Answer of a request of the tool module's network layer: the parsed data, or a failure with its
 * code (the HTTP status, or -1 when no answer came) and message.
 */
public interface IResponse<T> {

    void onSuccess(T data);

    void onFailure(String code, String msg);
}
