/*
 * Hosts one fragment picked by an intent extra. onCreate reads "AROUTER_SHELL_TARGET_PATH", asks
 * FragmentRouteMap.createFragment for a fragment and adds it over the content view. When that
 * transaction commits, a runnable wires the title bar's back click.
 */
package com.obraren.page.arouter;

import android.os.Bundle;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tools.base.activity.BaseTransparentActivity;
import com.tools.base.view.BaseCustomTitleBar;
import com.obraren.page.R;

public class ARouterShellActivity extends BaseTransparentActivity {

    private final Runnable mRunAfterFragmentAdd = this::initAfterCommit;

    /**
     * Runs only after the add has committed, so the added fragment's views are attached before the
     * lookup; if no view has this id, no back handler is set.
     */
    private void initAfterCommit() {
        BaseCustomTitleBar baseTitleBar = findViewById(R.id.base_title_bar);
        if (baseTitleBar != null) {
            baseTitleBar.setBackClickListener(v -> onBackClick(v));
        }
    }

    /**
     * 标题栏返回点击：返回并手动上报点击事件
     */
    @SensorsDataInstrumented
    private void onBackClick(View v) {
        onBackPressed();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected boolean isNeedTranslateBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String targetPage = getIntent().getStringExtra("AROUTER_SHELL_TARGET_PATH");
        mCurrentFragment = FragmentRouteMap.createFragment(targetPage);

        // An unknown or empty target path gives null, and then nothing is added and the activity
        // stays empty.
        if (mCurrentFragment != null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(android.R.id.content, mCurrentFragment)
                    .runOnCommit(mRunAfterFragmentAdd)
                    .commit();
        }
    }
}
