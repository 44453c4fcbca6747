package com.obraren.business.permission;

import java.util.List;

/**
 * 权限回调
 */
public interface PermissionResultCallback {

    /**
     * 开始申请授权
     * @param permissions 需要申请的权限列表
     */
    void onNeedRequest(List<String> permissions);

    /**
     * 申请结果
     * @param allGranted 是否全部授权
     * @param granted 已授权的权限
     * @param denied 被拒绝的权限
     * @param showRequestRationale 需要引导用户开启的权限
     */
    void onResult(boolean allGranted, List<String> granted, List<String> denied,
                  List<String> showRequestRationale);

    /**
     * 权限已经授权成功的回调
     * @param permissions 权限列表
     */
    void onAlreadyGranted(List<String> permissions);

    /**
     * 权限处于时间限制内的回调
     * @param permissions 处于时间限制内的权限列表
     */
    void onTimeLimited(List<String> permissions);
}
