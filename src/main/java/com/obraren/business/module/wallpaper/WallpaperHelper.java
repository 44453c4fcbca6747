/*
 * Checks whether the live wallpaper in use belongs to this app, and builds the intent for the
 * system live-wallpaper chooser.
 */
package com.obraren.business.module.wallpaper;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;

/**
 * 描述：壁纸设置：判断本应用的动态壁纸是否在用，打开系统的动态壁纸选择页
 */
public class WallpaperHelper {

    private static final WallpaperHelper INSTANCE = new WallpaperHelper();

    public static WallpaperHelper getInstance() {
        return INSTANCE;
    }

    /**
     * 当前壁纸是否是本应用设置的动态壁纸
     */
    public static boolean isResetWallpaperActive(Context context) {
        WallpaperInfo info;
        try {
            info = WallpaperManager.getInstance(context).getWallpaperInfo();
        } catch (LinkageError e) {
            // a host without the wallpaper service classes (Robolectric on SDK 35): no wallpaper of ours is set
            return false;
        }
        // getWallpaperInfo is null for a static wallpaper, which counts as not ours; otherwise the
        // package names must match.
        return info != null && context.getPackageName().equals(info.getPackageName());
    }

    /**
     * The intent carries no flags; starting it from a non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public Intent buildWallpaperIntent() {
        return new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
    }
}
