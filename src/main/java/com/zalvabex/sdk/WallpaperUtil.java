package com.zalvabex.sdk;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.lang.ref.SoftReference;

/**
 * 壁纸缓存及缩放工具.
 */
public class WallpaperUtil {

    private static volatile WallpaperCache instance;

    private WallpaperUtil() {

    }

    /**
     * 是否和缓存的壁纸一致
     *
     * @param obj 参数壁纸
     * @return 是否一致
     */
    public static boolean isSameAsWallpaper(Drawable obj) {
        if (!(obj instanceof BitmapDrawable)) {
            return false;
        }

        final Drawable wallpaper = getCache().getDrawable2();
        if (!(wallpaper instanceof BitmapDrawable)) {
            return false;
        }

        final Bitmap sourceBmp = ((BitmapDrawable) obj).getBitmap();
        final Bitmap wallpaperBmp = ((BitmapDrawable) wallpaper).getBitmap();

        return sourceBmp != null && sourceBmp.equals(wallpaperBmp);
    }

    /**
     * 缩放图片至某个比例.
     *
     * @param bitmap 源图片
     * @param scale  目标缩放比例
     * @return 缩放后的同样图片
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        int width = (int) (bitmap.getWidth() * scale);
        int height = (int) (bitmap.getHeight() * scale);
        return createScaledBitmap(bitmap, width, height);
    }

    public static void setCachedBitmap(Bitmap bitmap) {
        getCache().setBitmap(bitmap);
    }

    public static void setCachedDrawable(Drawable drawable) {
        getCache().setDrawable(drawable);
    }

    /**
     * 获取当前的壁纸.
     *
     * @return 壁纸.
     */
    public static Drawable getWallpaperDrawable() {
        Context context = LockScreenUtils.getAppContext();
        WallpaperManager manager = WallpaperManager.getInstance(context);
        return manager.getDrawable();
    }

    /**
     * 是否已存在可用的背景缓存.
     *
     * @return <code>true</code> 存在.
     */
    public static boolean hasCachedBitmap() {
        final Bitmap bitmap = getCachedBitmap();
        return (bitmap != null && !bitmap.isRecycled());
    }

    /**
     * 创建缩放的图片.
     *
     * @param bitmap    Bitmap对象
     * @param newWidth  新的宽度
     * @param newHeight 新的高度
     * @return creating out of Memory置null / return Bitmap
     */
    public static Bitmap createScaledBitmap(Bitmap bitmap, int newWidth,
                                      int newHeight) {
        if (bitmap == null) {
            Log.i("WallpaperUtil", "create scale bitmap function param bmp is null");
            return null;
        }

        if (newWidth == bitmap.getWidth() && newHeight == bitmap.getHeight()) {
            return bitmap;
        }

        Bitmap newBitmap = null;
        try {
            newBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight,
                    true);
        } catch (OutOfMemoryError e) {
            Log.i("WallpaperUtil", "create scale bitmap out of memory");
        } catch (Exception exp) {
            Log.i("WallpaperUtil", "create scale bitmap exception");
        }
        return newBitmap;
    }

    public static Bitmap getCachedBitmap() {
        SoftReference<Bitmap> bitmapRef = getCache().getBitmapRef();
        if (bitmapRef == null) {
            return null;
        }

        return bitmapRef.get();
    }

    private static WallpaperCache getCache() {
        if (instance == null) {
            synchronized (WallpaperCache.class) {
                if (instance == null) {
                    instance = new WallpaperCache();
                }
            }
        }

        return instance;
    }

    private static class WallpaperCache {

        private SoftReference<Bitmap> bitmapRef;

        private Drawable drawable;

        public synchronized void setBitmap(Bitmap bitmap) {
            bitmapRef = new SoftReference<Bitmap>(bitmap);
        }

        public synchronized Drawable getDrawable2() {
            return drawable;
        }

        public synchronized void setDrawable(Drawable drawable) {
            this.drawable = drawable;
        }

        public synchronized SoftReference<Bitmap> getBitmapRef() {
            return bitmapRef;
        }
    }
}
