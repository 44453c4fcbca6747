/*
 * Service through which the lock-screen module is given the container of its background and
 * content.
 */
package com.obraren.sceneadsdk.base.services;

import com.obraren.sceneadsdk.base.services.function.ls.LSContainer;

/**
 * 锁屏模块服务
 */
public interface IModuleLSService {

    void setLSContainer(LSContainer container);
}
