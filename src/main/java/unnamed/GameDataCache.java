/*
 * Holds process-wide game data, tab, ad and quit-recommendation objects in static fields. Each
 * synchronized setter ignores null input and stores the first value it receives. After that it
 * replaces the cached value only with one marked as coming from remote, so local data never
 * overwrites what is cached. The getters read the fields without locking.
 */
package unnamed;

import android.text.TextUtils;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.cmcm.cmgame.gamedata.bean.GameInfo;

import java.util.List;

/**
 * 游戏数据缓存
 */

public class GameDataCache {

    private static CmGameSdkInfo gameSdkInfo;

    private static CmGameClassifyTabsInfo classifyTabsInfo;

    private static CmGameAdConfig adConfig;

    private static CmQuitRecommendInfo quitRecommendInfo;

    /**
     * 设置游戏数据
     */
    public static synchronized void setGameSdkInfo(CmGameSdkInfo gameInfo) {
        if (gameInfo == null) {
            // 数据为空，返回
            return;
        }

        // A null or empty list is rejected before the cache is touched, so an existing entry
        // survives an invalid update.
        if (gameInfo.getGameList() == null || gameInfo.getGameList().size() == 0) {
            // 数据无效，返回
            return;
        }

        if (gameSdkInfo == null) {
            // 缓存没有数据，直接赋值
            gameSdkInfo = gameInfo;
            return;
        }

        // Non-remote data that arrives while the cache already holds a value is dropped. For
        // example, local data received after a remote load leaves the remote copy in place.
        if (gameInfo.isFromRemote()) {
            // 需要更新的数据来自云端，直接刷新
            gameSdkInfo = gameInfo;
            return;
        }

        return;
    }

    /**
     * 根据游戏id找到游戏信息
     */
    public static GameInfo findGameById(String gameId) {
        // The list is fetched twice, once for the null check and again for the loop. A null list,
        // or a list with no matching id, returns null. TextUtils.equals treats two nulls as equal,
        // so a null gameId matches a game whose id is null.
        if (com.cmcm.cmgame.u3025.ࠈ() != null) {

            for (GameInfo gameInfo : com.cmcm.cmgame.u3025.ࠈ()) {
                if (TextUtils.equals(gameId, gameInfo.getGameId())) {
                    // 找到游戏信息返回
                    return gameInfo;
                }
            }
        }
        return null;
    }

    /**
     * 游戏分类信息
     */
    public static synchronized void setClassifyTabsInfo(CmGameClassifyTabsInfo tabsInfo) {
        if (tabsInfo == null) {
            // 数据为空，返回
            return;
        }

        if (tabsInfo.getTabs() == null || tabsInfo.getTabs().size() == 0) {
            // 数据无效，返回
            return;
        }

        if (classifyTabsInfo == null) {
            // 缓存中没有数据，直接赋值
            classifyTabsInfo = tabsInfo;
            return;
        }

        if (tabsInfo.isFromRemote()) {
            // 数据来自远程，直接赋值
            classifyTabsInfo = tabsInfo;
            return;
        }
    }

    /**
     * 全局广告配置信息
     */
    public static synchronized void setAdConfig(CmGameAdConfig gameAdConfig) {
        if (gameAdConfig == null) {
            // 数据为空，返回
            return;
        }

        if (gameAdConfig.getAdConfig() == null || gameAdConfig.getAdConfig().size() == 0) {
            // 数据无效
            return;
        }

        if (adConfig == null) {
            adConfig = gameAdConfig;
            return;
        }

        if (gameAdConfig.isFromRemote()) {
            // 数据来源云端，直接赋值
            adConfig = gameAdConfig;
            return;
        }
    }

    public static List<CmQuitRecommendInfo.QuitRecommendItemBean> getQuitRecommendList() {
        // 先判断当前缓存中是否有数据，有数据直接使用缓存即可
        if (quitRecommendInfo != null
                && quitRecommendInfo.getQuitGameList() != null
                && quitRecommendInfo.getQuitGameList().size() > 0) {
            return quitRecommendInfo.getQuitGameList();
        }

        // 缓存中无数据时重新获取列表
        List<CmQuitRecommendInfo.QuitRecommendItemBean> itemBeans = com.cmcm.cmgame.gamedata.u3c4.ࠈ();

        // 创建数据对象
        CmQuitRecommendInfo newInfo = new CmQuitRecommendInfo();
        newInfo.setQuitGameList(itemBeans);
        setQuitRecommendInfo(newInfo);

        return quitRecommendInfo.getQuitGameList();
    }

    public static CmGameSdkInfo getGameSdkInfo() {
        return gameSdkInfo;
    }

    public static CmGameClassifyTabsInfo getClassifyTabsInfo() {
        return classifyTabsInfo;
    }

    public static CmGameAdConfig getAdConfig() {
        return adConfig;
    }

    /**
     * 退出推荐信息
     */
    public static synchronized void setQuitRecommendInfo(CmQuitRecommendInfo recommendInfo) {
        // Unlike the other setters, this one does not check for an empty list, so an empty
        // recommendation can still fill an empty cache.
        if (recommendInfo == null) {
            return;
        }

        if (quitRecommendInfo == null) {
            // 缓存中没有数据，直接赋值
            quitRecommendInfo = recommendInfo;
            return;
        }

        if (recommendInfo.isFromRemote()) {
            // 数据来自远程，直接赋值
            quitRecommendInfo = recommendInfo;
            return;
        }
    }

}
