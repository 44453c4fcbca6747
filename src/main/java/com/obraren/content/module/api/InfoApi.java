/*
 * Info loading contract: the caller's params together with a ContentConfig.
 */
package com.obraren.content.module.api;

import android.content.Context;

import com.obraren.content.info.InfoParams;
import com.obraren.content.model.ContentConfig;

public interface InfoApi {

    void loadInfo(Context context, InfoParams infoParams, ContentConfig contentConfig);
}
