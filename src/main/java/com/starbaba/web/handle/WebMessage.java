/*
 * Mutable holder for one page message, and both of its fields start as null.
 */
package com.starbaba.web.handle;

import com.alibaba.fastjson.JSONObject;

/**
 * 网页消息：动作名和参数
 */
public class WebMessage {
    public String action;
    public JSONObject params;
}
