/*
 * Copies the isAutoPlay argument into a SpeedUpFragment.
 */
package com.obraren.page.speedup;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * The @Autowired injector of SpeedUpFragment, in the form ARouter's annotation processor writes;
 * the processor (1.5.2) does not take androidx fragments (see PageFragmentRoutes). The value comes
 * from the fragment's arguments, which FragmentRouteMap sets from the route's extras.
 */
public class SpeedUpFragment$$ARouter$$Autowired implements ISyringe {

    @Override
    public void inject(Object target) {
        // Any target other than a SpeedUpFragment throws ClassCastException here.
        SpeedUpFragment substitute = (SpeedUpFragment) target;
        Bundle arguments = substitute.getArguments();
        if (arguments != null) {
            // The current field value is the default, so a missing key keeps it, and null
            // arguments skip the read entirely.
            substitute.isAutoPlay = arguments.getBoolean("isAutoPlay", substitute.isAutoPlay);
        }
    }
}
