package com.zalvabex.sdk;

public interface PriorityStore {
    /**
     * 刷新优先级列表
     */
    void refresh();

    /**
     * 查找指定应用的优先级
     */
    Integer findPriority(String packageName);


    /**
     * 释放资源
     */
    void release();
}
