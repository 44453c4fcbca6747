/*
 * Puts three routes into ARouter's route table at run time: the hot-spot fragment, MainActivity
 * with its int tabID parameter, and the Mine fragment. register must run before any of these paths
 * is navigated to.
 */
package com.obraren.main.tab;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.enums.TypeKind;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.obraren.fakepage.mine.MineFragment;
import com.obraren.hotspot.MainFragment;
import com.obraren.main.MainActivity;

import java.util.Collections;

/**
 * The routes of the two androidx fragments that the main tabs open by path (the hot-spot home page
 * and the Mine tab), in the form ARouter's annotation processor writes. The processor (1.5.2) takes
 * @Route only on activities and android.app or support-library fragments, so the build compiles
 * these two without it (pom.xml) and their routes are handed to ARouter here; so is the route of
 * the home page, a Kotlin class that the (javac) processor does not see.
 */
public final class TabFragmentRoutes {

    private TabFragmentRoutes() {
    }

    public static void register() {
        try {
            // The map key is the path that lookups match, so it keeps the case callers navigate
            // with; the RouteMeta path is the lower-cased form.
            LogisticsCenter.addRouteGroupDynamic("hotspot", atlas -> atlas.put("/hotspot/fake/HotSpotMainFragment",
                    RouteMeta.build(RouteType.FRAGMENT, MainFragment.class, "/hotspot/fake/hotspotmainfragment",
                            "hotspot", null, -1, Integer.MIN_VALUE)));
            // Declaring tabID as INT makes ARouter put a tabID taken from a route URI into the
            // extras as an int. The injector reads it there with getIntExtra.
            LogisticsCenter.addRouteGroupDynamic("main", atlas -> atlas.put("/main/main/MainActivity",
                    RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/main/main/mainactivity", "main",
                            Collections.singletonMap("tabID", TypeKind.INT.ordinal()), -1, Integer.MIN_VALUE)));
            // PageFragmentRoutes also uses the wifi group; each call adds only its own keys, so
            // the two sets don't replace each other.
            LogisticsCenter.addRouteGroupDynamic("wifi", atlas -> atlas.put("/wifi/fake/MineFragment",
                    RouteMeta.build(RouteType.FRAGMENT, MineFragment.class, "/wifi/fake/minefragment",
                            "wifi", null, -1, Integer.MIN_VALUE)));
        } catch (ReflectiveOperationException e) {
            // Rethrown unchecked, so a failed registration stops the app at once instead of
            // leaving routes missing.
            throw new IllegalStateException(e);
        }
    }
}
