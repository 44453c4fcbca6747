package com.obraren.tool.function;

/**
 * 组件com.obraren.tool.function的构建信息标记。
 */
public final class FunctionBuildInfo {

    /**
     * 组件工程包名
     */
    public static final String packageName = "com.obraren.tool.function";
    /**
     * 组件版本名
     */
    public static final String versionName = "3.0.5";
    /**
     * 组件版本号
     */
    public static final int versionCode = 305;
    /**
     * 当前编译环境
     */
    public static final String buildType = "release";
    /**
     * 是否是调试模式的编译
     */
    public static final boolean debug = false;

}
