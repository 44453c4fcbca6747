package com.zalvabex.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.RectF;
import android.view.View;

import com.obraren.sceneadsdk.base.services.IModuleSceneAdService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LockScreenUtils {

    /**
     * 计算点的位置是否在View的区域里面
     *
     * @param view 目标view
     * @param x    点击的x
     * @param y    点击的y
     * @return 是否在 view的区域里面
     */
    public static boolean isPointInView(View view, float x, float y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getWidth();
        int bottom = top + view.getHeight();
        RectF mRect = new RectF(left, top, right, bottom);
        return mRect.contains(x, y);
    }


    public static Context getAppContext() {
        return ServiceLocator.get(IModuleSceneAdService.class).getApplicationContext();
    }

    private static final String LOCKSCREEN_ACTION = "com.fafa.lockscreenaction";
    private static final String LOCKSCREEN_CATEGORY = "com.fafa.lockscreenaction.category";

    /**
     * 是否存除了本应用之外的锁屏应用
     */
    public static boolean hasOtherLockScreenApp(Context context) {
        Intent lockScreenIntent = new Intent(LOCKSCREEN_ACTION, null);
        lockScreenIntent.addCategory(LOCKSCREEN_CATEGORY);
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> lockScreenInfo =
                packageManager.queryIntentActivities(lockScreenIntent, 0);
        boolean hasOther = false;
        for (ResolveInfo resolveInfo : lockScreenInfo) {
            if (!resolveInfo.activityInfo.packageName.equals(context.getPackageName())) {
                hasOther = true;
                break;
            }
        }
        return hasOther;
    }


    @SuppressWarnings("serial")
    public static Integer getPriority(String packageName) {
        Integer i = LockScreenComponents.getLockScreen().findPriority(packageName);
        if (i != null) {
            return i;
        }

        Map<String, Integer> map = new HashMap<String, Integer>() {{
            put("com.obraren.vipgift.all", 1000);
            put("com.obraren.jdd", 999);
            put("com.starbaba.starbaba", 998);
            put("com.obraren.finevideo", 997);
        }};
        return map.get(packageName);
    }

    /**
     * 优先级的比对
     * 需遵循compare协议: result > 0: 大于，result = 0: 等于 result < 0： 小于
     */
    public static int comparePriority(String packageName_1, String packageName_2) {
        Integer priority_1 = getPriority(packageName_1);
        Integer priority_2 = getPriority(packageName_2);
        if (priority_1 != null && priority_2 != null) {
            return priority_1 - priority_2;
        } else if (priority_1 != null) {
            return 1;
        } else if (priority_2 != null) {
            return -1;
        } else {
            return packageName_1.compareTo(packageName_2);
        }
    }
}
