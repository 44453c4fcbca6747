/*
 * Creates a new XiaomanApiImpl for each launch call, passing the data string through unchanged.
 */
package com.velsania;

import com.obraren.content.module.api.SceneApi;
import com.obraren.content.module.api.SceneXiaomanApi;

/**
 * 类描述：执行Scene API的实现类
 */

public final class SceneApiImpl implements SceneApi {

    @Override
    public SceneXiaomanApi launchXiaoman(String data) {
        return new XiaomanApiImpl(data);
    }

}
