/*
 * Full-screen page that shows a splash ad at once and closes when StartupView reports the ad
 * finished. ApplicationObserver opens it when the app returns after more than its interval in the
 * background.
 */
package com.obraren.wifipro.module.launch;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obraren.app.R;
import com.obraren.tool.utils.StatusBarHelper;
import com.obraren.wifipro.module.launch.widgets.StartupView;

/**
 * @Description: 展示开屏广告页面
 */

@Route(path = "/launch/LaunchAdActivity")
public class LaunchAdActivity extends AppCompatActivity {
    StartupView mStartupView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch_ad);
        StatusBarHelper.setStatusBarVisible(this, false);
        mStartupView = findViewById(R.id.startupview);
        // The finish listener is this activity's own finish method, so the page closes as soon as
        // the view signals completion.
        mStartupView.setFinishListener(this::finish);
        mStartupView.showAdImmediately();
    }

    /**
     * The back key does nothing here, so the page closes only through the StartupView finish
     * callback.
     */
    @Override
    public void onBackPressed() {
    }
}
