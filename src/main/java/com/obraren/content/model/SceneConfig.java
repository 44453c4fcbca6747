/*
 * Serializable type that SceneNetworkController.getXiaomanConfig parses its response into.
 */
package com.obraren.content.model;

import java.io.Serializable;

/**
 * 小满场景配置：活动页资源位和页面里的两个广告位
 */
public class SceneConfig implements Serializable {

    public String placeId;

    public String videoAdPlaceId;

    public String otherAdPlaceId;
}
