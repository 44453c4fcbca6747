/*
 * Shared base for real modules. init stores the application and records whether nativeInit
 * succeeded, and checkInit lets subclasses test that result.
 */
package com.obraren.content.module;

import android.app.Application;
import android.content.Context;

import com.obraren.content.ContentParams;

/**
 * 内容源模块的基类：{@link #init} 调用 {@link #nativeInit}，成功后 {@link #checkInit()} 为 true
 */
public abstract class BaseContentModule implements IContentModule {

    private Application application;
    private boolean initialized;

    public abstract int getCode();

    public abstract String codeName();

    public abstract boolean nativeInit(Application application, ContentParams contentParams);

    /**
     * A second call replaces both the application and the result. Before any call, checkInit is
     * false and getApplicationContent returns null.
     */
    public boolean init(Application application, ContentParams contentParams) {
        this.application = application;
        initialized = nativeInit(application, contentParams);
        return initialized;
    }

    protected boolean checkInit() {
        return initialized;
    }

    @Override
    public Context getApplicationContent() {
        return application;
    }

    @Override
    public void test03(String s) {}
}
