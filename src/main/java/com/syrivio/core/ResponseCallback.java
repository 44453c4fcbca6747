/*
 * Base callback for HttpClient requests, where subclasses override only the hooks they need.
 */
package com.syrivio.core;

import android.text.TextUtils;

import com.bx.syrivio.bean.ResponsBean;

public class ResponseCallback {
    /**
     * 请求成功回调
     */
    public void onSuccess(String resultData) {
    }

    public void onRawResponse(String raw){

    }

    public void onError(String code, String desc) {
        LogUtil.logErrorLine("ResponsCallback--" + code + "---" + desc);
    }

    /**
     * 处理结果
     */
    public void onResponse(ResponsBean resData) {
        // A non-empty raw response string goes only to onRawResponse. Otherwise code "0" calls
        // onSuccess with data, any other non-empty code calls onError, and an empty or null code
        // calls nothing.
        if (resData == null) {
            return;
        }

        // 如果结果原文不为空,则将原文回调出去
        if (!TextUtils.isEmpty(resData.responsStr)) {
            onRawResponse(resData.responsStr);
            return;
        }

        String code = resData.code;
        String desc = resData.desc;
        String result = resData.data;

        // 根据code分类处理
        if (!TextUtils.isEmpty(code)) {

            if ("0".equals(code)) {
                // 请求成功
                onSuccess(result);

            } else {
                onError(code, desc);
            }

        }
    }
}
