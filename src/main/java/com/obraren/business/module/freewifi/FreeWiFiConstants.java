/*
 * Holds two label strings, each set at class load from StringCipher.encrypt.
 */
package com.obraren.business.module.freewifi;

import com.obraren.app.StringCipher;

/**
 * 常量
 */
public interface FreeWiFiConstants {

    String LABEL_ONE = StringCipher.encrypt("");

    String LABEL_TWO = StringCipher.encrypt("");

}
