/*
 * Builds the three detection rows, all idle, in the order the adapter plays them. The second row's
 * title names WiFi when the current network type is WiFi and a generic network otherwise.
 */
package com.obraren.page.speedup;

import com.blankj.utilcode.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class SpeedUpRepo {
    public List<DetectItem> buildDetectItems() {
        List<DetectItem> result = new ArrayList<>();
        result.add(new DetectItem("清理加速", "清理闲置内存", DetectItem.Status.STATUS_IDLE));
        String tittle = "网络信号增强";
        if (NetworkUtils.getNetworkType() == NetworkUtils.NetworkType.NETWORK_WIFI) {
            tittle = "WiFi信号增强";
        }
        result.add(new DetectItem(tittle, "防止信号频段干扰", DetectItem.Status.STATUS_IDLE));
        result.add(new DetectItem("进入智能加速通道", "常用应用专属加速", DetectItem.Status.STATUS_IDLE));
        return result;
    }
}
