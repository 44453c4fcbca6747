package com.obraren.business.wifi;

/**
 * One entry of the server's answer to submitted Wi-Fi passwords (submitWiFiRequestPwds); no field is read.
 */
public class WiFiRequestPwdBean {
}
