/*
 * Holds one step of a detection or optimization list: its display title, a status code from
 * Status, and the Runnable that DetectListAdapter attaches to start that step's animation.
 */
package com.obraren.page.safedetect.data;

public class DetectItem {

    /**
     * These codes are stored in the int status field; an item built with the no-argument
     * constructor starts at 0, which is IDLE.
     */
    public interface Status {
        int IDLE = 0;
        int PROCESSING = 1;
        int DONE = 2;
        int FAILED = 3;
    }

    public void setTask(Runnable task) {
        this.task = task;
    }

    public Runnable getTask() {
        return task;
    }

    private String title;
    private int status;
    private Runnable task;

    public DetectItem() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DetectItem(String title, int status) {
        this.title = title;
        this.status = status;
    }
}
