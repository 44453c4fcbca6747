/*
 * Carries a traffic package record that fastjson maps to and from JSON. Each field is bound to a
 * JSON key of the same name, and all fields are public and mutable.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 流量套餐信息
 */
public class TrafficPackageInfo {

    /**
     * Constants for packageType values; nothing in the class checks that packageType holds one of
     * them.
     */
    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;

    /**
     * 套餐流量
     */
    @JSONField(name = "packageFlow")
    public int packageFlow;

    /**
     * 流量套餐开始时间
     */
    @JSONField(name = "packageStartDate")
    public int packageStartDate;

    /**
     * 套餐类型
     */
    @JSONField(name = "packageType")
    public int packageType;

    /**
     * 上个月的流量未被清空
     */
    @JSONField(name = "lastMonthSTrafficWasNotCleared")
    public boolean lastMonthSTrafficWasNotCleared;

    /**
     * 夜间流量
     */
    @JSONField(name = "trafficAtNight")
    public int trafficAtNight;

    /**
     * 夜间流量
     */
    @JSONField(name = "trafficAtNightLast")
    public int trafficAtNightLast;

    /**
     * 夜间流量
     */
    @JSONField(name = "trafficAtNightExtra")
    public int trafficAtNightExtra;

}
