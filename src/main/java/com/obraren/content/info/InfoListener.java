/*
 * Success half of the info callback; as ContentActivity uses it, the loader is non-null while
 * channels may be null or empty.
 */
package com.obraren.content.info;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.content.ContentListener;

import java.util.List;

/**
 * 资讯加载回调：加载器和频道列表
 */
public interface InfoListener extends ContentListener {

    void onLoaded(@NonNull InfoLoader loader, @Nullable List<String> channels);
}
