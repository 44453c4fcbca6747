/*
 * Screen with one switch whose state is stored under the DIRECT_LINK_PUSH key and mirrored by a
 * Lottie animation that plays while on and is cancelled while off. initView restores the stored
 * value, false by default, before it attaches the listener, so restoring neither writes back nor
 * sends a click event. Each user toggle saves the value, updates the animation, then reports the
 * click to Sensors Data.
 */
package com.obraren.fakepage.directlink;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tools.base.activity.BaseBindActivity;
import com.obraren.page.databinding.ActivityDirectLinkBinding;

import unnamed.MmkvStore;

/**
 * describe: 相连接开关
 */
public class DirectLinkActivity extends BaseBindActivity<ActivityDirectLinkBinding> {


    /**
     * Single place that maps the switch state to the animation, used both on restore and on
     * toggle.
     */
    private void setLottieStatus(boolean selected) {
        if (selected) {
            binding.lottieView.playAnimation();
        } else {
            binding.lottieView.cancelAnimation();
        }
    }

    @SensorsDataInstrumented
    private void onPushSwitchChanged(CompoundButton view, boolean isChecked) {
        // The new value is saved before the animation changes, so the stored state matches the
        // switch even if the animation calls fail.
        MmkvStore.getInstance().putBoolean("DIRECT_LINK_PUSH", isChecked);
        setLottieStatus(isChecked);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void initData() {
    }


    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void initView() {
        boolean isChecked = MmkvStore.getInstance().getBoolean("DIRECT_LINK_PUSH", false);
        // setChecked runs while no listener is attached yet, so restoring does not call
        // onPushSwitchChanged.
        binding.switchBtn.setChecked(isChecked);
        setLottieStatus(isChecked);

        binding.switchBtn.setOnCheckedChangeListener((view, isChecked1) -> onPushSwitchChanged(view, isChecked1));
        binding.baseTitleBar.setOnBackClickListener(v -> onBackClick(v));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The animation is stopped and its listeners removed, so no animator callback arrives
        // after the activity is gone.
        binding.lottieView.cancelAnimation();
        binding.lottieView.removeAllAnimatorListeners();
    }

    @Override
    protected ActivityDirectLinkBinding getBinding(@NonNull LayoutInflater layoutInflater) {
        return ActivityDirectLinkBinding.inflate(layoutInflater);
    }
}
