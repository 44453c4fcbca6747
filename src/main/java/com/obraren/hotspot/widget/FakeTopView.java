/*
 * Custom FrameLayout that inflates a generated view binding into itself and paints itself with the
 * disconnected hotspot background. It then hands out its status image, status text and SSID text
 * views so callers can fill them in.
 */
package com.obraren.hotspot.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.hotspot.R;
import com.obraren.hotspot.databinding.LayoutFakeTopViewBinding;

public class FakeTopView extends FrameLayout {

    private LayoutFakeTopViewBinding binding;

    public FakeTopView(@NonNull Context context) {
        this(context, null);
    }

    public FakeTopView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FakeTopView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the parent puts the inflated views inside this FrameLayout. The binding
        // is kept so the getters below return those same child views.
        binding = LayoutFakeTopViewBinding.inflate(inflater, this);

        setDisconnectedBackground();
    }

    private void setDisconnectedBackground() {
        setBackgroundResource(R.drawable.wifi_disconnect_hot_spot_bg);
    }

    public ImageView getWifiStatusImage() {
        return binding.ivWifiStatusImg;
    }

    public TextView getWifiStatusText() {
        return binding.tvWifiStatus;
    }

    public TextView getWifiSsidText() {
        return binding.tvWifiSsid;
    }
}
