package com.zalvabex.sdk;

/**
 * 锁屏统计
 */
public interface EventTracker {

    /**
     * 当前状态名称
     *
     * @param state 状态描述.
     * @return <code>this</code>
     */
    EventTracker putString(String state);

    /**
     * 是否可以拉起广告.
     *
     * @return <code>this</code>
     */
    EventTracker putBoolean(boolean canOpen);


    EventTracker putLong(long millis);

    /**
     * 发送当前的打点.
     */
    void send();

    /**
     * 重置打点.
     *
     * @return <code>this</code>
     */
    EventTracker clear();

    /**
     * 设置锁屏会话ID.
     *
     * @param eventName 会话.
     * @return <code>this</code>
     */
    EventTracker setEventName(String eventName);

    /**
     * 设置事件来源.
     *
     * @param event 来源.
     * @return <code>this</code>
     */
    EventTracker setSource(String event);
}
