/*
 * Names the ad events that behaviour tracking tells apart, from load to the end of a reward.
 */
package com.obraren.analysis.behavior;

/**
 * 广告行为
 */
public enum AdAction {
    ON_AD_LOADED,
    ON_AD_SHOW,
    ON_REWARD_FINISH
}
