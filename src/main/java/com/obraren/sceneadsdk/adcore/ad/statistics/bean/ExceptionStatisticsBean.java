/*
 * Public fields for reporting a config parse failure: the position id, the raw JSON text and a
 * tag.
 */
package com.obraren.sceneadsdk.adcore.ad.statistics.bean;

/**
 * 配置解析异常的上报数据
 */
public class ExceptionStatisticsBean extends AdStatisticsData {

    public String positionId;
    public String rawJson;
    public String tag;
}
