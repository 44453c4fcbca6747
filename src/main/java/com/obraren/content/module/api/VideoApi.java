/*
 * Video loading contract: an activity and the caller's params together with a ContentConfig.
 */
package com.obraren.content.module.api;

import android.app.Activity;

import com.obraren.content.model.ContentConfig;
import com.obraren.content.video.VideoParams;

public interface VideoApi {

    void loadVideo(Activity activity, VideoParams videoParams, ContentConfig contentConfig);
}
