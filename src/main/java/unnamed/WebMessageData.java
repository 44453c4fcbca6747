/*
 * An immutable pair of event name and content, both set once in the constructor and possibly null.
 */
package unnamed;

/**
 * 发给网页的消息：事件名与内容
 */
public class WebMessageData {

    private final String event;
    private final String content;

    public WebMessageData(String event, String content) {
        this.event = event;
        this.content = content;
    }

    public String getEvent() {
        return event;
    }

    public String getContent() {
        return content;
    }
}
