package com.syrivio.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bx.syrivio.bean.CyvaZaBean;
import com.bx.syrivio.bean.NFAdBean;
import com.cyvaza.opensdk.u3c4;
import com.cyvaza.opensdk.u3fd;
import com.cyvaza.sdk.H5GameService;
import com.cyvaza.sdk.HttpUtils;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.velsania.scene.xiaoman.XiaomanFragmentImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import unnamed.AdConfigCache;

/** The campaign page's bridge and the mini-game callbacks, as a page's JS calls reach them. */
@RunWith(RobolectricTestRunner.class)
public class GamesJobsTest {

    /** The host's callback, recording what the page asked for. */
    static class Host extends CampaignCallback implements CampaignFragment.CallBack {
        final List<String> calls = new ArrayList<>();

        public void showBanner(String d) { calls.add("showBanner " + d); }
        public void hideBanner(String d) { calls.add("hideBanner " + d); }
        public void showAd(String d) { calls.add("showAd " + d); }
        public void clickShare(String d) { calls.add("clickShare " + d); }
        public void getActivityData(String d, String c) { calls.add("getActivityData " + d + " " + c); }
        public void openPage(String d, String c) { calls.add("openPage " + d + " " + c); }
        public void mediaWithdraw(String d) { calls.add("mediaWithdraw " + d); }
        public void campaignFinish() { calls.add("campaignFinish"); }
        public void onProgressChanged(int p) { }
        public void onReceivedTitle(String t) { }
        public void onSuccess(String d) { calls.add("onSuccess " + d); }
        public void onFailure(String c, String m) { calls.add("onFailure " + c); }
    }

    private final Host host = new Host();

    private CampaignFragment openPage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CampaignFragment fragment = CampaignFragment.newInstance("u1");
        fragment.setPlaceId("p9");
        fragment.setAdSources("1");
        fragment.setCallback(host);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static void js(CampaignFragment fragment, String method, String params, String callback) {
        fragment.webView.postMessage(method, params, callback);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lastJs(CampaignFragment fragment) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(fragment.webView).getLastEvaluatedJavascript();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Requests of the game host go to this machine, where nothing listens. */
    static OkHttpClient thisMachine() {
        return new OkHttpClient.Builder().dns(host -> Collections.singletonList(InetAddress.getLoopbackAddress())).build();
    }

    @Test
    public void pageCallsReachTheHostCallback() throws Exception {
        CampaignFragment page = openPage();
        String url = shadowOf(page.webView).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://api.example/activity/index?appKey="));
        assertTrue(url, url.contains("&consumerId=u1&") && url.contains("&placeId=p9&") && url.contains("&adSources=1&"));

        js(page, "openPage", "{\"isAes\":false,\"id\":\"p1\"}", "cb1");
        Cipher aes = Cipher.getInstance("AES");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("5970M0K57H79470d".getBytes(), "AES"));
        StringBuilder secret = new StringBuilder();
        for (byte b : aes.doFinal("42".getBytes())) {
            secret.append(String.format("%02X", b));
        }
        js(page, "getActivityData", "{\"isAes\":true,\"id\":\"" + secret + "\"}", "cb2");
        js(page, "showBanner", "{}", "cb3");
        js(page, "noSuchMethod", "{}", "cb4");
        js(page, "getActivityData", "not json", "cb5");
        js(page, "goBack", null, "cb6");
        assertEquals(Arrays.asList("openPage p1 cb1", "getActivityData 42 cb2", "showBanner {}",
                "campaignFinish", "onSuccess p9"), host.calls);
    }

    @Test
    public void pageOfAnotherOriginReachesNoBridgeMethod() {
        CampaignFragment page = openPage();
        page.webView.loadUrl("https://other.example/activity/index");
        js(page, "showBanner", "{}", "cb1");
        assertTrue(host.calls.isEmpty());
        page.webView.loadUrl("https://api.example/activity/next");
        js(page, "showBanner", "{}", "cb2");
        assertEquals(Arrays.asList("showBanner {}"), host.calls);
    }

    @Test
    public void interceptedBackGoesToThePageInsteadOfClosing() {
        CampaignFragment page = openPage();
        js(page, "openIntercept", "{}", "onBack");
        page.backButtonClick(host);
        assertEquals("onBack(\"{}\")", lastJs(page));
        assertTrue(host.calls.isEmpty());
    }

    @Test
    public void adOutcomeIsSentToThePageCallbackOnlyForRewardOrFailure() {
        CampaignFragment page = openPage();
        js(page, "showAd", "{\"adType\":\"1\"}", "adCb");
        assertEquals("showAd {\"adType\":\"1\"}", host.calls.get(0));

        AdEventReporter.reportEvent("p9", 2, page.adBean);
        assertNull(lastJs(page));
        assertNotNull(page.adBean);
        AdEventReporter.reportEvent("p9", 6, page.adBean);
        assertEquals("adCb(\"{\\\"logType\\\":1}\")", lastJs(page));
        assertNull(page.adBean);
    }

