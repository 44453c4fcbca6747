/*
 * Every module gives an application context; Module keeps them keyed by interface.
 */
package com.obraren.content.module;

import android.content.Context;

/**
 * 内容模块：每个内容源一个模块，由 {@link Module} 查找
 */
public interface IContentModule {

    void test03(String s);

    Context getApplicationContent();
}
