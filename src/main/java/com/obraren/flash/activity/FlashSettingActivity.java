/*
 * Call-flash settings. The switch writes FlashLamp's call-flash flag and enables the seekbar. The
 * seekbar writes the blink interval using the MIN_INTERVAL mapping. Both controls are first set
 * from FlashLamp's stored values, before their listeners are attached.
 */
package com.obraren.flash.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obraren.flash.R;
import com.obraren.flash.view.FlashSeekbar;
import com.obraren.flash.view.PhonePermissionSwitchCompat;

import unnamed.FlashLamp;

/**
 * 来电闪光设置：开关（需要电话权限）和闪烁间隔。
 */
public class FlashSettingActivity extends AppCompatActivity {

    /**
     * 间隔 = MIN_INTERVAL + 进度 * INTERVAL_STEP 毫秒（进度 0-90，即 100-1000ms）
     */
    private static final int MIN_INTERVAL = 100;
    /**
     * With MIN_INTERVAL at 100 and a step of 10, progress 25 stands for 350 ms.
     */
    private static final int INTERVAL_STEP = 10;

    private TextView intervalText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_setting);
        findViewById(R.id.iv_flash_back).setOnClickListener(v -> finish());
        intervalText = findViewById(R.id.tv_flash_interval);
        PhonePermissionSwitchCompat callSwitch = findViewById(R.id.switch_call_flash);
        FlashSeekbar seekbar = findViewById(R.id.seekbar_flash_interval);

        // Checking the switch before its listener exists keeps this initial sync from writing back
        // to FlashLamp.
        boolean on = FlashLamp.isCallFlashOn();
        if (on) {
            callSwitch.setChecked(true);
        }
        // Integer division drops the remainder: a stored 355 ms gives progress 25, which maps back
        // to 350 ms.
        seekbar.setMax(90).setProgress((FlashLamp.getBlinkInterval() - MIN_INTERVAL) / INTERVAL_STEP);
        // Follows the state the switch actually ended up in, not the stored flag.
        seekbar.setSeekEnabled(callSwitch.isChecked());
        showInterval(FlashLamp.getBlinkInterval());

        callSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            FlashLamp.setCallFlashOn(isChecked);
            seekbar.setSeekEnabled(isChecked);
        });
        seekbar.setProgressListener((seekBar, progress) -> {
            int interval = MIN_INTERVAL + progress * INTERVAL_STEP;
            FlashLamp.setBlinkInterval(interval);
            showInterval(interval);
        });
    }

    private void showInterval(int interval) {
        intervalText.setText(getString(R.string.flash_interval_value, interval));
    }
}
