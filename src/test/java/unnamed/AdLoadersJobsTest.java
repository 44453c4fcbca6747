package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.obraren.analysis.behavior.AdAction;
import com.obraren.analysis.behavior.AdBehaviorTracker;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.AdCoreTest;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.base.beans.wx.WxUserLoginResult;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import wendu.dsbridge.DWebView;

@RunWith(RobolectricTestRunner.class)
public class AdLoadersJobsTest {

    /** The Pangle factory's source: the same hidden expression its gate compares with. */
    private static final String PANGLE = StringCipher.decode("cmZz");
    /** The hidden-source factory's (AdLoaderFactory3) source: the same hidden expression its gate compares with. */
    private static final String HIDDEN_SOURCE = StringCipher.encrypt("");

    /** AdCoreTest's recorder, which also notes the close. */
    static class Recorder extends AdCoreTest.Recorder {
        @Override
        public void onAdClosed() {
            events.add("closed");
        }

        @Override
        public void onAdClicked() {
            events.add("clicked");
        }
    }

    private static PositionConfigBean.PositionConfigItem item(String platform, int type, String slot, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform(platform);
        item.setAdType(type);
        item.setAdId(slot);
        item.setEcpm(ecpm);
        return item;
    }

    private static AdWorker load(Activity activity, String position, AdWorkerParams params, Recorder recorder,
                                 PositionConfigBean.PositionConfigItem... items) {
        PositionConfigBean config = new PositionConfigBean();
        config.setAdPositionId(position);
        config.setAdConfig(Arrays.asList(items));
        AdConfigCache.savePositionConfig(position, config);
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(position), params, recorder);
        worker.load();
        shadowOf(Looper.getMainLooper()).idle();
        return worker;
    }

    /** Params whose banner container is the activity's content. */
    private static AdWorkerParams paramsWithContainer(Activity activity) {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        return params;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    @Test
    public void bingomobiSplashLoadsShowsIntoContainerAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdWorkerParams params = paramsWithContainer(activity);
        ViewGroup container = params.getBannerContainer();
        Recorder recorder = new Recorder();

        AdWorker worker = load(activity, "adl-1", params, recorder, item("bingomobi", 1, "slot-1", 0));
        worker.show(activity);

        assertEquals(List.of("loaded", "showed"), recorder.events);
        assertEquals(1, container.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(List.of("loaded", "showed", "closed"), recorder.events);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void hiddenSourceSplashShowsAClickablePlaceholderAndFailsWithoutSlot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdWorkerParams params = paramsWithContainer(activity);
        ViewGroup container = params.getBannerContainer();
        Recorder recorder = new Recorder();

        AdWorker worker = load(activity, "adl-8", params, recorder, item(HIDDEN_SOURCE, 1, "slot-8", 0));
        worker.show(activity);
        container.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));

        assertEquals(List.of("loaded", "showed", "clicked", "closed"), recorder.events);
        assertEquals(0, container.getChildCount());
        Recorder failed = new Recorder();
        load(activity, "adl-9", params, failed, item(HIDDEN_SOURCE, 1, "", 0));
        assertEquals(List.of("failed"), failed.events);
    }

    /** AdStatisticsReporter's uploads, each also handed to the third-party statistics (which log them). */
    private static int statisticsUploads() {
        return ShadowLog.getLogsForTag("ThirdPartyStats").size();
    }

    @Test
    public void loaderReportsEachMomentToTheStatisticsReporter() {
        LogUtils.setDebug(true);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            AdWorkerParams params = paramsWithContainer(activity);
            ViewGroup container = params.getBannerContainer();

            int before = statisticsUploads();
            AdWorker worker = load(activity, "adl-10", params, new Recorder(), item("bingomobi", 1, "slot-10", 0));
            // request end and load time
            assertEquals(before + 2, statisticsUploads());
            worker.show(activity);
            // impression and show
            assertEquals(before + 4, statisticsUploads());
            container.getChildAt(0).performClick();
            assertEquals(before + 5, statisticsUploads());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            assertEquals(before + 6, statisticsUploads());

            load(activity, "adl-11", params, new Recorder(), item("bingomobi", 1, "", 0));
            assertEquals(before + 8, statisticsUploads());
        } finally {
            LogUtils.setDebug(false);
        }
    }

    @Test
    public void emptySlotPassesOnToTheNextSourceAndFailsLast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder passedOn = new Recorder();
        load(activity, "adl-2", new AdWorkerParams(), passedOn, item("bingomobi", 1, "", 0), item("bingomobi", 2, "slot-2", 0));
        assertEquals(List.of("loaded"), passedOn.events);

        Recorder failed = new Recorder();
        load(activity, "adl-3", new AdWorkerParams(), failed, item("bingomobi", 1, "", 0));
        assertEquals(List.of("failed"), failed.events);
    }

    @Test
    public void expressBannerWithoutAdsPassesOnAndFailsLast() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();
        ExpressBannerAdWorker loader = new ExpressBannerAdWorker(activity, new AdSource(PANGLE), item(PANGLE, 8, "slot-12", 0), recorder, null, "adl-12") {
            @Override
            protected TTAdNative createTtAdNative() {
                // the network answers the load with no ads
                return (TTAdNative) Proxy.newProxyInstance(TTAdNative.class.getClassLoader(), new Class<?>[]{TTAdNative.class},
                        (proxy, method, args) -> {
                            ((TTAdNative.NativeExpressAdListener) args[1]).onNativeExpressAdLoad(new ArrayList<>());
                            return null;
                        });
            }
        };

        loader.loadAd();

        assertEquals(List.of("failed"), recorder.events);
    }

    @Test
    public void factoriesPickTheLoaderForSourceAndType() {
        Context context = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(AdLoaderFactory.createLoader(context, new AdSource(PANGLE), item(PANGLE, 2, "s", 0), null, null, "p") instanceof TouTiaoRewardVideoAd);
        assertTrue(AdLoaderFactory.createLoader(context, new AdSource(PANGLE), item(PANGLE, 26, "s", 0), null, null, "p") instanceof TimeoutAdWorker);
        assertNull(AdLoaderFactory.createLoader(context, new AdSource(PANGLE), item(PANGLE, 3, "s", 0), null, null, "p"));
        assertTrue(AdLoaderFactory2.createLoader(context, new AdSource("bingomobi"), item("bingomobi", 9, "s", 0), null, null, "p") instanceof PositionAdWorker);
        assertNull(AdLoaderFactory2.createLoader(context, new AdSource("other"), item("other", 1, "s", 0), null, null, "p"));
    }

    @Test
    public void pangleLoaderEndsInItsFailurePathWithoutBidServer() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();

        load(activity, "adl-4", new AdWorkerParams(), recorder, item(PANGLE, 2, "slot-4", 0));
        waitFor(() -> !recorder.events.isEmpty());

        assertEquals(List.of("failed"), recorder.events);
    }

    private static boolean reported(int key) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.startsWith("device_activate") && item.msg.contains("\"key\":" + key)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void notifierOnLoadReachesTheRevenueListener() throws Exception {
        IUserService previous = ServiceLocator.get(IUserService.class);
        ServiceLocator.register(IUserService.class, new IUserService() {
            @Override
            public WxUserLoginResult getWxUserInfo() {
                return null;
            }

            @Override
            public Context getApplicationContext() {
                return null;
            }

            @Override
            public long getUserInfoCTime() {
                return System.currentTimeMillis();
            }
        });
        LogUtils.setDebug(true);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            SplashAdWorker loader = new SplashAdWorker(activity, new AdSource("bingomobi"), item("bingomobi", 1, "slot-5", 120), null, null, "adl-5");

            AdLoaderNotifier.getInstance().onLoad(loader);
            // AdRevenueTracker (key 10029): a new user's shown ad raises the running eCPM, reported by its key
            waitFor(() -> reported(10029));

            assertTrue(reported(10029));
        } finally {
            LogUtils.setDebug(false);
            ServiceLocator.register(IUserService.class, previous);
        }
    }

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg != null && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void ecpmReporterReportsShownFeedAdButNotSplash() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdWorkerParams params = paramsWithContainer(activity);
        AdBehaviorTracker tracker = AdBehaviorTracker.getInstance();

        AdWorker splash = load(activity, "adl-6", params, new Recorder(), item("bingomobi", 1, "slot-6", 80));
        tracker.onAdAction(AdAction.ON_AD_SHOW, splash);
        AdWorker feed = load(activity, "adl-7", params, new Recorder(), item("bingomobi", 12, "slot-7", 80));
        tracker.onAdAction(AdAction.ON_AD_SHOW, feed);

        // AdBehaviorTracker.onEcpmReported logs each eCPM it is given with its position
        assertFalse(logged("position_adl-6"));
        assertTrue(logged("position_adl-7"));
    }

    @Test
    public void webBridgeRunsPageJsOnItsDWebViewAndIgnoresUnknownCommands() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DWebView webView = new DWebView(activity);
        AdWebBridge bridge = new AdWebBridge(activity, webView, null);
        bridge.handleItemList(new JSONObject().put("", new JSONArray().put(new JSONObject().put("", "offer"))));

        bridge.dispatchAction(new JSONObject().put("", "no-such-command"));
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());

        bridge.invoke("done");
        assertEquals("(\"done\")", shadowOf(webView).getLastEvaluatedJavascript());
    }
}
