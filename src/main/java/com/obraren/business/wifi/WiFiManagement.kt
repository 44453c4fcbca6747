/*
 * WiFiConnectManager sets the flag when startScan is refused, and rescanIfPending consumes it.
 */
package com.obraren.business.wifi

/**
 * 记下系统拒绝执行（扫描过于频繁）的 Wi-Fi 扫描，在进入首页等时机补扫一次
 */
class WiFiManagement private constructor() {

    @Volatile
    private var pending = false

    fun markPending() {
        pending = true
    }

    fun rescanIfPending() {
        if (pending) {
            // Cleared before start, so a retry that is refused again can set it for the next
            // rescanIfPending.
            pending = false
            WiFiConnectManager.getInstance().start()
        }
    }

    companion object {
        private val management by lazy { WiFiManagement() }

        fun getInstance(): WiFiManagement = management
    }
}
