/*
 * Serializable holder of a wheel activity's entrance and source strings. Both stay null until set,
 * and the bean can be carried in Intent extras.
 */
package com.obraren.sceneadsdk.base.beans.wheel;

import java.io.Serializable;

/**
 * 转盘活动配置
 */
public class WheelConfigBean implements Serializable {

    private String entrance;
    private String source;

    public String getEntrance() { return entrance; }
    public void setEntrance(String entrance) { this.entrance = entrance; }
    public String getSource() { return source; }
    public void setSource(String source) { this.source = source; }
}
