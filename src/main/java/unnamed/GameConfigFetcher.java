/*
 * Refreshes four kinds of game SDK configuration, each method wrapping its work in a u1547 task
 * handed to ua8a.Ͻ. Quit-recommend and ad configs are read from a path chosen by a default flag or
 * the game id, parsed with Gson, stored in GameDataCache and written as the raw response text to a
 * file in the directory from u1503.〥. Game info and classify tabs are posted to URLs built from a
 * u185e.Ͻ() prefix and are cached, saved and announced by a local broadcast only when their JSON
 * differs from the cached copy. Every failure inside a task is logged and the cache keeps its
 * previous value.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.CmGameClassifyTabsInfo;
import com.cmcm.cmgame.gamedata.bean.CmGameSdkInfo;
import com.cmcm.cmgame.gamedata.bean.CmQuitRecommendInfo;
import com.cmcm.cmgame.utils.u1503;
import com.cmcm.cmgame.utils.u185e;
import com.cmcm.cmgame.utils.u18d7;
import com.cmcm.cmgame.utils.u1987;
import com.cmcm.cmgame.utils.ua8a;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameConfigFetcher {

    private static final String TAG = "gamesdk_GameData";

    /**
     * The prefix is read once at class load; if it comes back empty the URL starts with "/" and
     * fetchGameInfo rejects it.
     */
    private static final String GAME_INFO_URL = u185e.Ͻ()
            + "/xyx_sdk/config/get_game_info";

    private static final String CLASSIFY_TABS_URL = u185e.Ͻ()
            + "/xyx_sdk/config/get_classify_tabs";

    public static void fetchQuitRecommendInfo(String gameId, boolean useDefault) {
        // useDefault selects the shared default file; otherwise gameId becomes a path segment.
        final String url = useDefault ? "https://superman.cmcm.com/gamesdk/default/cmgamesdk_quit_recommend_info.json" : "https://superman.cmcm.com/gamesdk/" + gameId + "/cmgamesdk_quit_recommend_info.json";

        ua8a.Ͻ(new ua8a.u1547() {
            @Override
            public void run() {
                try {
                    String responseData = u1987.Ͻ(url, null, null);
                    Log.i(TAG, "getQuitRecommendInfoData got response:" + responseData.length());
                    // An empty response leaves both the cache and the saved file untouched.
                    if (!TextUtils.isEmpty(responseData)) {
                        Gson gson = new Gson();
                        // The TypeToken keeps the generic element type, which Gson needs to build
                        // QuitRecommendItemBean objects instead of untyped maps.
                        Type listType = new TypeToken<List<CmQuitRecommendInfo.QuitRecommendItemBean>>() {
                        }.getType();
                        List<CmQuitRecommendInfo.QuitRecommendItemBean> responseBean = gson.fromJson(responseData, listType);
                        CmQuitRecommendInfo info = new CmQuitRecommendInfo();
                        info.setFromRemote(true);
                        info.setQuitGameList(responseBean);

                        // The cache is updated before the file write, so a failed write still
                        // leaves fresh data in memory.
                        GameDataCache.setQuitRecommendInfo(info);

                        File externalFileDir = u1503.〥(u185e.ࠈ());
                        if (externalFileDir != null) {
                            // The file is written only when u1503.〥 returns a directory; the name
                            // is appended to the path string from u18d7.〥.
                            u1503.ᕇ(u18d7.〥(externalFileDir.getPath())
                                    + "cmgamenet_quit_recommend_info.json", responseData);
                        }
                    }

                } catch (Exception e) {
                    Log.e(TAG, "GetQuitRecommendInfoData error", e);
                }
            }

            // Returns the label identifying this task.
            @Override
            public String 〥() {
                return "getQuitRecommendInfoData";
            }
        });
    }

    public static void fetchGameAdConfig(String gameId, boolean useDefault) {
        final String url = useDefault ? "https://superman.cmcm.com/gamesdk/default/cmgamesdk_ad_config.json" : "https://superman.cmcm.com/gamesdk/" + gameId + "/cmgamesdk_ad_config.json";

        ua8a.Ͻ(new ua8a.u1547() {
            @Override
            public void run() {
                try {
                    String responseData = u1987.Ͻ(url, null, null);
                    Log.i(TAG, "getGameAdConfigData got response:" + responseData.length());
                    if (!TextUtils.isEmpty(responseData)) {
                        Gson gson = new Gson();
                        // A body that parses to null makes setFromRemote throw, and the catch
                        // below logs it.
                        CmGameAdConfig responseBean = gson.fromJson(responseData, CmGameAdConfig.class);
                        responseBean.setFromRemote(true);

                        GameDataCache.setAdConfig(responseBean);

                        File externalFileDir = u1503.〥(u185e.ࠈ());
                        if (externalFileDir != null) {
                            u1503.ᕇ(u18d7.〥(externalFileDir.getPath())
                                    + "cmgamenet_ad_config.json", responseData);
                        }
                    }

                } catch (Exception e) {
                    Log.e(TAG, "GetGameAdConfigData error", e);
                }
            }

            @Override
            public String 〥() {
                return "getGameAdConfigData";
            }
        });
    }

    public static void fetchGameClassifyTabs() {
        final String url = CLASSIFY_TABS_URL;
        // Rejects an empty URL or one not starting with http: or https: before any task is
        // scheduled; "/xyx_sdk/..." from an empty prefix is rejected here.
        if (TextUtils.isEmpty(url) || !url.startsWith("http:") && !url.startsWith("https:")) {
            Log.i(TAG, "getGameClassifyData error and url: " + url);
            return;
        }

        ua8a.Ͻ(new ua8a.u1547() {
            @Override
            public void run() {
                try {
                    // The post body carries three entries: app_id, ver fixed at 0, and uid
                    // converted to a string.
                    Map<String, Object> postData = new HashMap<>(3);
                    postData.put("app_id", u185e.ᆾ());
                    postData.put("ver", 0);
                    postData.put("uid", Long.toString(u185e.ړ()));
                    // A null result and a result whose isSuccess is false are logged on separate
                    // branches below.
                    ClassifyTabsResponse classifyTabsResponse = u1987.〥(CLASSIFY_TABS_URL, postData, ClassifyTabsResponse.class);
                    if (null != classifyTabsResponse) {
                        if (classifyTabsResponse.isSuccess()) {
                            // 获取本地的tabs数据
                            CmGameClassifyTabsInfo localTabsInfo = GameDataCache.getClassifyTabsInfo();

                            CmGameClassifyTabsInfo classifyTabsInfo = classifyTabsResponse.getClassifyTabsInfo();
                            // Equality is decided by comparing Gson JSON strings; with nothing
                            // cached the local side serializes to "null", so the first remote
                            // result always counts as changed.
                            if (!TextUtils.equals(new Gson().toJson(localTabsInfo), new Gson().toJson(classifyTabsInfo))) {
                                Log.i(TAG, "getGameClassifyData success and net data is not equal to local data");
                                // The fromRemote flag is set after the comparison, so it does not
                                // take part in it.
                                classifyTabsInfo.setFromRemote(true);

                                GameDataCache.setClassifyTabsInfo(classifyTabsInfo);

                                File externalFileDir = u1503.〥(u185e.ࠈ());
                                if (externalFileDir != null) {
                                    // Unlike the quit and ad configs, the saved file holds the
                                    // re-serialized object, not the raw response.
                                    u1503.ᕇ(u18d7.〥(externalFileDir.getPath())
                                                    + "cmgamenet_classify_info.json",
                                            new Gson().toJson(classifyTabsInfo));
                                }

                                // Sent only after the cache is updated, so receivers reading
                                // GameDataCache see the new tabs.
                                LocalBroadcastManager.getInstance(u185e.ࠈ()).sendBroadcast(new Intent("action_game_classify_tabs_info_update"));
                            } else {
                                Log.i(TAG, "getGameClassifyData success and net data is equal to local data");
                            }
                        } else {
                            // Failed statuses log the ret code and leave the cache alone.
                            Log.e(TAG, "Request " + CLASSIFY_TABS_URL + " error and ret:"
                                    + classifyTabsResponse.getStatus().getRet());
                        }

                    } else {
                        Log.e(TAG, "Request " + CLASSIFY_TABS_URL + " error");

                    }
                } catch (Exception e) {
                    Log.e(TAG, "GetGameClassifyData error", e);
                }
            }

            @Override
            public String 〥() {
                return "getGameClassifyData";
            }
        });

    }

    public static void fetchGameInfo() {
        final String url = GAME_INFO_URL;
        // Same URL guard as the classify tabs fetch, applied to the game-info URL.
        if (TextUtils.isEmpty(url) || !url.startsWith("http:") && !url.startsWith("https:")) {
            Log.i(TAG, "getGameData error and url: " + url);
            return;
        }

        ua8a.Ͻ(new ua8a.u1547() {
            @Override
            public void run() {
                try {
                    Map<String, Object> postData = new HashMap<>(3);
                    postData.put("app_id", u185e.ᆾ());
                    postData.put("ver", 0);
                    postData.put("uid", Long.toString(u185e.ړ()));
                    SdkInfoResponse sdkInfoResponse = u1987.〥(GAME_INFO_URL, postData, SdkInfoResponse.class);
                    if (null != sdkInfoResponse) {
                        if (sdkInfoResponse.isSuccess()) {
                            CmGameSdkInfo localGameInfo = GameDataCache.getGameSdkInfo();

                            CmGameSdkInfo gameSdkInfo = sdkInfoResponse.getSdkInfo();
                            // Same JSON comparison as for tabs; an unchanged result skips the
                            // cache write, the file and the broadcast.
                            if (!TextUtils.equals(new Gson().toJson(localGameInfo), new Gson().toJson(gameSdkInfo))) {
                                Log.i(TAG, "getGameData success and net data is not equal to local data");
                                gameSdkInfo.setFromRemote(true);

                                GameDataCache.setGameSdkInfo(gameSdkInfo);

                                File externalFileDir = u1503.〥(u185e.ࠈ());
                                if (externalFileDir != null) {
                                    u1503.ᕇ(u18d7.〥(externalFileDir.getPath())
                                            + "cmgamenetinfo.json", new Gson().toJson(gameSdkInfo));
                                }

                                // Receivers of this action can reload game info from
                                // GameDataCache, which has already been updated.
                                LocalBroadcastManager.getInstance(u185e.ࠈ()).sendBroadcast(new Intent("action_game_info_update"));
                            } else {
                                Log.i(TAG, "getGameData success and net data is equal to local data");
                            }
                        } else {
                            Log.e(TAG, "Request " + GAME_INFO_URL + " error and ret:"
                                    + sdkInfoResponse.getStatus().getRet());
                        }

                    } else {
                        Log.e(TAG, "Request " + GAME_INFO_URL + " error");

                    }
                } catch (Exception e) {
                    Log.e(TAG, "GetGameData error", e);
                }
            }

            @Override
            public String 〥() {
                return "getGameData";
            }
        });

    }
}
