/*
 * Generic EventBus payload: an int what selects the kind of event and data carries its value. Both
 * can still be changed after construction.
 */
package com.obraren.sceneadsdk.base.common;

/**
 * EventBus 事件基类：事件类型 what 与数据
 */
public class BaseEvent<T> {

    private int what;
    private T data;

    /**
     * With the no-argument or one-argument constructor, what defaults to 0 and data to null.
     */
    public BaseEvent() {
    }

    public BaseEvent(int what) {
        this.what = what;
    }

    public BaseEvent(int what, T data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
