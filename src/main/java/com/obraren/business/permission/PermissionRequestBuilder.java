/*
 * Fluent builder holding the permissions, a time window in milliseconds, the guide text and a
 * result callback. The setters return this and must run before request. request rejects empty
 * input or a null activity, then runs doRequest on the UI thread. doRequest passes the builder to
 * PermissionGuideOverrideActivity.requestPermissions, which reads these fields directly.
 */
package com.obraren.business.permission;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ThreadUtils;
import com.obraren.app.StringCipher;
import com.obraren.tool.utils.LogUtil;

/**
 * demo:
 * new PermissionRequestBuilder().setPermissions(PermissionConstants.CALENDAR, PermissionConstants.LOCATION)
 * .setCallback(this)
 * .request(activity);
 */
public class PermissionRequestBuilder {
    private static final String TAG = "";



    // 需要请求的权限列表
    protected String[] permissions;
    // 时间限制
    protected long timeLimit;
    // 传递给PermissionGuideActivity的引导文案
    protected String guideText;

    // 结果回调
    protected PermissionResultCallback callback;

    /**
     * Keeps the array as given; a null or empty array is rejected later by request.
     */
    public PermissionRequestBuilder setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequestBuilder setGuideText(String guideText) {
        this.guideText = guideText;
        return this;
    }

    /**
     * Zero or a negative value turns off the time-window check in requestPermissions.
     */
    public PermissionRequestBuilder setTimeLimit(long millis){
        timeLimit = millis;
        return this;
    }


    public void request(FragmentActivity activity) {
        // Both guard cases log and return without calling the callback, so the caller gets no
        // result.
        if (permissions == null || permissions.length <= 0) {
            LogUtil.e(TAG, StringCipher.encrypt(""));
            return;
        }
        if (activity == null) {
            LogUtil.e(TAG, StringCipher.encrypt(""));
            return;
        }
        LogUtil.d(StringCipher.encrypt("") + Thread.currentThread().getName());
        // Moves the work to the UI thread so that PermissionX and any dialogs are started from the
        // main thread.
        ThreadUtils.runOnUiThread(() -> doRequest(activity));
    }

    private void doRequest(FragmentActivity activity) {
        PermissionGuideOverrideActivity.requestPermissions(activity, this);
    }

    /**
     * A null callback is allowed; requestPermissions checks it before every use.
     */
    public PermissionRequestBuilder setCallback(com.obraren.business.permission.PermissionResultCallback callback) {
        this.callback = callback;
        return this;
    }


}
