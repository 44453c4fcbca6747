/*
 * Scan screen for unwanted devices on the Wi-Fi, built from three child views: ready, detecting
 * and finished. Tapping start shows a toast when Wi-Fi is not connected; otherwise it shows the
 * detecting view and hides the ready view. When the detecting view calls onFinish, the detecting
 * view is hidden and the finished view shown. Back closes the screen, and each click handler
 * reports to Sensors Data after it acts.
 */
package com.obraren.fakepage.preventrubnet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tools.base.activity.BaseBindActivity;
import com.obraren.fakepage.preventrubnet.view.DetectRubNetFinishView;
import com.obraren.fakepage.preventrubnet.view.DetectingRubNetFinishView;
import com.obraren.page.databinding.ActivityPreventRubnetBinding;

import unnamed.ApplicationHelper;
import unnamed.DebugLogger;

/**
 * describe: 防蹭网扫描
 */
@Route(path = "/wifi/PreventRubNetActivity")
public class PreventRubNetActivity extends BaseBindActivity<ActivityPreventRubnetBinding>
        implements DetectingRubNetFinishView.FinishListener,
        DetectRubNetFinishView.DeviceInfoChangeListener {

    @Override
    protected void initData() {
    }

    private void showDetectFinishMode() {
        // The ready view is not touched here because startDetectingMode has already hidden it.
        binding.detectingRubnet.setVisibility(View.GONE);
        binding.detectRubnetFinish.setVisibility(View.VISIBLE);
    }

    private void startDetectingMode() {
        binding.detectingRubnet.setVisibility(View.VISIBLE);
        binding.readyDetectRubnet.setVisibility(View.GONE);
    }

    @SensorsDataInstrumented
    private void onStartDetectClick(View v) {
        // With no Wi-Fi the view stays on the ready state and only a toast is shown.
        if (!ApplicationHelper.isWifiConnected(this)) {
            DebugLogger.showToast(this, "你还未连接WiFi");
        } else {
            startDetectingMode();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @SensorsDataInstrumented
    private void onBackClick(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void initView() {
        binding.baseTitleBar.setOnBackClickListener(v -> onBackClick(v));
        binding.readyDetectRubnet.setOnClickStartDetect(v -> onStartDetectClick(v));
        // This activity receives onFinish from the detecting view and onChange from the finished
        // view.
        binding.detectingRubnet.registerFinishListener(this);
        binding.detectRubnetFinish.registerChangeDeviceInfo(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Adds nothing to the base class's onCreate.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onFinish() {
        showDetectFinishMode();
    }

    @Override
    public void onChange() {
    }

    @Override
    protected ActivityPreventRubnetBinding getBinding(@NonNull LayoutInflater layoutInflater) {
        return ActivityPreventRubnetBinding.inflate(layoutInflater);
    }

}
