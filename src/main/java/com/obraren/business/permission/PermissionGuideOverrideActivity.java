/*
 * Sorts the requested permissions into buckets, reports them through PermissionResultCallback, and
 * asks PermissionX for the ones that can still be requested. A permission not declared in the
 * manifest counts as denied. Below API 23, declared permissions count as granted. Otherwise an
 * ungranted permission becomes time-limited, rationale or to-request, in that order of precedence.
 * Callbacks come in the order onAlreadyGranted, onTimeLimited, onNeedRequest, onResult, with an
 * early onResult when nothing is left to request. A guide page may open 200 ms after the request
 * starts.
 */
package com.obraren.business.permission;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.PermissionUtils;
import com.permissionx.guolindev.PermissionX;
import com.obraren.app.StringCipher;
import com.obraren.tool.utils.permission.PermissionGuideActivity;
import com.obraren.tool.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.ThreadPoolUtils;
import unnamed.AppCommonUtils;

public class PermissionGuideOverrideActivity extends com.obraren.tool.utils.permission.PermissionGuideActivity {
    // 传给引导页的文案参数键
    private static final String EXTRA_SETTINGS_HINT = StringCipher.encrypt("");

    public static void requestPermissions(FragmentActivity activity,
                                          PermissionRequestBuilder permissionRequestBuilder) {
        // A finishing or destroyed activity gets no request and no callback at all.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        List<String> havePermissions = new ArrayList<>();
        List<String> alreadyPermissions = new ArrayList<>();
        List<String> needRequestPermissions = new ArrayList<>();
        List<String> timeLimitPermissions = new ArrayList<>();
        List<String> grantedPermissions = new ArrayList<>();
        List<String> deniedPermissions = new ArrayList<>();
        List<String> showRationalePermissions = new ArrayList<>();
        com.obraren.business.permission.PermissionResultCallback callback = permissionRequestBuilder.callback;
        long timeLimit = permissionRequestBuilder.timeLimit;

        // 首先判断申请的权限是否在清单中声明
        List<String> nowPermissionsList = PermissionUtils.getPermissions();
        // Duplicates are not removed: a permission listed twice lands twice in its bucket.
        for (String permission : permissionRequestBuilder.permissions) {
            boolean have = nowPermissionsList.contains(permission);
            if (have) {
                havePermissions.add(permission);
            }

            if (!have) {
                // 清单中未声明的权限
                deniedPermissions.add(permission);
                Log.e(StringCipher.encrypt(""), StringCipher.encrypt("") + permission+StringCipher.encrypt(""));
            }
        }

        // 版本小于23，已声明的权限视为已授权
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Runtime permissions do not exist below Marshmallow, so allGranted is true only when
            // nothing was undeclared, and the rationale list is always empty here.
            grantedPermissions.addAll(havePermissions);
            if (callback != null) {
                callback.onResult(deniedPermissions.size() == 0, grantedPermissions, deniedPermissions, showRationalePermissions);
            }
            return;
        }


        // A timeLimit of zero, the builder default, or a negative one turns the time-window check
        // off.
        boolean isSetTimeLimit = timeLimit>0;
        for (String permission : havePermissions) {
            // The time window is checked before the rationale, so a permission inside its window
            // never reaches the rationale bucket.
            if (!PermissionX.isGranted(AppCommonUtils.getApplication(), permission)) {
                // 未授权的权限
                if (isSetTimeLimit && PermissionHelper.isPermissionInTimeLimit(permission, timeLimit)) {
                    // 仍在时间限制内
                    timeLimitPermissions.add(permission);
                }else if (PermissionHelper.shouldShowRationale(activity, permission)) {
                    showRationalePermissions.add(permission);
                }else {
                    needRequestPermissions.add(permission);
                }
            } else {
                // 已授权
                alreadyPermissions.add(permission);
            }
        }

