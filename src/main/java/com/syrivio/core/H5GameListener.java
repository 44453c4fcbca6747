/*
 * Answers the game SDK's callbacks for a hosted H5 game by turning them into HTTP calls and
 * host-page actions, with all state kept in static fields shared by every instance. A rewarded ad
 * goes through three steps: Ͻ fetches and caches an ad, τ shows the cached or a freshly fetched ad
 * through the campaign fragment and marks a reward pending, and a later reportAdEvent with state
 * 6, 8 or 11 settles it through handleAdStatus and reportAdResult. Game data is saved with ῦ and
 * loaded with ᨿ, while the ranking calls answer with fixed values. ㅦ hands the game back to the
 * page's JavaScript callback and clears the session.
 */
package com.syrivio.core;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import com.bx.syrivio.bean.NFAdBean;
import com.bx.syrivio.bean.CyvaZaBean;
import com.bx.syrivio.bean.ResponsBean;
import com.cyvaza.opensdk.u3c4;

import java.util.HashMap;
import java.util.Map;

public class H5GameListener implements u3c4 {
    /**
     * Listener of the ad now on screen; τ stores it and handleAdStatus calls it once when the
     * reward settles.
     */
    public static com.cyvaza.opensdk.u3fd pendingListener;
    /**
     * Last fetched ad with hasAdvert equal to 1; null makes τ fetch again, and reportAdEvent sends
     * nothing while it is null.
     */
    public static NFAdBean currentAd;
    /**
     * True from showing an ad until state 6, 8 or 11 arrives; handleAdStatus ignores every state
     * while it is false.
     */
    public static boolean rewardPending = false;
    /**
     * This class only reads it and clears it in ㅦ; it must be set before ads or game data are
     * requested, as fetchAdInfo, reportAdResult, ῦ, ᨿ and ᕇ dereference it directly.
     */
    public static CyvaZaBean currentGame;
    /**
     * Used to show the ad, to run the page's JavaScript callback in ㅦ and as the context for the
     * toast in અ.
     */
    public static CampaignFragment campaignFragment;

    /**
     * Sends an event with error code 0 and an empty message; like any event, it settles a pending
     * reward when logType is 6, 8 or 11.
     */
    public static void reportAdLog(String placeId, int logType) {
        reportAdEvent(placeId, logType, 0, "");
    }

    /**
     * 处理广告状态
     * @param placeId 广告位Id
     * @param state 日志类型
     */
    public static void handleAdStatus(String placeId, int state) {
        // When no reward is pending, every state is ignored, so stray reports after a settle or
        // before any show change nothing.
        if (rewardPending) {
            // State 6 reports result 1 and calls ݩ on the pending listener. States 8 and 11 report
            // result 0 and pass the fallback message to ᕇ. Any other state leaves the ad pending.
            // A settled ad is dropped from the cache, so the next τ call fetches a new one.
            if (state == 6) {
                // The flags are cleared before the listener call, so an exception from the
                // listener, caught in reportAdEvent, still leaves the session settled.
                rewardPending = false;
                currentAd = null;
                reportAdResult(placeId, 1);
                pendingListener.ݩ();
            } else if (state == 8 || state == 11) {
                rewardPending = false;
                currentAd = null;
                reportAdResult(placeId, 0);
                pendingListener.ᕇ("奖励暂时发放完了，请稍后再来!");
            }
        }
    }

