/*
 * Holds a list of position configs, each one shaped like PositionConfigBean.
 */
package com.obraren.sceneadsdk.adcore.ad.data;

import java.util.List;

/**
 * 高价广告位轮询配置
 */
public class HighEcpmPositionConfigBean {

    public List<PositionConfigBean> positionConfigs;
}