        // Everything that will not be requested now: undeclared, time-limited and rationale
        // permissions. These are merged into the denied list of every onResult below.
        List<String> totalNeedRequestPermissions = new ArrayList<>();
        // 当前不可申请的权限
        totalNeedRequestPermissions.addAll(deniedPermissions);
        totalNeedRequestPermissions.addAll(timeLimitPermissions);
        totalNeedRequestPermissions.addAll(showRationalePermissions);
        List<String> emptyList = new ArrayList<>();

        // Example: request [A,B] with A granted and B needing a rationale gives
        // onAlreadyGranted([A]), then onResult(false, [], [B], [B]), then return. With every
        // permission already granted, only onAlreadyGranted fires.
        if(alreadyPermissions.size()>0){
            if (callback != null) {
                callback.onAlreadyGranted(alreadyPermissions);
            }
            if (needRequestPermissions.size() == 0) {
                // 其余权限都不可申请
                if(totalNeedRequestPermissions.size()>0 && callback != null){
                    callback.onResult(false, emptyList, totalNeedRequestPermissions, showRationalePermissions);
                }
                return;
            }
        }

        // onResult always fires on this early return, because totalNeedRequestPermissions holds at
        // least the time-limited permissions.
        if(timeLimitPermissions.size()>0){
            if (callback != null) {
                callback.onTimeLimited(timeLimitPermissions);
            }
            if (needRequestPermissions.size() == 0) {
                // 其余权限都不可申请，直接拒绝
                if (callback != null) {
                    callback.onResult(false, emptyList, totalNeedRequestPermissions, showRationalePermissions);
                }
                return;
            }
        }



        // Reached with rationale permissions and nothing requestable, so the result is reported as
        // denied without a system prompt.
        if (showRationalePermissions.size() > 0 && needRequestPermissions.size() == 0) {
            // 其余权限都不可申请
            if (callback != null) {
                callback.onResult(false, emptyList, totalNeedRequestPermissions, showRationalePermissions);
            }
            return;
        }

        // Sent before the system prompt, so the caller learns which permissions are about to be
        // asked.
        if(callback != null && needRequestPermissions.size()>0){
            // 需要申请的权限不为0，立刻回调
            callback.onNeedRequest(needRequestPermissions);
        }

        PermissionX.init(activity)
                .permissions(needRequestPermissions)
                .request((allGranted, grantedList, deniedList) -> {
                    if (callback != null) {
                        List<String> list = new ArrayList<>();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            for (String permiss : deniedList) {
                                // 系统不再展示授权原因的被拒权限
                                if (!activity.shouldShowRequestPermissionRationale(permiss)) {
                                    list.add(permiss);
                                }
                            }
                        }

                        // Copies deniedList before appending the non-requested permissions.
                        // allGranted holds only when both are empty. Example: C granted with B in
                        // rationale gives onResult(false, [C], [B], []).
                        List<String> denied = new ArrayList<>(deniedList);
                        denied.addAll(totalNeedRequestPermissions);
                        callback.onResult(allGranted && denied.isEmpty(), grantedList, denied, list);
                    }
                });

        // 设置了引导文案且含需引导的权限时，延迟打开引导页
        String guideText = permissionRequestBuilder.guideText;
        LogUtil.i(StringCipher.encrypt("") + guideText);
        // Without guide text, the guide page never opens.
        if(TextUtils.isEmpty(guideText)){
            return;
        }
        // The guide opens only if a permission being requested is in a guide, settings or special
        // group.
        if (!PermissionHelper.containsGuidePermission(needRequestPermissions)
                && !PermissionHelper.containsSettingsPermission(needRequestPermissions)
                && !PermissionHelper.containsSpecialPermission(needRequestPermissions)) {
            return;
        }
        // Runs on the main thread 200 ms after the PermissionX request has been started; the guide
        // text travels as an intent extra.
        ThreadPoolUtils.postToMainDelayed(() -> {
            Intent intent = new Intent(activity, PermissionGuideActivity.class);
            intent.putExtra(EXTRA_SETTINGS_HINT, guideText);
            activity.startActivity(intent);
        }, 200L);

    }
}
