/*
 * Holds one row of the detection list: the title and description it shows, a status code from
 * Status, and a Runnable that starts the row's animation. The adapter sets that Runnable while
 * binding and calls it to chain one row to the next.
 */
package com.obraren.page.speedup;

public class DetectItem {
    private String title; // 标题
    private String content; //描述
    private int status; // 状态

    private Runnable task;

    public boolean selected;

    public DetectItem() {
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Runnable getTask() {
        return task;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Codes written by the adapter: RUNNING when a row's animation starts and DONE when it ends.
     */
    public interface Status {
        int STATUS_IDLE = 0;
        int STATUS_RUNNING = 1; // 加载中
        int STATUS_DONE = 2; // 已完成
        int STATUS_FAILED = 3; // 失败
    }

    public DetectItem(String title, String content, int status) {
        this.title = title;
        this.content = content;
        this.status = status;
    }

    public void setTask(Runnable task) {
        this.task = task;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public String getContent() {
        return content;
    }
}
