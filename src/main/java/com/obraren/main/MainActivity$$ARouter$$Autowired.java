/*
 * Fills MainActivity.tabID from the launch intent when ARouter injects the activity.
 */
package com.obraren.main;

import com.alibaba.android.arouter.facade.template.ISyringe;

/**
 * The @Autowired injector of MainActivity, in the form ARouter's annotation processor writes; the
 * processor runs on javac and does not see Kotlin classes (see TabFragmentRoutes for the route).
 * The tab id comes from the intent's extras, where ARouter puts the route's parameters.
 */
public class MainActivity$$ARouter$$Autowired implements ISyringe {

    @Override
    public void inject(Object target) {
        MainActivity substitute = (MainActivity) target;
        // The field's current value is the default, so without a tabID extra it stays unchanged;
        // target must be a MainActivity.
        substitute.tabID = substitute.getIntent().getIntExtra("tabID", substitute.tabID);
    }
}
