/*
 * Plain mutable holder of a title and a content string; both start as null.
 */
package com.obraren.sceneadsdk.keeplive.data;

/**
 * 常驻通知的内容
 */
public class NotificationBean {

    private String title;
    private String content;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
