package com.obraren.sceneadsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.obraren.analysis.AdLimitConstants.AdLimitKeys;
import com.obraren.analysis.behavior.AdBehaviorTracker;
import com.obraren.app.StringCipher;
import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.business.ad.AutoPlayAdWorker;
import com.obraren.business.module.innerplaque.PlaqueCountdownTimer;
import com.obraren.business.module.innerplaque.RxIntervalTimer;
import com.obraren.business.service.newuser.INewUserService;
import com.obraren.business.web.adView.VideoAdSupport;
import com.obraren.main.MainActivity;
import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.ad.statistics.bean.StatisticsAdBean;
import com.obraren.sceneadsdk.adcore.core.AdWorker;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;
import com.obraren.tool.utils.ReflectUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.AdConfigCache;
import unnamed.AdStatisticsReporter;
import unnamed.AdSwitchEvent;
import unnamed.DefaultPrefsStore;
import unnamed.RuntimeConfig;
import unnamed.AdSettings;

import wendu.dsbridge.CompletionHandler;

@RunWith(RobolectricTestRunner.class)
public class AdCoreTest {

    /** Stand-in for an ad network's loader: loads at once, shows by reporting the show. */
    static class StandInLoader extends AdLoader {
        StandInLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem item,
                      IAdListener listener, AdWorkerParams params, String sceneAdId) {
            super(context, source, item, listener, params, sceneAdId);
        }

        @Override
        protected void loadAd() {
            adListener.onAdLoaded();
        }

