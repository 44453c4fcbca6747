/*
 * Base activity whose subclasses can override isNeedTranslateBar to keep the status bar opaque,
 * and can assign mCurrentFragment so onBackPressed offers that fragment the press before the
 * activity.
 */
package com.tools.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tools.base.fragment.AbstractFragment;

import unnamed.StatusBarCompat;

/**
 * An activity drawn under a transparent status bar (unless isNeedTranslateBar says no), which
 * hosts one fragment and offers it the back press first.
 */
public class BaseTransparentActivity extends AppCompatActivity {

    /**
     * Null unless a subclass sets it; while null, every back press goes straight to the default
     * handling.
     */
    protected AbstractFragment mCurrentFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // A subclass override of isNeedTranslateBar is called here, before the subclass's own
        // onCreate body has run, so it must not depend on state set there.
        if (isNeedTranslateBar()) {
            StatusBarCompat.setTranslucentStatusBar(this);
        }
    }

    protected boolean isNeedTranslateBar() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // A true return consumes the press; false falls through to the activity's default back
        // handling.
        if (mCurrentFragment != null && mCurrentFragment.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
