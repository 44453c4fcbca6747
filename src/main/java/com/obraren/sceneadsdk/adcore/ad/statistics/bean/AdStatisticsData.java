package com.obraren.sceneadsdk.adcore.ad.statistics.bean;

/**
 * 统计上报数据的基类（按字段整体上报）
 */
public class AdStatisticsData {
}
