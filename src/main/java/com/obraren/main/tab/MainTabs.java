/*
 * desc is matched against tab addresses; only HOT_SPOT_TAB holds a full route path, the one
 * TabFragmentRoutes registers.
 */
package com.obraren.main.tab;

/**
 * tab 地址中用来识别页面的片段
 */
public enum MainTabs {
    WIRE_HOUSE_TAB("WireHouse"),
    HOT_SPOT_TAB("/hotspot/fake/HotSpotMainFragment"),
    SECOND_LINK_TAB("SecondLink"),
    TOOL_TAB("ToolTab"),
    WHEEL_PAN("WheelPan");

    public final String desc;

    MainTabs(String desc) {
        this.desc = desc;
    }
}
