/*
 * Drives a Wi-Fi status screen with three areas: a top banner that shows whether Wi-Fi is off, on
 * without a link, or connected with its SSID; a horizontal function list; and, at the bottom,
 * either a list of WiFiInfo entries or an invalid-state panel. The hooks share two pieces of
 * state, mWiFiInfoAdapter and mObjectAnimator. initView builds both lists and sets the banner from
 * the current permission and connection. lazyInit starts a scan through WiFiConnectManager or
 * shows the location error. showWiFiInfo stops the refresh icon's spin begun in startScanHandle
 * and fills the list.
 */
package com.obraren.hotspot;

import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.business.fakepage.AbstractFirstFragment;
import com.obraren.business.permission.PermissionHelper;
import com.obraren.business.wifi.state.IWiFiState;
import com.obraren.business.wifi.WiFiConnectManager;
import com.obraren.hotspot.databinding.FragmentHotSpotMainBinding;
import com.obraren.hotspot.item.FunctionAdapter;
import com.obraren.hotspot.item.WiFiInfoAdapter;

import java.util.List;

import unnamed.DebugLogger;
import unnamed.WiFiInfo;
import unnamed.ApplicationHelper;

@Route(path = "/hotspot/fake/HotSpotMainFragment")
public class MainFragment extends AbstractFirstFragment<FragmentHotSpotMainBinding> {
    /**
     * Holds the rotation from the latest startScanRotation call. It stays null until the first
     * scan starts, which is why showWiFiInfo checks it before cancelling.
     */
    private ObjectAnimator mObjectAnimator;

    /**
     * Assigned only in initView. showWiFiInfo dereferences it, so results must not be shown before
     * initView has run.
     */
    private WiFiInfoAdapter mWiFiInfoAdapter;