        @Override
        protected void doShow(Activity activity) {
            adListener.onAdShowed();
        }
    }

    public static class Recorder extends SimpleAdListener {
        public final List<String> events = new ArrayList<>();

        @Override
        public void onAdLoaded() {
            events.add("loaded");
        }

        @Override
        public void onAdFailed(String msg) {
            events.add("failed");
        }

        @Override
        public void onAdShowed() {
            events.add("showed");
        }
    }

    private static PositionConfigBean configWithOneSource() {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdPlatform("STANDIN");
        item.setAdId("slot-1");
        item.setAdType(2);
        item.setEcpm(60);
        PositionConfigBean bean = new PositionConfigBean();
        bean.setAdPositionId("901");
        bean.setAdConfig(Collections.singletonList(item));
        return bean;
    }

    private static AdWorker worker(Activity activity, String position, Recorder recorder) {
        return new AdWorker(activity, new SceneAdRequest(position), null, recorder) {
            @Override
            protected AdLoader createLoader(AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener) {
                return new StandInLoader(activity, source, item, listener, getParams(), getPosition());
            }
        };
    }

    @Test
    public void workerLoadsFromCachedConfigThenShows() {
        AdConfigCache.savePositionConfig("901", configWithOneSource());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();

        AdWorker worker = worker(activity, "901", recorder);
        worker.load();
        worker.show(activity);

        assertEquals(List.of("loaded", "showed"), recorder.events);
        assertNotNull(worker.getAdInfo());
        assertEquals(60, worker.getAdInfo().getEcpm(), 0.001);
    }

    private static AutoPlayAdWorker autoPlayWorker(Activity activity, String position, Recorder recorder) {
        return new AutoPlayAdWorker(activity, new SceneAdRequest(position), null, recorder) {
            @Override
            protected AdLoader createLoader(AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener) {
                return new StandInLoader(activity, source, item, listener, getParams(), getPosition());
            }
        };
    }

    @After
    public void restrict() {
        RuntimeConfig.setEnabled(true);
    }

    @Test
    public void autoPlayWorkerLoadsThenShowsFromCachedConfig() {
        RuntimeConfig.setEnabled(false);
        AdConfigCache.savePositionConfig("904", configWithOneSource());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();

        AutoPlayAdWorker worker = autoPlayWorker(activity, "904", recorder);
        worker.startAutoPlay();

        assertEquals(List.of("loaded", "showed"), recorder.events);
        assertNotNull(worker.getAdInfo());
    }

    @Test
    public void autoPlayWorkerPassesOnTheCloseOfTheShownAd() {
        RuntimeConfig.setEnabled(false);
        AdConfigCache.savePositionConfig("906", configWithOneSource());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder() {
            @Override
            public void onAdClosed() {
                events.add("closed");
            }
        };

        new AutoPlayAdWorker(activity, new SceneAdRequest("906"), null, recorder) {
            @Override
            protected AdLoader createLoader(AdSource source, PositionConfigBean.PositionConfigItem item, IAdListener listener) {
                return new StandInLoader(activity, source, item, listener, getParams(), getPosition()) {
                    @Override
                    protected void doShow(Activity activity) {
                        super.doShow(activity);
                        // the user closes the ad later
                        new Handler(Looper.getMainLooper()).post(adListener::onAdClosed);
                    }
                };
            }
        }.startAutoPlay();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("loaded", "showed", "closed"), recorder.events);
    }

    @Test
    public void restrictedLoadFailsWithoutLoading() {
        RuntimeConfig.setEnabled(true);
        AdConfigCache.savePositionConfig("902", configWithOneSource());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();

        autoPlayWorker(activity, "902", recorder).startAutoPlay();

        assertEquals(List.of("failed"), recorder.events);
    }

    @Test
    public void positionWithoutSourcesFails() {
        PositionConfigBean empty = new PositionConfigBean();
        empty.setAdConfig(new ArrayList<>());
        AdConfigCache.savePositionConfig("903", empty);
        Recorder recorder = new Recorder();

        worker(Robolectric.buildActivity(Activity.class).setup().get(), "903", recorder).load();

        assertEquals(List.of("failed"), recorder.events);
    }

    @Test
    public void countdownTicksAgainWhenStartedAfterStop() throws InterruptedException {
        PlaqueCountdownTimer timer = PlaqueCountdownTimer.getInstance();
        CountDownLatch first = new CountDownLatch(1);
        timer.startWithListener(remaining -> first.countDown());
        assertTrue(first.await(2, TimeUnit.SECONDS));
        timer.stop();

        CountDownLatch again = new CountDownLatch(1);
        timer.startWithListener(remaining -> again.countDown());
        try {
            assertTrue(again.await(2, TimeUnit.SECONDS));
        } finally {
            timer.stop();
        }
    }

    @Test
    public void intervalTimerRestartedAfterAPauseCountsFromTheFullTime() {
        io.reactivex.schedulers.TestScheduler clock = new io.reactivex.schedulers.TestScheduler();
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        io.reactivex.plugins.RxJavaPlugins.setSingleSchedulerHandler(scheduler -> io.reactivex.schedulers.Schedulers.trampoline());
        io.reactivex.android.plugins.RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> io.reactivex.schedulers.Schedulers.trampoline());
        try {
            List<Long> remaining = new ArrayList<>();
            RxIntervalTimer timer = RxIntervalTimer.builder().setCount(10).setTickConsumer(remaining::add).build();
            timer.start();
            clock.advanceTimeBy(3, TimeUnit.SECONDS);
            timer.pause();
            timer.resume();
            timer.restart();
            clock.advanceTimeBy(2, TimeUnit.SECONDS);
            timer.pause();
            timer.resume();
            clock.triggerActions();
            // two seconds of the restarted count have passed, not those before the restart too
            assertEquals(Long.valueOf(8), remaining.get(remaining.size() - 1));
            timer.cancelTimer();
        } finally {
            io.reactivex.plugins.RxJavaPlugins.reset();
            io.reactivex.android.plugins.RxAndroidPlugins.reset();
        }
    }

    @Test
    public void plaqueAfterSplashFinishesWithoutAnActivityToShowOn() {
        ActivityUtils.finishAllActivities();
        List<String> finished = new ArrayList<>();
        INewUserService service = new INewUserService() {
            @Override
            protected void startSpeedUpPage() {
                finished.add("new user");
            }
        };
        service.observeNewUser(isNewUser -> finished.add("finished"));

        service.preLoadPlaqueAfterSplash();
        // back from the wallpaper settings: the plaque's turn
        service.onActivityResult(null);

        assertEquals(1, finished.size());
    }

    private static CompletionHandler handler(List<String> answers) {
        return new CompletionHandler() {
            @Override
            public void complete(String result) {
                answers.add("complete");
            }

            @Override
            public void setProgressData(String value) {
                answers.add("progress");
            }
        };
    }

    @Test
    public void preloadingTheSameCodeAgainAnswersTheNewHandler() throws Exception {
        // restricted: each load fails at once, which completes the handler of its preload
        VideoAdSupport support = new VideoAdSupport();
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();

        support.preloadAd(new JSONObject(), handler(first), null);
        support.preloadAd(new JSONObject(), handler(second), null);

        assertEquals(List.of("complete"), first);
        assertEquals(List.of("complete"), second);
    }

    @Test
    public void behaviorTrackerCountsShowsAndHighEcpm() {
        // The tracker keeps its running totals in memory once read: the first calls line them up
        // with the store of this test's application.
        AdBehaviorTracker tracker = AdBehaviorTracker.getInstance();
        tracker.trackVideoShow();
        int shows = ReflectUtils.getInt(AdLimitKeys.FIRST_TWO_DAYS_SHOW_TIMES);
        tracker.trackVideoShow();
        assertEquals(shows + 1, ReflectUtils.getInt(AdLimitKeys.FIRST_TWO_DAYS_SHOW_TIMES));

        tracker.onEcpmReported(80, "1");
        int over50 = ReflectUtils.getInt(AdLimitKeys.OVER_50ECPM_TIMES);
        tracker.onEcpmReported(40, "1");
        tracker.onEcpmReported(50, "1");
        assertEquals(over50 + 1, ReflectUtils.getInt(AdLimitKeys.OVER_50ECPM_TIMES));
    }

    @Test
    public void applicationGivesTheAdSdkItsParamsForTheReporters() {
        SceneAdParams params = SceneAdSdk.getParams();
        assertSame(MainActivity.class, params.getMainActivityClass());
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), params.getAppPackageName());
        // reads the params' group-package flag
        AdStatisticsReporter.reportAdPosRequest(new StatisticsAdBean());
    }

    @Test
    public void configCacheRoundTrips() {
        AdConfigCache.savePositionConfig("904", configWithOneSource());

        PositionConfigBean read = AdConfigCache.getPositionConfig("904");

        assertTrue(read.isCache());
        assertEquals("slot-1", read.getAdConfig().get(0).getAdId());
        assertEquals(2, read.getAdConfig().get(0).getAdType());
        assertNull(AdConfigCache.getPositionConfig("905"));
    }

    @Test
    public void adSwitchIsStoredAndAnnounced() {
        AdSettings config = AdSettings.getInstance();

        config.setSwitchAndNotify(false);
        assertFalse(config.isRecycleEnabled());
        assertFalse(EventBus.getDefault().getStickyEvent(AdSwitchEvent.class).isAllowed());

        config.setSwitchAndNotify(true);
        assertTrue(config.isRecycleEnabled());
        // The switch's hidden key is UsageTimer's too (a long) in the same store: leave it unset, as nothing in the app sets it.
        DefaultPrefsStore.of(RuntimeEnvironment.getApplication()).remove(StringCipher.encrypt("")).commit();
    }
}
