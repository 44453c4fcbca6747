/*
 * Extends IAdListener with a show-failure callback that carries an ErrorInfo, for listeners that
 * want the details.
 */
package com.obraren.sceneadsdk.adcore.core;

import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;

/**
 * 带错误信息的展示失败回调
 */
public interface IAdErrorInfoListener extends IAdListener {

    void onAdShowFailed(ErrorInfo errorInfo);
}
