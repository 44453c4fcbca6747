/*
 * Plain serializable fields; ContentStatistics.config copies all three into event properties.
 */
package com.obraren.content.model;

import java.io.Serializable;

/**
 * 服务端下发的内容配置：内容平台、资源位、广告位
 */
public class ContentConfig implements Serializable {

    public String platform;

    public String sourceId;

    public String adPosId;
}
