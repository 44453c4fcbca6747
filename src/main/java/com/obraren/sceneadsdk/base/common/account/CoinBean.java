package com.obraren.sceneadsdk.base.common.account;

/**
 * 金币账户（用作同步锁）
 */
public class CoinBean {
}
