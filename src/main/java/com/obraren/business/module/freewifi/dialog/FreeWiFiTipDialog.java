/*
 * A dialog showing a title, a made-up nearby SSID and a close button. The two flags only choose
 * the title string, and compact wins when both are set. The SSID is generated again on every
 * onCreate, so it can change each time the dialog is built.
 */
package com.obraren.business.module.freewifi.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.obraren.business.R;

import java.util.Random;

/**
 * 描述：免费WiFi提示弹窗：附近可连的免费WiFi（随机名称），紧凑和替代两种样式只换标题
 */
public class FreeWiFiTipDialog extends Dialog {

    public static final String TAG = "FreeWiFiTipDialog";

    private static final String[] SSID_PREFIXES = {"ChinaNet-", "CMCC-", "TP-LINK_", "MERCURY_"};

    private final boolean compact;
    private final boolean alt;

    public FreeWiFiTipDialog(Activity activity) {
        this(activity, false, false);
    }

    public FreeWiFiTipDialog(Activity activity, boolean compact, boolean alt) {
        super(activity);
        this.compact = compact;
        this.alt = alt;
    }

    /**
     * 随机一个看起来像附近热点的名称
     */
    public static String getRandomWiFiSSID() {
        Random random = new Random();
        // The result is a random prefix plus four uppercase hex digits. nextInt gives 0 to 65535
        // and %04X pads with zeros, so 255 becomes 00FF appended to the prefix.
        return SSID_PREFIXES[random.nextInt(SSID_PREFIXES.length)]
                + String.format("%04X", random.nextInt(0x10000));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_free_wifi_tip);
        TextView title = findViewById(R.id.free_wifi_tip_title);
        // compact gives the start text; otherwise alt gives the end text; otherwise the default
        // title is used.
        title.setText(compact ? R.string.free_wifi_tip_start : alt ? R.string.free_wifi_tip_end : R.string.free_wifi_tip_title);
        TextView ssid = findViewById(R.id.free_wifi_tip_ssid);
        ssid.setText(getRandomWiFiSSID());
        findViewById(R.id.free_wifi_tip_close).setOnClickListener(v -> dismiss());
    }
}
