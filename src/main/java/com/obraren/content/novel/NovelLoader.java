/*
 * A loaded novel is either embedded as a fragment or opened as its own reading activity.
 */
package com.obraren.content.novel;

import androidx.fragment.app.Fragment;

import com.obraren.content.ContentLoader;

/**
 * 小说加载器：嵌入页面的Fragment，或直接打开阅读页
 */
public interface NovelLoader extends ContentLoader {

    Fragment loadFragment();

    void startActivity();
}