    @Override
    protected FragmentHotSpotMainBinding getBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        // The container is ignored, and the one-argument inflate passes no parent, so no container
        // layout params are applied here.
        return FragmentHotSpotMainBinding.inflate(inflater);
    }

    @Override
    protected void initData() {
    }

    /**
     * With location permission only the connection matters, so Wi-Fi switched off still maps to
     * OPEN_WIFI_WITHOUT_LINK. Without permission only the enabled flag is checked.
     */
    private void initWiFiTopView() {
        if (PermissionHelper.hasLocationPermission()) {
            if (ApplicationHelper.isWifiConnected(getContext())) {
                refreshWiFiState(IWiFiState.OPEN_WIFI_WITH_LINK);
            } else {
                refreshWiFiState(IWiFiState.OPEN_WIFI_WITHOUT_LINK);
            }
        } else {
            // 在没有位置权限的情况下
            if (!ApplicationHelper.isWifiEnabled(getContext())) {
                // 没开启 wifi
                refreshWiFiState(IWiFiState.NO_OPEN_WIFI);
            } else {
                // 开启了 wifi
                refreshWiFiState(IWiFiState.OPEN_WIFI_WITHOUT_LOCATION);
            }
        }
    }

    private void startScanRotation() {
        mObjectAnimator = ObjectAnimator.ofFloat(binding.ivWifiRefreshBtn, "rotation", 0f, 360f);
        mObjectAnimator.setInterpolator(new LinearInterpolator());
        // Spins one full turn per second at constant speed. A repeat count of 10 means 11 passes,
        // so the spin ends by itself after about 11 s unless showWiFiInfo cancels it first.
        mObjectAnimator.setRepeatCount(10);
        mObjectAnimator.setDuration(1000L);
        mObjectAnimator.start();
    }

    @Override
    protected void initListener() {
        // A manual refresh only asks WiFiConnectManager to start; the icon's spin is started from
        // startScanHandle, not here.
        binding.ivWifiRefreshBtn.setOnClickListener(v -> {
            WiFiConnectManager.getInstance().start();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        binding.topView.setOnClickListener(v -> handleTopViewClick(v));
    }

    /**
     * When already connected, a tap only logs a fixed debug message; otherwise it starts a scan.
     * The click is reported to Sensors Data analytics on both paths.
     */
    @SensorsDataInstrumented
    private void handleTopViewClick(View v) {
        if (ApplicationHelper.isWifiConnected(getContext())) {
            DebugLogger.log(getContext(), "\u5df2\u8fde\u63a5");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } else {
            WiFiConnectManager.getInstance().start();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    @Override
    protected void initView() {
        binding.functionList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        binding.functionList.setAdapter(new FunctionAdapter());
        // Adds 12 dp before every item except the first, so spacing appears only between items.
        // For example, three items give two 12 dp gaps and no leading gap. A view with no adapter
        // position (-1) also gets no offset.
        binding.functionList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) > 0) {
                    outRect.left = SizeUtils.dp2px(12);
                }
            }
        });
        RecyclerView wifiList = binding.wifiList;
        wifiList.setLayoutManager(new LinearLayoutManager(getContext()));
        wifiList.setAdapter(mWiFiInfoAdapter = new WiFiInfoAdapter(R.layout.dialog_layout_link_wifi_connect));
        // Runs after both lists are set up; the banner depends only on permission and connectivity
        // at this moment.
        initWiFiTopView();
    }

    /**
     * Without location permission no scan is started, and the bottom shows the location error
     * whether or not Wi-Fi is on.
     */
    @Override
    public void lazyInit() {
        //展示wifi信息
        if (PermissionHelper.hasLocationPermission()) {
            WiFiConnectManager.getInstance().start();
        } else {
            showErrorBottom(IWiFiState.OPEN_WIFI_WITHOUT_LOCATION);
        }

    }

    @Override
    protected void refreshWiFiState(IWiFiState state) {
        // The defaults give the disconnected look: disconnected background, full opacity and no
        // text change.
        @DrawableRes int backgroundResId = R.drawable.wifi_disconnect_hot_spot_bg;
        float alpha = 1.0f;
        @StringRes int stateStrRes = View.NO_ID;
        // Any other state keeps NO_ID, so the status text is left as it was, while the background
        // and visibility below are still applied.
        switch (state) {
            case OPEN_WIFI_WITH_LINK:
                stateStrRes = R.string.has_linked_wifi;
                backgroundResId = R.drawable.wifi_connected_hot_spot_bg;
                alpha = 0.8f;
                break;
            case OPEN_WIFI_WITHOUT_LINK:
                stateStrRes = R.string.no_link_wifi;
                break;
            case OPEN_WIFI_WITHOUT_LOCATION:
            case OPEN_WIFI_WITHOUT_WIFI_INFO:
            case NO_OPEN_WIFI:
                stateStrRes = R.string.no_open_wifi;
                break;
            default:
                break;
        }
        if (stateStrRes != View.NO_ID) {
            binding.topView.getWifiStatusText().setText(stateStrRes);
            binding.topView.getWifiStatusText().setAlpha(alpha);
        }
        // SSID versus status visibility follows live connectivity, not the state argument. When a
        // connection exists, the SSID is shown, and the status text and alpha set above end up
        // hidden.
        if (ApplicationHelper.isWifiConnected(getContext())) {
            binding.topView.getWifiSsidText().setVisibility(View.VISIBLE);
            binding.topView.getWifiSsidText().setText(ApplicationHelper.getConnectedSsid(getContext()));
            binding.topView.getWifiStatusText().setVisibility(View.GONE);
        } else {
            binding.topView.getWifiSsidText().setVisibility(View.GONE);
            binding.topView.getWifiStatusText().setVisibility(View.VISIBLE);
        }
        binding.topView.setBackgroundResource(backgroundResId);

    }

    @Override
    protected void showErrorBottom(IWiFiState state) {
        // Only the two link states show the Wi-Fi list. The three error states show the
        // invalid-state view, set to that state, with a blue background. The switch has no
        // default, so any other state leaves both panels unchanged.
        switch (state) {
            case OPEN_WIFI_WITH_LINK:
            case OPEN_WIFI_WITHOUT_LINK:
                binding.noOpenWifiState.setVisibility(View.GONE);
                binding.wifiInfoLayout.setVisibility(View.VISIBLE);
                break;
            case OPEN_WIFI_WITHOUT_LOCATION:
            case OPEN_WIFI_WITHOUT_WIFI_INFO:
            case NO_OPEN_WIFI:
                binding.noOpenWifiState.setVisibility(View.VISIBLE);
                binding.noOpenWifiState.setState(state);
                binding.noOpenWifiState.getBackgroundView().setBackgroundResource(R.drawable.bg_4a9cf7_cnr_30);
                binding.wifiInfoLayout.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    protected void showWiFiInfo(List<WiFiInfo> wifiInfoList) {
        // Cancelling stops the spin at whatever angle it reached, so the icon is animated back to
        // 0 degrees over 60 ms.
        if (mObjectAnimator != null) {
            mObjectAnimator.cancel();
            mObjectAnimator.removeAllListeners();
            binding.ivWifiRefreshBtn.animate().rotation(0f).setDuration(60).start();
        }
        // Results always switch the bottom to the list, even if the error panel was showing.
        binding.noOpenWifiState.setVisibility(View.GONE);
        binding.wifiInfoLayout.setVisibility(View.VISIBLE);
        mWiFiInfoAdapter.refresh(wifiInfoList);
    }

    /**
     * Each scan start creates a fresh animator in startScanRotation.
     */
    @Override
    protected void startScanHandle() {
        startScanRotation();
    }
}
