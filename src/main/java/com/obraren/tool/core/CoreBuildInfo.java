package com.obraren.tool.core;

/**
 * 组件com.obraren.tool.core的构建信息标记。
 */
public final class CoreBuildInfo {

    /**
     * 组件工程包名
     */
    public static final String packageName = "com.obraren.tool.core";
    /**
     * 组件版本名
     */
    public static final String versionName = "3.0.4";
    /**
     * 组件版本号
     */
    public static final int versionCode = 304;
    /**
     * 当前编译环境
     */
    public static final String buildType = "release";
    /**
     * 是否是调试模式的编译
     */
    public static final boolean debug = false;

}
