/*
 * Wraps a WebMessageData in a BaseEvent together with a what code such as WHAT_NOTIFY.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseEvent;

/**
 * 发给网页的消息事件（what 0：把 data 的事件与内容交给网页）
 */
public class WebMessageEvent extends BaseEvent<WebMessageData> {

    public static final int WHAT_NOTIFY = 0;

    public WebMessageEvent(int what, WebMessageData data) {
        super(what, data);
    }
}
