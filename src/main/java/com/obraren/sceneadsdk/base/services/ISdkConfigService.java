/*
 * Configuration service giving the user's city; the default in ServiceLocator returns null.
 */
package com.obraren.sceneadsdk.base.services;

/**
 * SDK 配置服务
 */
public interface ISdkConfigService {

    String getCity();
}
