/*
 * String switch values: "1" means on, "0" means off, and the default is on.
 */
package com.obraren.analysis.behavior;

/**
 * 开关状态
 */
public interface BehaviorFlags {
    String FLAG_ON_DEFAULT = "1";
    String FLAG_ON = "1";
    String FLAG_OFF = "0";
}
