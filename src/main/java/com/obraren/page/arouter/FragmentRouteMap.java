/*
 * Turns a route string into a fragment instance through ARouter. Paths containing "fragment" are
 * navigated directly. Activity paths are mapped through routeMap, with two signal paths hard-coded
 * and an extra flag for the speed-up page. hasRoute only checks the map and builds nothing.
 * routeMap is public and static, so any entry added elsewhere affects both lookups.
 */
package com.obraren.page.arouter;

import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tools.base.fragment.AbstractFragment;

import java.util.HashMap;

/**
 * Activity 路由到对应 Fragment 路由的映射
 */
public class FragmentRouteMap {

    /**
     * Keys are URI paths, or bare names such as "FlashLight", which parse to a path equal to the
     * whole string.
     */
    public static HashMap<String, String> routeMap = new HashMap<>();

    static {
        routeMap.put("/wifi/MemoryCleanActivity", "/wifi/MemoryCleanFragment");//清理内存
        routeMap.put("/wifi/SafetyDetectActivity", "/wifi/SafetyDetectFragment");//安全检测
        routeMap.put("/wifi/DirectLinkActivity", "/wifi/DirectLinkFragment");//一键直连
        routeMap.put("/wifi/WxCleanActivity", "/wifi/WxCleanFragment");//微信清理
        routeMap.put("/wifi/CleanUpActivity", "/wifi/CleanUpFragment");//一键清理
        routeMap.put("/wifi/SpeedTestActivity", "/wifi/SpeedTestFragment");//测速
        routeMap.put("FlashLight", "/flash/FlashLightFragment");//手电筒
        routeMap.put("/wifi/FastEnjoyWallPaperActivity", "/wifi/FastEnjoyWallPaperFragment");//壁纸
        routeMap.put("/wifi/SpeedUpActivity", "/wifi/SpeedUpFragment");//加速我的网络
        routeMap.put("/wifi/PreventRubNetActivity", "/wifi/PreventRubNetFragment");//蹭网防护
        routeMap.put("BATTERY_MANAGER", "/boost/BatteryManagerFragment");//电池管家
        routeMap.put("/wifi/DisconnectActivity", "/wifi/DisconnectFragment");//断网保护
        routeMap.put("/wifi/VR_MAPActivity", "/wifi/VR_MAPFragment");//VR_MAP
        routeMap.put("/wifi/ConcentrateZoneActivity", "/wifi/ConcentrateZoneFragment");//专注区
        routeMap.put("/wifi/ConnectTimeActivity", "/wifi/ConnectTimeFragment");//计时器
    }

    public static AbstractFragment createFragment(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // The check ignores case, so "/wifi/SpeedTestFragment" or "/x/myFRAGMENT" is built as
        // given, without consulting routeMap.
        if (url.toLowerCase().contains("fragment")) {
            return (AbstractFragment) ARouter.getInstance().build(url).navigation();
        } else {
            String path = parsePath(url);
            String fragmentPath = routeMap.get(path);
            // These checks test the whole url and come before the map result is used, so the two
            // signal pages resolve even though routeMap has no entry for them.
            if (url.contains("/main/main/SignalPlusActivity")) {
                return (AbstractFragment) ARouter.getInstance().build("/wifi/SignalPlusFragment").navigation();
            } else if (url.contains("/main/main/ReviewSignalPlusActivity")) {
                return (AbstractFragment) ARouter.getInstance().build("/wifi/ReviewSignalPlusFragment").navigation();
            } else if (url.contains("/wifi/SpeedUpActivity")) {
                // fragmentPath here is the mapped "/wifi/SpeedUpFragment", and the postcard
                // carries isAutoPlay set to true.
                Postcard postcard = ARouter.getInstance().build(fragmentPath).withBoolean("isAutoPlay", true);
                AbstractFragment fragment = (AbstractFragment) postcard.navigation();
                // ARouter hands extras only to android.app and support-library fragments.
                if (fragment != null) {
                    fragment.setArguments(postcard.getExtras());
                }
                return fragment;
            } else {
                // A path missing from routeMap yields null instead of a navigation call.
                if (TextUtils.isEmpty(fragmentPath)) {
                    return null;
                }
                return (AbstractFragment) ARouter.getInstance().build(fragmentPath).navigation();
            }
        }
    }

    private static String parsePath(String url) {
        Uri uri = Uri.parse(url);
        return uri.getPath();
    }

    /**
     * The signal paths are rewritten to "/wifi/…Activity" keys before the lookup. A fragment path
     * such as "/wifi/SpeedTestFragment" is not a key, so it returns false here even though
     * createFragment can build it.
     */
    public static boolean hasRoute(String url) {
        Uri uri = Uri.parse(url);
        String path = uri.getPath();
        if (url.contains("/main/main/SignalPlusActivity")) {
            path = "/wifi/SignalPlusActivity";
        } else if (url.contains("/main/main/ReviewSignalPlusActivity")) {
            path = "/wifi/ReviewSignalPlusActivity";
        }
        return routeMap.containsKey(path);
    }
}
