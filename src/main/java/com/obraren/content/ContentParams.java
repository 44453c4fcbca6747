/*
 * Immutable init options: the debug flag that ContentSdk.init passes to ContentLog, and the key
 * config handed, with these params, to each module's init.
 */
package com.obraren.content;

/**
 * 内容SDK初始化参数
 */
public class ContentParams {

    private final boolean debug;
    private final ContentKeyConfig contentKeyConfig;

    public ContentParams(boolean debug, ContentKeyConfig contentKeyConfig) {
        this.debug = debug;
        this.contentKeyConfig = contentKeyConfig;
    }

    public boolean isDebug() {
        return debug;
    }

    public ContentKeyConfig getContentKeyConfig() {
        return contentKeyConfig;
    }
}
