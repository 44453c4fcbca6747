/*
 * Builds a list of device rows on the current Wi-Fi. The first row is this phone with its IP from
 * WifiManager. Each other row copies that address with the final character replaced by a value
 * from getRandomIpLast, and mLastIpNumSet keeps those values distinct where possible. The number
 * of rows comes from the DEVICES intent extra, default 2, and the list is built once in onCreate
 * and shown through DeviceAdapter.
 */
package com.obraren.fakepage.preventrubnet;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.page.R;
import com.obraren.tool.utils.ActivityThreadHelper;
import com.obraren.toolutil.RandomUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import unnamed.DownloadItem;
import unnamed.IpFormatter;

public class DetectDeviceInfoActivity extends AppCompatActivity {

    /**
     * Last-digit values already used, starting with the phone's own, so generated rows avoid
     * repeating it.
     */
    private final HashSet<Integer> mLastIpNumSet = new HashSet<>();
    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detect_device_info);

        mRecyclerView = findViewById(R.id.device_list);

        initDevicesInfo();
    }

    private void initDevicesInfo() {
        DeviceAdapter adapter = new DeviceAdapter(getData());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    private List<DownloadItem> getData() {
        Intent intent = getIntent();
        // deviceNum counts the phone too: with the default 2 the loop adds one other row, and 1 or
        // less gives only the phone row.
        int deviceNum = intent.getIntExtra("DEVICES", 2);

        // "wifi" is the string value of Context.WIFI_SERVICE.
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService("wifi");
        WifiInfo info = wifiManager.getConnectionInfo();
        String ip = IpFormatter.intToIp(info.getIpAddress());

        int myIp = Integer.parseInt(ip.substring(ip.length() - 1));
        mLastIpNumSet.add(myIp);

        List<DownloadItem> items = new ArrayList<>();
        items.add(new DownloadItem(ActivityThreadHelper.getDeviceName(), "IP地址：" + ip, true));

        for (int i = 0; i < deviceNum - 1; i++) {
            int lastIp = getRandomIpLast();
            // only the last digit of the address is swapped
            String replaceIp = ip.substring(0, ip.length() - 1) + lastIp;
            DownloadItem item = new DownloadItem("其他", "IP地址：" + replaceIp, false);
            items.add(item);
        }

        return items;
    }

    /**
     * Draws up to ten values from RandomUtil.randomInt(0, 10) and returns the first one not yet in
     * the set, adding it to the set. After ten misses it returns 0 without recording it, whether
     * or not 0 was already used.
     */
    private int getRandomIpLast() {
        int times = 0;
        while (times < 10) {
            int ip = RandomUtil.randomInt(0, 10);
            if (!mLastIpNumSet.contains(ip)) {
                mLastIpNumSet.add(ip);
                return ip;
            }

            times++;
        }

        return 0;
    }

    /**
     * The signature takes a View, as a click handler does; it just closes the screen.
     */
    public void onBack(View view) {
        finish();
    }

    static class DeviceViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public TextView ipView;
        public TextView actionButton;
        public View lineView;

        public DeviceViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.device_name);
            ipView = itemView.findViewById(R.id.device_ip);
            actionButton = itemView.findViewById(R.id.mine_btn);
            lineView = itemView.findViewById(R.id.detect_line);
        }
    }

    /**
     * Binds DownloadItem rows by position: getName goes to the name view and getPath to the IP
     * view.
     */
    static class DeviceAdapter extends RecyclerView.Adapter<DeviceViewHolder> {
        List<DownloadItem> items;

        public DeviceAdapter(List<DownloadItem> items) {
            this.items = items;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @NonNull
        @Override
        public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_item_device, parent, false);
            return new DeviceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
            holder.nameView.setText(items.get(position).getName());
            holder.ipView.setText(items.get(position).getPath());

            // Only rows with isEnabled true show the action button; in getData that is just the
            // phone row.
            if (items.get(position).isEnabled()) {
                holder.actionButton.setVisibility(View.VISIBLE);
            }

            // A divider is shown under each row except the last.
            if (position < items.size() - 1) {
                holder.lineView.setVisibility(View.VISIBLE);
            }
        }
    }
}
