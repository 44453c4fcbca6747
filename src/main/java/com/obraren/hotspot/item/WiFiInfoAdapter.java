/*
 * Lists Wi-Fi networks as rows showing the SSID, an icon and a connection hint, and opens a
 * connect dialog on tap. The network list and the dialog layout id are static, so all instances
 * share them: the latest constructor call sets the layout and the latest refresh replaces the
 * list. Binding stores each row's position as its view tag. The click listener reads that tag
 * back, finds the matching WiFiInfo, and then does nothing, opens a dialog with the known
 * password, or opens one without a password.
 */
package com.obraren.hotspot.item;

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
import com.obraren.business.wifi.dailog.ConnectWiFiDialog;
import com.obraren.hotspot.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.WiFiInfo;

public class WiFiInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static and replaced outright by refresh, so binding and clicks both read whatever list was
     * passed last.
     */
    private static List<WiFiInfo> mWiFiList = new ArrayList<>();
    /**
     * 传给 ConnectWiFiDialog 的布局
     */
    @LayoutRes
    private static int mLayoutId;

    public WiFiInfoAdapter(@LayoutRes int layoutId) {
        mLayoutId = layoutId;
    }

    @Override
    public int getItemCount() {
        return mWiFiList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        WiFiViewHolder wiFiViewHolder = (WiFiViewHolder) holder;
        WiFiInfo wifiInfo = mWiFiList.get(position);
        wiFiViewHolder.ssidText.setText(wifiInfo.getDetail().ssid);
        // A non-empty password switches the icon, and rows without one get the layout's icon back.
        if (!TextUtils.isEmpty(wifiInfo.getPassword())) {
            //表示返回结果中有密码
            wiFiViewHolder.wifiIcon.setImageResource(R.drawable.ic_wifi_no_pwd);
        } else {
            // Puts back the drawable taken when the holder was created, since a recycled holder
            // may still show the password icon from an earlier row.
            wiFiViewHolder.wifiIcon.setImageDrawable(wiFiViewHolder.defaultWifiIcon);
        }
        // The connected state wins even when a password is present. Every branch sets both views'
        // visibility so that a recycled row never keeps a stale hint or check mark.
        if (wifiInfo.getDetail().connected) {
            wiFiViewHolder.linkCheckedIcon.setVisibility(View.VISIBLE);
            wiFiViewHolder.linkTipText.setVisibility(View.VISIBLE);
            wiFiViewHolder.linkTipText.setText("已连接");
        } else if (!TextUtils.isEmpty(wifiInfo.getPassword())) {
            wiFiViewHolder.linkTipText.setVisibility(View.VISIBLE);
            wiFiViewHolder.linkTipText.setText("可直接连接");
            wiFiViewHolder.linkCheckedIcon.setVisibility(View.GONE);
        } else {
            wiFiViewHolder.linkTipText.setVisibility(View.GONE);
            wiFiViewHolder.linkCheckedIcon.setVisibility(View.GONE);
        }
        // The click listener reads this tag, so it always reflects the position from the row's
        // most recent bind.
        wiFiViewHolder.itemView.setTag(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_link_wifi_info, parent, false);
        return new WiFiViewHolder(view);
    }

    /**
     * 刷新数据
     *
     * @param wiFiList wifi
     */
    public void refresh(List<WiFiInfo> wiFiList) {
        mWiFiList = wiFiList;
        // Redraws every row, because no per-item change information is passed.
        notifyDataSetChanged();
    }

    static class WiFiViewHolder extends RecyclerView.ViewHolder {

        public TextView ssidText;
        public ImageView linkCheckedIcon;
        public TextView linkTipText;
        public ImageView wifiIcon;
        private final Drawable defaultWifiIcon;

        public WiFiViewHolder(@NonNull View itemView) {
            super(itemView);
            ssidText = itemView.findViewById(R.id.wifi_ssid);
            linkTipText = itemView.findViewById(R.id.tv_link_tip);
            linkCheckedIcon = itemView.findViewById(R.id.wifi_link_checked);
            wifiIcon = itemView.findViewById(R.id.wifi_icon);
            // Captured before any bind, so it holds the icon the layout itself declares.
            defaultWifiIcon = wifiIcon.getDrawable();

            itemView.setOnClickListener(v -> {
                // Uses the position tagged at bind time to index the shared static list.
                int currentPosition = (int) v.getTag();
                WiFiInfo wifiInfo = mWiFiList.get(currentPosition);
                if (wifiInfo.getDetail().connected) {
                    //wifi已经连接，不做处理
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    // A connected network gets tracking only, with no dialog.
                    return;

                } else if (!TextUtils.isEmpty(wifiInfo.getPassword())) {
                    //提供密码，弹出wifi连接按钮就可
                    ConnectWiFiDialog dialog = new ConnectWiFiDialog(itemView.getContext(), wifiInfo.getDetail().bssid, wifiInfo.getDetail().ssid, wifiInfo.getPassword(), mLayoutId);
                    dialog.show();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                //既没有连接，也没有密码，弹窗输入密码
                ConnectWiFiDialog dialog = new ConnectWiFiDialog(itemView.getContext(), wifiInfo.getDetail().bssid, wifiInfo.getDetail().ssid, mLayoutId);
                dialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
    }
}
