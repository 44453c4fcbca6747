/*
 * Public-field record of one cached statistics event, with its session, JSON content, cache time
 * and upload flags.
 */
package com.obraren.sceneadsdk.statistics.cache.repository;

/**
 * 一条缓存的统计事件
 */
public class Stat {

    public String sessionId;
    public String eventName;
    public String content;
    public long statCacheTime;
    public boolean uploadEnable;
    public boolean uploadSuccess;
}
