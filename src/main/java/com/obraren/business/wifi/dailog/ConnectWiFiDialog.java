/*
 * The caller supplies the layout and, when it is known, the password. With a password the input is
 * hidden and that password is used; without one, the typed text is used. A key shorter than eight
 * characters keeps the dialog open; otherwise one connection attempt is made and the dialog
 * closes.
 */
package com.obraren.business.wifi.dailog;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.obraren.business.R;

/**
 * 连接一个热点：已知密码时直接连接，否则先输入密码。
 * 布局由调用方给出，需含 tv_wifi_name、et_wifi_password、tv_connect、tv_cancel。
 */
public class ConnectWiFiDialog extends Dialog {

    private final String bssid;
    private final String ssid;
    private final String password;
    @LayoutRes
    private final int layoutId;

    /**
     * A null password means the user types one.
     */
    public ConnectWiFiDialog(@NonNull Context context, String bssid, String ssid, @LayoutRes int layoutId) {
        this(context, bssid, ssid, null, layoutId);
    }

    public ConnectWiFiDialog(@NonNull Context context, String bssid, String ssid, String password, @LayoutRes int layoutId) {
        super(context);
        this.bssid = bssid;
        this.ssid = ssid;
        this.password = password;
        this.layoutId = layoutId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId);
        TextView nameText = findViewById(R.id.tv_wifi_name);
        EditText passwordEdit = findViewById(R.id.et_wifi_password);
        nameText.setText(ssid);
        // A null password and an empty one both count as unknown.
        boolean knownPassword = !TextUtils.isEmpty(password);
        passwordEdit.setVisibility(knownPassword ? View.GONE : View.VISIBLE);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_connect).setOnClickListener(v -> {
            String key = knownPassword ? password : passwordEdit.getText().toString();
            // Eight characters is the WPA passphrase minimum; returning before dismiss keeps the
            // dialog open for another try.
            if (key.length() < 8) {
                Toast.makeText(getContext(), "请输入至少8位密码", Toast.LENGTH_SHORT).show();
                return;
            }
            if (!connect(key)) {
                Toast.makeText(getContext(), "连接失败", Toast.LENGTH_SHORT).show();
            }
            // Reached after success and failure alike; a failure shows its toast first.
            dismiss();
        });
    }

    /**
     * 以 WPA 密码加入该网络并切换过去
     */
    private boolean connect(String key) {
        WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects a plain-text SSID in quotes, so Home becomes "Home" with the
        // quotes included.
        config.SSID = "\"" + ssid + "\"";
        config.BSSID = bssid;
        // Quoted, so it is taken as a plain-text passphrase rather than a hex key.
        config.preSharedKey = "\"" + key + "\"";
        int networkId = wifiManager.addNetwork(config);
        // addNetwork returns -1 on failure, and the short-circuit then skips enableNetwork; the
        // true argument disables other networks, so the device switches to this one.
        return networkId != -1 && wifiManager.enableNetwork(networkId, true);
    }
}
