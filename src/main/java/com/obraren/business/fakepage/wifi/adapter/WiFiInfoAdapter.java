/*
 * Shows a list of WiFi entries in a RecyclerView, marks rows that are connected or have a stored
 * password, and opens a connection dialog when a row is tapped. refresh swaps in a new list and
 * redraws. onBindViewHolder fills each row and stores its position as the row's view tag, which
 * the click handler in WiFiViewHolder reads back to find the item in the same list. The list and
 * the dialog layout are static, so every adapter instance shares them and the most recently
 * constructed adapter's dialog layout wins.
 */
package com.obraren.business.fakepage.wifi.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.obraren.app.StringCipher;
import com.obraren.business.R;
import com.obraren.business.wifi.dailog.ConnectWiFiDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.WiFiInfo;

public class WiFiInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    @LayoutRes
    private final int mLayoutId;

    @LayoutRes
    private static int mDialogLayoutId;

    /**
     * Static so the static WiFiViewHolder's click listener can reach it; refresh assigns the
     * caller's list reference, so later changes to that list show here.
     */
    private static List<WiFiInfo> mWiFiList = new ArrayList<>();

    /**
     * dialogLayoutId goes into a static field, overriding whatever an earlier adapter set.
     */
    public WiFiInfoAdapter(int layoutId, int dialogLayoutId) {
        mLayoutId = layoutId;
        mDialogLayoutId = dialogLayoutId;
    }

    @Override
    public int getItemCount() {
        return mWiFiList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates WiFiViewHolder instances.
        WiFiViewHolder wifiViewHolder = (WiFiViewHolder) holder;
        WiFiInfo wifiInfo = mWiFiList.get(position);
        wifiViewHolder.ssidText.setText(wifiInfo.getAccessPoint().ssid);
        // A non-empty password selects ic_wifi_no_pwd; otherwise the drawable captured at holder
        // creation is restored, since a recycled holder may still show the other icon.
        if (!TextUtils.isEmpty(wifiInfo.getPassword())) {
            wifiViewHolder.wifiIcon.setImageResource(R.drawable.ic_wifi_no_pwd);
        } else {
            wifiViewHolder.wifiIcon.setImageDrawable(wifiViewHolder.defaultWifiIcon);
        }

        // 设置已连接icon
        if (wifiInfo.getAccessPoint().connected) {
            // Connected takes priority over a saved password; every branch sets both views'
            // visibility explicitly so a recycled row keeps nothing from its previous item.
            wifiViewHolder.linkCheckedIcon.setVisibility(View.VISIBLE);
            wifiViewHolder.linkTipText.setVisibility(View.VISIBLE);
            wifiViewHolder.linkTipText.setText(StringCipher.encrypt(""));
        } else if (!TextUtils.isEmpty(wifiInfo.getPassword())) {
            // 设置已保存
            wifiViewHolder.linkTipText.setVisibility(View.VISIBLE);
            wifiViewHolder.linkTipText.setText(StringCipher.encrypt(""));
            wifiViewHolder.linkCheckedIcon.setVisibility(View.GONE);
        } else {
            wifiViewHolder.linkTipText.setVisibility(View.GONE);
            wifiViewHolder.linkCheckedIcon.setVisibility(View.GONE);
        }
        // The click listener casts this tag back to int to look up the item; rebinding resets it,
        // so it follows recycling.
        holder.itemView.setTag(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the view itself, while parent still supplies
        // layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
        return new WiFiViewHolder(itemView);
    }

    public void refresh(List<WiFiInfo> wifiList) {
        mWiFiList = wifiList;
        // Rebinds every visible row, since no per-item change set is computed.
        notifyDataSetChanged();
    }

    static class WiFiViewHolder extends RecyclerView.ViewHolder {
        public TextView ssidText;

        public TextView linkTipText;

        public ImageView linkCheckedIcon;

        public ImageView wifiIcon;

        private final Drawable defaultWifiIcon;

        public WiFiViewHolder(@NonNull View itemView) {
            super(itemView);

            ssidText = itemView.findViewById(R.id.wifi_ssid);
            linkTipText = itemView.findViewById(R.id.tv_link_tip);
            linkCheckedIcon = itemView.findViewById(R.id.wifi_link_checked);
            wifiIcon = itemView.findViewById(R.id.wifi_icon);
            // Captured once, before any bind changes the icon, so rows without a password can
            // return to the layout's original image.
            defaultWifiIcon = wifiIcon.getDrawable();

            // Set once per holder; the item is looked up on each click through the tag, so the
            // listener stays correct after the holder is rebound to another position.
            itemView.setOnClickListener(v -> {
                int position = (int) v.getTag();
                WiFiInfo wifiInfo = mWiFiList.get(position);

                // 当前wifi链接不做任何动作功能
                if (wifiInfo.getAccessPoint().connected) {
                    // Tapping the connected network only records the click event and opens no
                    // dialog.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // With a stored password the dialog also receives it; otherwise the constructor
                // without a password is used.
                if (!TextUtils.isEmpty(wifiInfo.getPassword())) {
                    // 已保存密码，带密码连接
                    new ConnectWiFiDialog(itemView.getContext(), wifiInfo.getAccessPoint().bssid,
                            wifiInfo.getAccessPoint().ssid, wifiInfo.getPassword(), mDialogLayoutId).show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                new ConnectWiFiDialog(itemView.getContext(), wifiInfo.getAccessPoint().bssid,
                        wifiInfo.getAccessPoint().ssid, mDialogLayoutId).show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