    @Test
    public void bridgeSkipsGameCallsForAnotherFragment() {
        WebBridgeHandler handler = new WebBridgeHandler(new Fragment(), null);
        handler.dispatchJsMethod("openCyvaZa", "{}", "c");
        handler.dispatchJsMethod("openIntercept", "{}", "c");
    }

    @Test
    public void gameOpenedFromThePageIsAnsweredWhenRequestsFail() throws Exception {
        HttpUtils.client = thisMachine();
        H5GameService.setConfigReady(true);
        CampaignFragment page = openPage();
        js(page, "openCyvaZa", "{\"placeId\":\"p9\",\"gameId\":\"g1\",\"userId\":\"u1\",\"gameUrl\":\"https://game.example/\"}", "gameCb");
        assertEquals("g1", H5GameListener.currentGame.gameId);
        assertSame(page, H5GameListener.campaignFragment);
        // The launch's sign-in request fails here: the launch ends with a toast, and no game screen opens.
        await(() -> !H5GameService.gameLaunching);
        assertNotNull(ShadowToast.getLatestToast());
        assertNull(shadowOf(page.requireActivity()).getNextStartedActivity());

        H5GameListener listener = (H5GameListener) H5GameService.gameConfig.getGameApi();
        Boolean[] adExists = {null};
        listener.Ͻ(0, exists -> adExists[0] = exists);
        String[] answers = new String[3];
        listener.ᨿ("k", new u3c4.u3fd() {
            public void onSuccess(String data) { answers[0] = "data " + data; }
            public void onFail(String msg) { answers[0] = msg; }
        });
        listener.ῦ("k", "{}", (ok, msg) -> answers[1] = ok + " " + msg);
        listener.τ(0, 0, new u3fd() {
            public void ݩ() { answers[2] = "reward"; }
            public void ᕇ(String msg) { answers[2] = msg; }
        });
        await(() -> adExists[0] != null && answers[0] != null && answers[1] != null && answers[2] != null);
        assertFalse(adExists[0]);
        assertEquals(Arrays.asList("玩家游戏数据获取失败", "false 保存失败,请重试", "奖励暂时发放完了，请稍后再来!"),
                Arrays.asList(answers));

        listener.ㅦ();
        assertTrue(lastJs(page), lastJs(page).startsWith("gameCb(\"{"));
        assertNull(H5GameListener.currentGame);
    }

    @Test
    public void rewardSettlesOnceOnItsOutcome() {
        SyriVio.init(RuntimeEnvironment.getApplication());
        H5GameListener.currentGame = new CyvaZaBean();
        H5GameListener.currentAd = new NFAdBean();
        List<String> got = new ArrayList<>();
        H5GameListener.pendingListener = new u3fd() {
            public void ݩ() { got.add("reward"); }
            public void ᕇ(String msg) { got.add("none"); }
        };
        H5GameListener.rewardPending = true;
        H5GameListener.reportAdEvent("p", 2, 0, "");
        assertTrue(H5GameListener.rewardPending);
        H5GameListener.reportAdEvent("p", 6, 0, "");
        H5GameListener.reportAdEvent("p", 8, 0, "");
        // A settled ad is not shown again: the next reward takes a new one.
        assertNull(H5GameListener.currentAd);
        H5GameListener.currentAd = new NFAdBean();
        H5GameListener.rewardPending = true;
        H5GameListener.reportAdEvent("p", 11, 0, "");
        assertEquals(Arrays.asList("reward", "none"), got);
        assertFalse(H5GameListener.rewardPending);
    }

    private static void placeWithRewardVideo(String place, String slot) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("bingomobi");
        item.setAdType(2);
        item.setAdId(slot);
        PositionConfigBean config = new PositionConfigBean();
        config.setAdConfig(Collections.singletonList(item));
        AdConfigCache.savePositionConfig(place, config);
    }

    @Test
    public void gameAskedAdOutcomeAnswersTheGame() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        XiaomanFragmentImpl scene = new XiaomanFragmentImpl(activity, "p9", "gv", "go");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, scene.getNativeFragment()).commitNow();
        H5GameListener.campaignFragment = (CampaignFragment) scene.getNativeFragment();
        H5GameListener.currentGame = new CyvaZaBean();
        H5GameListener.currentAd = new NFAdBean();
        List<String> got = new ArrayList<>();
        u3fd game = new u3fd() {
            public void ݩ() { got.add("reward"); }
            public void ᕇ(String msg) { got.add(msg); }
        };

        // The game's ad plays on the scene's other-ad place: a placeholder ad, then a place without a slot.
        placeWithRewardVideo("go", "slot-g");
        new H5GameListener().τ(0, 0, game);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        placeWithRewardVideo("go", "");
        H5GameListener.currentAd = new NFAdBean();
        new H5GameListener().τ(0, 0, game);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList("reward", "奖励暂时发放完了，请稍后再来!"), got);
        assertFalse(H5GameListener.rewardPending);
    }
}
