package com.obraren.sceneadsdk.base.services.function.ls;

/**
 * 锁屏回调（由锁屏模块设置）
 */
public interface LSSettingListener {
}
