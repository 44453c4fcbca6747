package com.obraren.business.wifi.state;

/**
 * 首页 Wi-Fi 状态
 */
public enum IWiFiState {
    /** Wi-Fi 已开启并已连接 */
    OPEN_WIFI_WITH_LINK,
    /** Wi-Fi 已开启，未连接 */
    OPEN_WIFI_WITHOUT_LINK,
    /** Wi-Fi 已开启，没有位置权限 */
    OPEN_WIFI_WITHOUT_LOCATION,
    /** Wi-Fi 已开启，没有扫描到热点 */
    OPEN_WIFI_WITHOUT_WIFI_INFO,
    /** Wi-Fi 未开启 */
    NO_OPEN_WIFI
}
