/*
 * Holds the service base address, the relative request paths, and session values such as the app
 * key, user token, brand code and cookie, all as public static mutable fields, so every class in
 * the process reads and writes one shared copy. The game bridge reads the ad, game-data and report
 * paths and sends the cookie as a request parameter; nothing here joins a path to the base
 * address.
 */
package com.syrivio.core;

public class ApiUrls {
    /**
     * Any caller may reassign this at runtime, since it is neither final nor private.
     */
    public static String baseUrl="https://api.example/";
    /**
     * 活动数据路径
     */
    public static String activityDataPath = "/activity/syncData/getActivityData";
    /**
     * app key
     */
    public static String appKey;

    /**
     * Overwrites the one shared key for the whole process; a later call replaces it.
     */
    public static void setAppKey(String appKey){
        ApiUrls.appKey = appKey;
    }

    /**
     * Returns null until setAppKey has run, since the field has no initializer.
     */
    public static String getAppKey() {
        return appKey;
    }

    /**
     * 活动首页地址
     */
    public static String activityIndexPath = "/activity/index";
    /**
     * 推送活动数据
     */
    public static String pushActivityDataPath = "/activity/syncData/pushActivityData";
    /**
     * 获取js文件内容
     */
    public static String activityLoadJsPath = "/activity/getActivityLoadJs";
    /**
     * 日志上报数据地址
     */
    public static String placeLogReportPath="/userLog/placeLogReport";
    /**
     * 进入活动上报地址
     */
    public static String placeEnterPath="/placeEnter";
    /**
     * 数据上报地址
     */
    public static String batchShowLogPath="userLog/placeLogReport/batchShow";
    /**
     * 用户token
     */
    public static String userToken = "";

    /**
     * 活动配置地址
     */
    public static String userActConfigPath="/activity/getUserActConfig";


    /**
     * 品牌code
     */
    public static String brandCode="bx";

    /**
     * cookie
     */
    public static String cookie="";
    /**
     * 广告上报地址
     */
    public static String  reportAdEventPath="game/nf/reportAdvertEvent";
    /**
     * 广告结果上报地址
     */
    public static String reportAdResultPath="game/nf/reportAdvertResult";
    /**
     * 获取广告地址
     */
    public static String getAdInfoPath="game/nf/getAdvertInfo";
    /**
     * 获取游戏数据
     */
    public static String getGameDataPath="game/nf/getUserGameData";
    /**
     * 保存游戏数据
     */
    public static String saveGameDataPath="game/nf/updateUserGameData";
    /**
     * 物料数据
     */
    public static String placeMaterialsPath="/getPlaceMaterials";
}
