/*
 * Torch screen: the button toggles the torch through FlashLamp and redraws from FlashLamp's
 * reported state. The torch is switched off when the activity is destroyed.
 */
package com.obraren.flash.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.obraren.flash.R;

import unnamed.FlashLamp;

/**
 * 手电筒：点按钮打开或关闭闪光灯，离开页面时关闭。
 */
public class FlashLightActivity extends AppCompatActivity {

    private TextView switchButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_light);
        switchButton = findViewById(R.id.tv_flash_switch);
        findViewById(R.id.iv_flash_back).setOnClickListener(v -> finish());
        switchButton.setOnClickListener(v -> {
            // Flips whatever FlashLamp currently reports, so the button stays in step even if the
            // torch was changed elsewhere.
            FlashLamp.setTorch(!FlashLamp.isTorchOn());
            showState();
        });
        showState();
    }

    private void showState() {
        boolean on = FlashLamp.isTorchOn();
        switchButton.setSelected(on);
        // While the torch is on, the label offers switching it off, and the reverse.
        switchButton.setText(on ? R.string.flash_light_off : R.string.flash_light_on);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FlashLamp.setTorch(false);
    }
}
