/*
 * Each start registers a scan receiver if none is registered, and onScanFinished drops it, so at
 * most one is registered at a time. The scan results become WiFiInfo entries, one per named SSID.
 * They are posted together with a state chosen by whether any entries were found and whether Wi-Fi
 * is connected. When the system refuses a scan, WiFiManagement records it so that start can run
 * again later.
 */
package com.obraren.business.wifi;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.Utils;
import com.obraren.business.wifi.state.IWiFiState;
import com.obraren.business.wifi.utils.thanosfisherman.wifiutils.wifiScan.WifiScanReceiver;
import com.obraren.business.wifi.utils.thanosfisherman.wifiutils.wifiState.WifiStateListener;
import com.obraren.business.wifi.utils.thanosfisherman.wifiutils.wifiState.WifiStateReceiver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.ApplicationHelper;
import unnamed.WiFiInfo;
import unnamed.WiFiStateHolder;
import unnamed.WifiNetwork;

/**
 * 扫描附近的 Wi-Fi：start() 注册 WifiScanReceiver 并发起扫描，扫描开始与扫描结果
 * （WiFiStateHolder）通过 LiveData 交给首页（AbstractFirstFragment）。
 * 第一次 start() 起还监听 Wi-Fi 开关（WifiStateReceiver）：关闭时给出 NO_OPEN_WIFI，开启时重新扫描。
 */
public class WiFiConnectManager {

    private static volatile WiFiConnectManager instance;

    private final MutableLiveData<Boolean> scanStart = new MutableLiveData<>();

    private final MutableLiveData<WiFiStateHolder> wifiState = new MutableLiveData<>();

    private WifiScanReceiver scanReceiver;

    private WifiStateReceiver stateReceiver;

    public static WiFiConnectManager getInstance() {
        if (instance == null) {
            synchronized (WiFiConnectManager.class) {
                if (instance == null) {
                    instance = new WiFiConnectManager();
                }
            }
        }
        return instance;
    }

    public LiveData<Boolean> getScanStart() {
        return scanStart;
    }

    public LiveData<WiFiStateHolder> getWiFiState() {
        return wifiState;
    }

    /**
     * 开始扫描；Wi-Fi 未开启时直接给出 NO_OPEN_WIFI
     */
    public void start() {
        Context context = Utils.getApp();
        // Registered once for the process; later calls, including the one from onWifiEnabled, skip
        // this block.
        if (stateReceiver == null) {
            stateReceiver = new WifiStateReceiver(new WifiStateListener() {
                @Override
                public void onWifiDisabled() {
                    // postValue may be called from any thread; LiveData delivers on the main
                    // thread and keeps only the latest pending value.
                    wifiState.postValue(new WiFiStateHolder(IWiFiState.NO_OPEN_WIFI));
                }

                @Override
                public void onWifiEnabled() {
                    // Turning Wi-Fi on restarts the whole flow, so the page gets a new scan
                    // without the caller asking for one.
                    start();
                }
            });
            context.registerReceiver(stateReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
        }
        // With Wi-Fi off, no scan is tried and no scan receiver is registered.
        if (!ApplicationHelper.isWifiEnabled(context)) {
            wifiState.postValue(new WiFiStateHolder(IWiFiState.NO_OPEN_WIFI));
            return;
        }
        scanStart.postValue(true);
        // A non-null receiver means an earlier scan's results are still awaited, and that receiver
        // also serves this scan.
        if (scanReceiver == null) {
            scanReceiver = new WifiScanReceiver(this::onScanFinished);
            context.registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // On refusal, onScanFinished also unregisters the receiver registered just above, so the
        // next start registers a new one.
        if (!wifiManager.startScan()) {
            // 系统拒绝本次扫描：先给出上次的结果，稍后补扫
            WiFiManagement.Companion.getInstance().markPending();
            onScanFinished(false);
        }
    }

    private void onScanFinished(boolean success) {
        Context context = Utils.getApp();
        if (scanReceiver != null) {
            context.unregisterReceiver(scanReceiver);
            scanReceiver = null;
        }
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        String connectedSsid = ApplicationHelper.getConnectedSsid(context);
        // LinkedHashMap keeps the order of getScanResults and makes a repeated SSID easy to spot.
        Map<String, WiFiInfo> networks = new LinkedHashMap<>();
        List<ScanResult> results = wifiManager.getScanResults();
        if (results != null) {
            // The first entry for an SSID is kept: results A at -50, B, A at -70 and a blank one
            // give A at -50, then B.
            for (ScanResult result : results) {
                // 同名热点只留一个，隐藏的（无名）不显示
                if (TextUtils.isEmpty(result.SSID) || networks.containsKey(result.SSID)) {
                    continue;
                }
                WifiNetwork network = new WifiNetwork();
                network.setSsid(result.SSID);
                network.setBssid(result.BSSID);
                network.setLevel(result.level);
                network.capabilities = result.capabilities;
                network.frequency = result.frequency;
                // Compared by SSID only, so the entry with the connected network's name is flagged
                // whatever its BSSID.
                network.connected = result.SSID.equals(connectedSsid);
                networks.put(result.SSID, new WiFiInfo(network, null));
            }
        }
        IWiFiState state;
        // An empty list is checked before the connection, so being connected with no named results
        // still gives OPEN_WIFI_WITHOUT_WIFI_INFO.
        if (networks.isEmpty()) {
            state = IWiFiState.OPEN_WIFI_WITHOUT_WIFI_INFO;
        } else if (ApplicationHelper.isWifiConnected(context)) {
            state = IWiFiState.OPEN_WIFI_WITH_LINK;
        } else {
            state = IWiFiState.OPEN_WIFI_WITHOUT_LINK;
        }
        wifiState.postValue(new WiFiStateHolder(state, new ArrayList<>(networks.values())));
    }
}
