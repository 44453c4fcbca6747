/*
 * A vertical view built entirely in code: a tip line and a TextView used as a button. setState
 * picks both texts from the IWiFiState and remembers the state. A tap then opens the settings page
 * that fits the remembered state: the app's details page when location is missing, otherwise Wi-Fi
 * settings.
 */
package com.obraren.business.fakepage.wifi;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obraren.business.wifi.state.IWiFiState;

/**
 * 无法显示热点列表时的提示：说明原因，按钮打开对应的系统设置页
 */
public class WiFiInvalidStateView extends LinearLayout {

    private final TextView tipText;

    private final TextView actionButton;

    private IWiFiState state;

    public WiFiInvalidStateView(Context context) {
        this(context, null);
    }

    public WiFiInvalidStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        tipText = new TextView(context);
        tipText.setGravity(Gravity.CENTER);
        actionButton = new TextView(context);
        actionButton.setGravity(Gravity.CENTER);
        actionButton.setTextColor(0xFFFFFFFF);
        // This is 12dp in pixels. At density 3.0 that is 36px, giving 36px top and bottom padding
        // and 108px left and right.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        actionButton.setPadding(padding * 3, padding, padding * 3, padding);
        addView(tipText);
        addView(actionButton);
        actionButton.setOnClickListener(this::openSettings);
    }

    public void setState(IWiFiState state) {
        this.state = state;
        // Switching on a null state throws NullPointerException, so callers must pass a value.
        switch (state) {
            case NO_OPEN_WIFI:
                tipText.setText("Wi-Fi未开启，开启后查看附近的Wi-Fi");
                actionButton.setText("开启Wi-Fi");
                break;
            case OPEN_WIFI_WITHOUT_LOCATION:
                tipText.setText("开启位置权限后才能查看附近的Wi-Fi");
                actionButton.setText("去开启");
                break;
            // Every other state, including Wi-Fi on with no networks found, gets the generic text.
            default:
                tipText.setText("附近没有可用的Wi-Fi");
                actionButton.setText("Wi-Fi设置");
                break;
        }
    }

    /**
     * Returns the action button. This view sets no background on it, so its look comes from the
     * caller.
     */
    public View getBackgroundView() {
        return actionButton;
    }

    private void openSettings(View v) {
        // Before any setState, state is null and a tap opens Wi-Fi settings.
        Intent intent = new Intent(state == IWiFiState.OPEN_WIFI_WITHOUT_LOCATION
                ? Settings.ACTION_APPLICATION_DETAILS_SETTINGS : Settings.ACTION_WIFI_SETTINGS);
        if (state == IWiFiState.OPEN_WIFI_WITHOUT_LOCATION) {
            // The package URI points the details page at this app, where location permission can
            // be granted.
            intent.setData(android.net.Uri.fromParts("package", getContext().getPackageName(), null));
        }
        // NEW_TASK lets startActivity work even when the view's context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }
}
