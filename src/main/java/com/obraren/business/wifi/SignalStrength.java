/*
 * Declaration order carries the ranking, so reordering the constants changes ordinal and compareTo
 * results.
 */
package com.obraren.business.wifi;

/**
 * 信号强度，由强到弱
 */
public enum SignalStrength {
    STRONG,
    STRONGER,
    WEAKER,
    WEAK
}
