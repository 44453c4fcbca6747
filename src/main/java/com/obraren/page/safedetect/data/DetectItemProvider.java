/*
 * Builds fresh lists of DetectItem rows from two fixed title arrays, one for the safety checks and
 * one for the optimization steps, with every row starting as IDLE.
 */
package com.obraren.page.safedetect.data;

import java.util.ArrayList;
import java.util.List;

public class DetectItemProvider {
    // 检测请依次顺序执行
    private static final String[] detectTitles = {
        "检查网络是否被监听",
        "检查是否为钓鱼Wi-Fi",
        "检查是否遭到DNS劫持",
        "检查是否加密",
        "检查ARP是否异常",
        "检查是否存在SSL、Strip攻击"
    };
    // 优化请依次顺序执行
    private static final String[] optimizeTitles = {
        "优化Wi-Fi连接引擎",
        "优化无线网络多线程线路",
        "过滤钓鱼Wi-Fi",
        "优化Wi-Fi内存，减少网络丢包",
        "优化Wi-Fi/3G/4G",
        "智能调整WAN模式",
        "优化Host/DNS域服务器"
    };


    /**
     * Each call creates new DetectItem objects in optimizeTitles order, so statuses and tasks set
     * on one returned list do not show up in lists returned by earlier or later calls.
     */
    public static List<DetectItem> getOptimizeItems() {
        List<DetectItem> detectList = new ArrayList<>();
        for (String optimizeTitle : optimizeTitles) {
            detectList.add(new DetectItem(optimizeTitle, DetectItem.Status.IDLE));
        }
        return detectList;
    }

    public static List<DetectItem> getDetectItems() {
        List<DetectItem> detectList = new ArrayList<>();
        for (String detectTitle : detectTitles) {
            detectList.add(new DetectItem(detectTitle, DetectItem.Status.IDLE));
        }
        return detectList;
    }
}
