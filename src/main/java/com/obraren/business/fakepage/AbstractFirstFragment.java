/*
 * Base class of the Wi-Fi home fragments. Once the view exists, it subscribes to
 * WiFiConnectManager's scan-start and Wi-Fi-state LiveData and passes each event to the subclass's
 * four hooks. For every state update the header is refreshed first, then either the network list
 * or the error area is shown, never both.
 */
package com.obraren.business.fakepage;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obraren.business.wifi.WiFiConnectManager;
import com.obraren.business.wifi.state.IWiFiState;
import com.tools.base.fragment.BaseBindingFragment;

import java.util.List;

import unnamed.WiFiInfo;

/**
 * Wi-Fi 首页的基类：WiFiConnectManager 开始扫描时调用 startScanHandle，
 * 给出结果时刷新顶部状态，再显示热点列表或底部的错误状态。
 */
public abstract class AbstractFirstFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        WiFiConnectManager manager = WiFiConnectManager.getInstance();
        // Observing with the view's lifecycle owner drops these observers when the view is
        // destroyed, so a recreated view gets no duplicate callbacks.
        manager.getScanStart().observe(getViewLifecycleOwner(), start -> startScanHandle());
        manager.getWiFiState().observe(getViewLifecycleOwner(), holder -> {
            refreshWiFiState(holder.getState());
            // A null or empty network list goes to showErrorBottom with the same state.
            if (holder.getNetworks() != null && !holder.getNetworks().isEmpty()) {
                showWiFiInfo(holder.getNetworks());
            } else {
                showErrorBottom(holder.getState());
            }
        });
    }

    protected abstract void refreshWiFiState(IWiFiState state);

    protected abstract void showErrorBottom(IWiFiState state);

    protected abstract void showWiFiInfo(List<WiFiInfo> wifiInfoList);

    protected abstract void startScanHandle();
}
