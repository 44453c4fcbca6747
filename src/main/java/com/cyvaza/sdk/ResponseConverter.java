/*
 * Whatever convert returns is what HttpUtils.post returns.
 */
package com.cyvaza.sdk;

import androidx.annotation.NonNull;

/** Receives an HttpUtils reply: the raw exchange, and the parsed Result (null when there is none). */
public interface ResponseConverter<R, T> {
    R convert(@NonNull HttpResult response, R result);
}
