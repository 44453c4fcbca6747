/*
 * Supplies the lock-screen background. It hands the current wallpaper, or a cached blurred copy of
 * it, to the registered callback at once. When the wallpaper differs from the cached one, it blurs
 * a downscaled copy on a background executor and delivers the result on the main thread.
 * setCallback must run before recycle for any drawable to arrive, and onComplete drops the
 * callback so later results are discarded. The blurred bitmap and its source wallpaper are kept in
 * WallpaperUtil's cache.
 */
package com.zalvabex.sdk;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import unnamed.BlurUtils;
import unnamed.ExecutorManager;
import unnamed.HandlerThreadUtils;

public class LockScreenBlur implements WallpaperLoader {

    private final static String LOG_TAG = "LockScreen_BlurImpl";

    /**
     * Read again on the main thread when a blur finishes; while it is null, results are dropped.
     */
    private DrawableCallback callback;

    @Override
    public void onComplete() {
        // Clearing the callback stops both an in-flight blur delivery and any later recycle() from
        // reaching the old receiver.
        if (callback != null) {
            callback = null;
        }
    }

    @Override
    public void recycle() {
        try {
            // Any throwable from these calls falls to the outer catch, which only logs, and then
            // no drawable is delivered.
            @SuppressLint("MissingPermission") final Drawable wallpaper = WallpaperUtil.getWallpaperDrawable();
            boolean hasGet = WallpaperUtil.isSameAsWallpaper(wallpaper);
            // useCache needs both a matching wallpaper and a cached bitmap. A match without a
            // bitmap still shows the raw wallpaper, and because hasGet is true it starts no new
            // blur.
            boolean useCache = hasGet && WallpaperUtil.hasCachedBitmap();
            // If a blurred bitmap of the current wallpaper is already cached, it is shown in place of the raw wallpaper.
            if (useCache) {
                if (callback != null) {
                    callback.onDrawableReady(new BitmapDrawable(LockScreenUtils.getAppContext().getResources(), WallpaperUtil.getCachedBitmap()));
                }
            } else {
                if (callback != null) {
                    callback.onDrawableReady(wallpaper);
                }
            }
            // No new blur is made when the wallpaper matches the one already cached.
            if (hasGet) {
                return;
            }
            ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Only bitmap-backed wallpapers are blurred; other drawable types leave
                        // the raw wallpaper that was already delivered.
                        if (wallpaper instanceof BitmapDrawable) {
                            Bitmap sourceBitmap = ((BitmapDrawable) wallpaper).getBitmap();
                            if (sourceBitmap == null || sourceBitmap.isRecycled()) {
                                return;
                            }
                            // The blur works on a copy scaled by 0.2 rather than on the full-size
                            // wallpaper bitmap.
                            Bitmap copyBitmap = WallpaperUtil.scaleBitmap(sourceBitmap, 0.2f);
                            if (copyBitmap == null || copyBitmap.isRecycled()) {
                                return;
                            }
                            final Bitmap blurBitmap = BlurUtils.blurBitmap(copyBitmap, 10);
                            if (blurBitmap == null || blurBitmap.isRecycled()) {
                                return;
                            }
                            HandlerThreadUtils.postToMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The callback check runs on the main thread, so a callback
                                    // cleared by onComplete before this runnable executes receives
                                    // nothing.
                                    if (!blurBitmap.isRecycled() && callback != null) {
                                        callback.onDrawableReady(new BitmapDrawable(LockScreenUtils.getAppContext().getResources(), blurBitmap));
                                    }

                                }
                            });
                            // The cache is written on the worker thread right after posting, so it
                            // may be updated before the main-thread delivery runs. The source
                            // wallpaper is stored with it so that isSameAsWallpaper can match it
                            // on the next recycle.
                            WallpaperUtil.setCachedBitmap(blurBitmap);
                            WallpaperUtil.setCachedDrawable(wallpaper);
                        }
                    } catch (Throwable throwable) {
                        // A failed background blur is only logged, and the raw wallpaper stays on
                        // screen.
                        LogUtils.loge(LOG_TAG, "锁屏设置高斯模糊失败： " + throwable.getMessage());
                    }
                }
            });
        } catch (Throwable th) {
            LogUtils.loge(LOG_TAG, "锁屏设置高斯模糊失败： " + th.getMessage());
        }
    }

    /**
     * Replaces any earlier callback; a pending blur result goes to whichever callback is set when
     * it arrives.
     */
    @Override
    public void setCallback(DrawableCallback drawableCallback) {
        callback = drawableCallback;
    }

}
