/*
 * Novel loading contract: an activity and the caller's params together with a ContentConfig.
 */
package com.obraren.content.module.api;

import android.app.Activity;

import com.obraren.content.model.ContentConfig;
import com.obraren.content.novel.NovelParams;

public interface NovelApi {

    void loadNovel(Activity activity, NovelParams novelParams, ContentConfig contentConfig);
}
