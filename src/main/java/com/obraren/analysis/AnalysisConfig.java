/*
 * Fixed build facts for the analytics library: a release build with its debug flag off.
 */
package com.obraren.analysis;

/**
 * 统计库的构建信息
 */

public final class AnalysisConfig {

    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.obraren.analysis";
    public static final String BUILD_TYPE = "release";
}
