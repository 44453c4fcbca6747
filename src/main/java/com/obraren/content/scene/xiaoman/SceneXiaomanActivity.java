/*
 * Hosts a SceneXiaomanFragment in a bare FrameLayout and gives it a copy of the launch extras. The
 * activity also serves as the fragment's XiaomanExtra, so the page can set the title or close the
 * activity. Back presses go to the fragment first.
 */
package com.obraren.content.scene.xiaoman;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

/**
 * 小满场景活动页的宿主：把 intent 的 intent_extra_data / intent_extra_config 交给 SceneXiaomanFragment
 */
public class SceneXiaomanActivity extends FragmentActivity implements XiaomanExtra {

    private SceneXiaomanFragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A fixed id lets the FragmentManager find the fragment it restored after recreation,
        // instead of adding a second one.
        container.setId(android.R.id.widget_frame);
        setContentView(container);

        if (savedInstanceState != null) {
            fragment = (SceneXiaomanFragment) getSupportFragmentManager().findFragmentById(container.getId());
        }
        if (fragment == null) {
            fragment = new SceneXiaomanFragment();
            fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : new Bundle(getIntent().getExtras()));
            getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
        }
        // Called on every creation, restored or not, because the host reference is not kept across
        // recreation.
        fragment.setExtraFunction(this);
    }

    @Override
    public void onBackPressed() {
        if (fragment != null && fragment.backPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onReceivedTitle(String title) {
        setTitle(title);
    }

    @Override
    public void onFinishActivity() {
        finish();
    }
}
