/*
 * Adds four fragment routes to ARouter's route table at run time: the speed test and speed-up
 * pages in the wifi group, and the news and video pages in the video group. register must run
 * before any of these paths is navigated to.
 */
package com.obraren.page.arouter;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.enums.TypeKind;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.obraren.page.bdnews.BaiDuNewsFragment;
import com.obraren.page.ksvideo.KsVideoFragment;
import com.obraren.page.speedtest.SpeedTestFragment;
import com.obraren.page.speedup.SpeedUpFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * The routes of this module's four androidx fragments, in the form ARouter's annotation processor
 * writes. The processor (1.5.2) takes @Route only on activities and on android.app or
 * support-library fragments, so the build compiles these four without it (pom.xml) and their
 * routes are handed to ARouter here.
 */
public final class PageFragmentRoutes {

    private PageFragmentRoutes() {
    }

    public static void register() {
        try {
            // The wifi group is shared with TabFragmentRoutes; each registration adds only its own
            // keys, so neither replaces the other's routes.
            LogisticsCenter.addRouteGroupDynamic("wifi", atlas -> {
                atlas.put("/wifi/SpeedTestFragment", RouteMeta.build(RouteType.FRAGMENT, SpeedTestFragment.class,
                        "/wifi/speedtestfragment", "wifi", null, -1, Integer.MIN_VALUE));
                Map<String, Integer> speedUpParams = new HashMap<>();
                // isAutoPlay is declared BOOLEAN, so a value given in a route URI reaches the
                // fragment's arguments as a boolean rather than a string.
                speedUpParams.put("isAutoPlay", TypeKind.BOOLEAN.ordinal());
                atlas.put("/wifi/SpeedUpFragment", RouteMeta.build(RouteType.FRAGMENT, SpeedUpFragment.class,
                        "/wifi/speedupfragment", "wifi", speedUpParams, -1, Integer.MIN_VALUE));
            });
            LogisticsCenter.addRouteGroupDynamic("video", atlas -> {
                atlas.put("/video/BaiDuNewsFragment", RouteMeta.build(RouteType.FRAGMENT, BaiDuNewsFragment.class,
                        "/video/baidunewsfragment", "video", null, -1, Integer.MIN_VALUE));
                atlas.put("/video/KsVideoFragment", RouteMeta.build(RouteType.FRAGMENT, KsVideoFragment.class,
                        "/video/ksvideofragment", "video", null, -1, Integer.MIN_VALUE));
            });
        } catch (ReflectiveOperationException e) {
            // Rethrown unchecked, so a failed registration stops the app at once instead of
            // leaving routes missing.
            throw new IllegalStateException(e);
        }
    }
}
