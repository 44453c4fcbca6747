package com.zalvabex.sdk;

import android.graphics.drawable.Drawable;

public interface WallpaperLoader extends Completion {

    @Override
    void onComplete();

    void setCallback(DrawableCallback callback);

    interface DrawableCallback {
        void onDrawableReady(Drawable drawable);
    }

    void recycle();

}
