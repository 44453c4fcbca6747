/*
 * Contract for one handler of a page message; it receives a Context and the parsed action with its
 * params.
 */
package com.starbaba.web.handle;

import android.content.Context;

/**
 * 处理网页发来的消息，处理了返回 true
 */
public interface WebHandler {
    boolean handle(Context context, WebMessage webMessage);
}