    /**
     * 上报广告事件
     * @param placeId 广告位Id
     * @param status 日志类型
     * @param result 错误码
     * @param error 错误信息
     */
    public static void reportAdEvent(String placeId, int status, int result, String error) {
        try {
            // Without both a game and an ad the method returns before posting or running
            // handleAdStatus, so no reward can settle then.
            if (currentGame == null || currentAd == null) return;

            Map<String, Object> params = new HashMap<>();
            params.put("placeId", placeId);
            params.put("appKey", CampaignStore.getAppKey());
            params.put("consumerId", CampaignStore.getUserId());
            params.put("logType", status);
            params.put("eventReportJson", currentAd.eventReportJson);
            params.put("errorCode", result);
            params.put("errorMsg", error);
            params.put("cookie", ApiUrls.cookie);

            String url = ApiUrls.reportAdEventPath;
            // Fire-and-forget: both callbacks only defer to ResponseCallback's own handling, so
            // the caller never learns the outcome.
            HttpClient.post(url, params, new ResponseCallback() {
                @Override
                public void onError(String code, String msg) {
                    super.onError(code, msg);
                }

                @Override
                public void onResponse(ResponsBean responsBean) {
                    super.onResponse(responsBean);
                }
            });

            // Runs right after the post is issued, not after its response, so the event already
            // carries the ad's eventReportJson before handleAdStatus may clear currentAd.
            handleAdStatus(placeId, status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报广告结果
     * @param placeId 广告位Id
     * @param result 结果状态
     */
    public static void reportAdResult(String placeId, int result) {
        try{

            Map<String, Object> params = new HashMap<>();
            // Identifiers come from currentGame; when it is null the NullPointerException is
            // caught below and no result is posted.
            params.put("placeId", currentGame.placeId);
            params.put("gameId", currentGame.gameId);
            params.put("userId", currentGame.userId);
            params.put("appKey", CampaignStore.getAppKey());
            params.put("consumerId", CampaignStore.getUserId());
            params.put("status", result);
            params.put("cookie", ApiUrls.cookie);

            String url = ApiUrls.reportAdResultPath;

            HttpClient.post(url, params, new ResponseCallback() {
                @Override
                public void onError(String code, String msg) {
                    super.onError(code, msg);
                }

                @Override
                public void onResponse(ResponsBean responsBean) {
                    super.onResponse(responsBean);
                }
            });
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void τ(int buttonScreenPosition, int moveableDirection, com.cyvaza.opensdk.u3fd listener) {
        LogUtil.logDebug("MyH5GameListener", "showAd");
        try{
            // A cached ad from Ͻ is shown at once and logs only type 2, since Ͻ already logged
            // types 1 and 10 when it cached the ad.
            if (currentAd != null) {
                rewardPending = true;
                pendingListener = listener;
                campaignFragment.notifyShowAd(JsonUtil.getInstance().toJson(currentAd),"");
                reportAdLog(currentGame.placeId, 2);
            } else {
                // Without a cache the ad is fetched first; each failure path, including a null
                // currentGame thrown by fetchAdInfo, ends in ᕇ on the listener with the fallback
                // message.
                fetchAdInfo(new ResponseCallback() {

                    @Override
                    public void onError(String code, String msg) {
                        super.onError(code, msg);
                        listener.ᕇ("奖励暂时发放完了，请稍后再来!");
                    }

                    @Override
                    public void onResponse(ResponsBean responsBean) {
                        super.onResponse(responsBean);
                        String data = responsBean.data;
                        if (TextUtils.isEmpty(data)) {
                            listener.ᕇ("奖励暂时发放完了，请稍后再来!");
                            return;
                        }
                        try {
                            currentAd = JsonUtil.getInstance().fromJson(data, NFAdBean.class);
                            // A null parse result or any hasAdvert other than 1 counts as no ad;
                            // the cache is cleared so the next call fetches again.
                            if (currentAd == null || currentAd.hasAdvert != 1) {
                                currentAd = null;
                                listener.ᕇ("奖励暂时发放完了，请稍后再来!");
                                return;
                            }
                            // Stamps the ad with the current time in milliseconds as its request
                            // id, as Ͻ does.
                            currentAd.requestId = String.valueOf(System.currentTimeMillis());
                            rewardPending = true;
                            pendingListener = listener;
                            campaignFragment.notifyShowAd(JsonUtil.getInstance().toJson(currentAd),"");
                            // A fresh fetch logs types 1, 2 and 10 in that order, covering what Ͻ
                            // would have logged; none of these states settles the reward.
                            reportAdLog(currentGame.placeId, 1);
                            reportAdLog(currentGame.placeId, 2);
                            reportAdLog(currentGame.placeId, 10);
                        } catch (Exception e) {
                            listener.ᕇ("奖励暂时发放完了，请稍后再来!");
                        }
                    }
                });
            }
        }catch (Exception e) {
            listener.ᕇ("奖励暂时发放完了，请稍后再来!");
        }
    }

    @Override
    public void ࠈ(final String boardName, u3c4.ua85 score, u3c4.u1503 callback) {
        LogUtil.logDebug("MyH5GameListener", "submitRanking");
        // Answers at once without a network call, echoing the value from score.Ͻ() together with
        // the fixed 100.
        callback.ᕇ(new u3c4.u1a3f().ݩ(score.Ͻ())
                .ᕇ(100L));
    }

    @Override
    public void ݩ(ViewGroup viewGroup, u3c4.u3c4_2 iInitCallBack) {
        // Reports success at once; the view group is not used.
        iInitCallBack.onSuccess();
    }

    @Override
    public void ㅦ() {
        try{
            // The callback runs before the fields are cleared because it needs currentGame's
            // callBack name and JSON; it is skipped when the game, its callback name or the
            // fragment is missing.
            if (currentGame != null && !TextUtils.isEmpty(currentGame.callBack) && campaignFragment != null) {
                campaignFragment.webView.callJs(currentGame.callBack, JsonUtil.getInstance().toJson(currentGame));
            }
            // Clears the listener, game and ad, so any later ad or data call needs currentGame set
            // again.
            pendingListener = null;
            currentGame = null;
            currentAd = null;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void ῦ(String key, String value, u3c4.u769 callback) {
        LogUtil.logDebug("MyH5GameListener", "saveUserGameData:" + key + value);
        try{
            Map<String,Object> params = new HashMap<>();
            params.put("placeId", currentGame.placeId);
            params.put("gameId", currentGame.gameId);
            params.put("userId", currentGame.userId);
            params.put("appKey", CampaignStore.getAppKey());
            params.put("consumerId", CampaignStore.getUserId());
            // Only value is sent, as gameData; key appears only in the log line.
            params.put("gameData",value);

            String url = ApiUrls.saveGameDataPath;

            HttpClient.post(url, params, new ResponseCallback() {
                @Override
                public void onError(String code, String msg) {
                    super.onError(code, msg);
                    callback.〥(false,"保存失败,请重试");
                }

                @Override
                public void onResponse(ResponsBean responsBean) {
                    super.onResponse(responsBean);
                    // Any response that reaches onResponse counts as saved; its body is not
                    // checked.
                    callback.〥(true,"保存成功");
                }
            });
        }catch (Exception e){
            // Covers synchronous failures such as a null currentGame, so the callback still gets
            // an answer.
            callback.〥(false,"保存失败,请重试");
        }
    }

    @Override
    public void ᔃ(String key, final u3c4.u1342 callback) {
        LogUtil.logDebug("MyH5GameListener", "getUserScoreRank");
        // Fixed reply built from 9999 and 100; key is ignored and nothing is fetched.
        callback.〥(new u3c4.u1fe6().ݩ(9999L).ᕇ(100L));
    }

    @Override
    public void Ͻ(int buttonScreenPosition, final u3c4.u3025 callback) {
        LogUtil.logDebug("MyH5GameListener", "checkAd");
        try{
            // Each call fetches anew and overwrites the cached ad, even when one is already
            // cached.
            fetchAdInfo(new ResponseCallback() {
                @Override
                public void onError(String code, String msg) {
                    super.onError(code, msg);
                    callback.〥(false);
                }

                @Override
                public void onResponse(ResponsBean responsBean) {
                    super.onResponse(responsBean);
                    String data = responsBean.data;
                    if (TextUtils.isEmpty(data)) {
                        callback.〥(false);
                        return;
                    }
                    try {
                        // Caches the ad when one exists, so a later τ call shows it without fetching again. Types
                        // 1 and 10 are logged only when an ad exists.
                        currentAd = JsonUtil.getInstance().fromJson(data, NFAdBean.class);
                        // If parsing gave null this line throws, the catch answers false and
                        // currentAd stays null.
                        currentAd.requestId = String.valueOf(System.currentTimeMillis());
                        final boolean isAdExist = currentAd.hasAdvert == 1;
                        if (isAdExist) {
                            reportAdLog(currentGame.placeId, 1);
                            reportAdLog(currentGame.placeId, 10);
                        } else {
                            currentAd = null;
                        }
                        callback.〥(isAdExist);
                    } catch (Exception e) {
                        callback.〥(false);
                    }
                }
            });
        }catch (Exception e){
            callback.〥(false);
        }
    }

    @Override
    public void ᕇ(String key, u3c4.u1547 callback) {
        LogUtil.logDebug("MyH5GameListener", "openGame");
        // Replies with currentGame's gameId; with no game set the NullPointerException is not
        // caught here and reaches the caller.
        callback.onSuccess(currentGame.gameId);
    }

    @Override
    public void ᨿ(String key, final u3c4.u3fd listener) {
        LogUtil.logDebug("MyH5GameListener", "getUserGameData" + key);
        try{
            Map<String,Object> params = new HashMap<>();
            params.put("placeId", currentGame.placeId);
            params.put("gameId", currentGame.gameId);
            params.put("userId", currentGame.userId);
            params.put("appKey", CampaignStore.getAppKey());

            String url = ApiUrls.getGameDataPath;

            HttpClient.get(url, params, new ResponseCallback() {
                @Override
                public void onError(String code, String msg) {
                    super.onError(code, msg);
                    listener.onFail("玩家游戏数据获取失败");
                }

                @Override
                public void onResponse(ResponsBean responsBean) {
                    super.onResponse(responsBean);
                    String data = responsBean.data;
                    // An empty body means no saved data and is reported as success with null, not
                    // as failure.
                    if (TextUtils.isEmpty(data)) {
                        listener.onSuccess(null);
                        return;
                    }
                    // Expects a JSON object: for a body {"gameData":"abc"} the listener gets
                    // "abc", while a missing or null gameData gives null.
                    Map<String,Object> map = JsonUtil.getInstance().fromJson(data,HashMap.class);
                    if (map.get("gameData") != null) {
                        listener.onSuccess(String.valueOf(map.get("gameData")));
                    } else{
                        listener.onSuccess(null);
                    }
                }
            });
        }catch (Exception e){
            // A synchronous failure, such as a null currentGame, is reported as success with no
            // data rather than through onFail.
            listener.onSuccess(null);
        }

    }

    /**
     * Issues a GET with the app key, consumer id and currentGame's place, game and user ids; a
     * null currentGame throws here before any request, and the callers' try blocks turn that into
     * a failure reply.
     */
    public final void fetchAdInfo(ResponseCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", CampaignStore.getAppKey());
        params.put("consumerId", CampaignStore.getUserId());
        params.put("placeId", currentGame.placeId);
        params.put("gameId", currentGame.gameId);
        params.put("userId", currentGame.userId);
        HttpClient.get(ApiUrls.getAdInfoPath, params, callback);
    }


    @Override
    public void અ(String key, u3c4.u3166 listener) {
        LogUtil.logDebug("MyH5GameListener", "showRankDialog");
        // Only shows a toast and never calls the listener; campaignFragment must be set to supply
        // the context.
        Toast.makeText(campaignFragment.getContext(), "功能暂未开放", Toast.LENGTH_LONG).show();
    }
}
