/*
 * Public fields matching the four extras ContentActivity reads from its intent.
 */
package com.obraren.content.model;

/**
 * 内容推广跳转参数（{"type":"content","param":...} 的 param）
 */
public class LaunchContent {

    public String title;

    public String contentId;

    public boolean backToApp;

    public String sessionId;
}
