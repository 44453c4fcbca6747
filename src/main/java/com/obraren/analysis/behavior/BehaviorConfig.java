/*
 * Holds one behavior setting, LIMIT_COUNT, which is fixed at 4.
 */
package com.obraren.analysis.behavior;

/**
 * 用户行为埋点配置信息
 */
public interface BehaviorConfig {
    int LIMIT_COUNT = 4;
}
