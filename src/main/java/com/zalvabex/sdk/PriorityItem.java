package com.zalvabex.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public class PriorityItem {
    private int priority;
    private String pkgName;

    private int intervalSeconds;

    private void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    private void setPriority(int priority) {
        this.priority = priority;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setIntervalSeconds(int intervalSeconds) {
        this.intervalSeconds = intervalSeconds;
    }

    public void readJson(JSONObject jsonObject) {
        this.setPriority(jsonObject.optInt("priority"));
        this.setPkgName(jsonObject.optString("pkgName"));
        this.setIntervalSeconds(jsonObject.optInt("intervalSeconds"));
    }

    public int getPriority() {
        return this.priority;
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("priority", getPriority());
            jsonObject.put("pkgName", getPkgName());
            jsonObject.put("intervalSeconds", getIntervalSeconds());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public int getIntervalSeconds() {
        return intervalSeconds;
    }
}
