/*
 * Data holder for a login response. It carries the user id, whether WeChat and Ali accounts are
 * bound, two long time values, and the current IP and city strings. Every field has a getter and a
 * setter and starts at null, false or zero.
 */
package com.obraren.sceneadsdk.base.beans.wx;

/**
 * 登录结果
 */
public class WxUserLoginResult {

    private String userId;
    private boolean bindWeixinFlag;
    private boolean bindAliFlag;
    /**
     * currentTimeStamp and ctime are plain longs with no unit fixed here; both read 0 until set.
     */
    private long currentTimeStamp;
    private long ctime;
    private String currentIp;
    private String currentCity;

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public boolean isBindWeixinFlag() { return bindWeixinFlag; }
    public void setBindWeixinFlag(boolean bindWeixinFlag) { this.bindWeixinFlag = bindWeixinFlag; }
    public boolean isBindAliFlag() { return bindAliFlag; }
    public void setBindAliFlag(boolean bindAliFlag) { this.bindAliFlag = bindAliFlag; }
    public long getCurrentTimeStamp() { return currentTimeStamp; }
    public void setCurrentTimeStamp(long currentTimeStamp) { this.currentTimeStamp = currentTimeStamp; }
    public long getCtime() { return ctime; }
    public void setCtime(long ctime) { this.ctime = ctime; }
    public String getCurrentIp() { return currentIp; }
    public void setCurrentIp(String currentIp) { this.currentIp = currentIp; }
    public String getCurrentCity() { return currentCity; }
    public void setCurrentCity(String currentCity) { this.currentCity = currentCity; }
}
