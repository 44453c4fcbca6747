package com.obraren.tool.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import com.android.volley.VolleyError;
import com.obraren.business.net.NetManager;
import com.obraren.business.net.NetRequest;
import com.obraren.tool.bucket.AppBootstrap;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ProviderRouter;
import com.obraren.tool.statistics.CrashReportInitializer;
import com.obraren.tool.statistics.internal.crashreport.CrashReporter;
import com.obraren.wifipro.application.AppStartConfig;

import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;
import java.net.Socket;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import unnamed.ActivityLifecycleDispatcher;
import unnamed.FileHelper;
import unnamed.MmkvStore;
import unnamed.NetworkClient;
import unnamed.RuntimeConfig;
import unnamed.ServerConfigRequest;
import unnamed.TrustAllSocketFactory;

/**
 * Core (b), network and stores: the start, both network layers' failure paths, the stores.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreNetStoreTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("no callback came", done.getAsBoolean());
    }

    @Test
    public void applicationStartsBootstrapWhichDispatchesActivityLifecycle() {
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, AppBootstrap.getApplication());
        assertTrue(AppBootstrap.getInitCallback() instanceof AppStartConfig);

        List<String> events = new ArrayList<>();
        ActivityLifecycleDispatcher.ActivityLifecycleListener listener = new ActivityLifecycleDispatcher.ActivityLifecycleListener() {
            @Override public void onForeground(Activity activity) { events.add("foreground"); }
            @Override public void onBackground(Activity activity) { events.add("background"); }
            @Override public void onActivityCreated2(Activity activity) { events.add("created"); }
            @Override public void onActivityDestroyed(Activity activity) { events.add("destroyed"); }
        };
        ActivityLifecycleDispatcher.addListener(listener);
        try {
            ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
            controller.pause().stop().destroy();
        } finally {
            ActivityLifecycleDispatcher.removeListener(listener);
        }
        // The last started activity stopping sends the app to the background.
        assertEquals(java.util.Arrays.asList("created", "background", "destroyed"), events);
    }

    @Test
    public void overriddenRuntimeConfigRedirectsANewActivityToTheLauncher() {
        RuntimeConfig.setCachedFlag(false);
        RuntimeConfig.setStoredValue("user");
        RuntimeConfig.setEnabled(false);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).create().get();
            assertTrue(activity.isFinishing());
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals("com.obraren.wifipro.module.launch.LaunchActivity", next.getComponent().getClassName());
        } finally {
            RuntimeConfig.setEnabled(true);
        }
        assertFalse(Robolectric.buildActivity(Activity.class).create().get().isFinishing());
    }

    @Test
    public void mmkvStoreRoundTripsAndMovesSharedPreferencesIn() {
        MmkvStore store = MmkvStore.getInstance();
        store.putString("name", "hotspot");
        store.putInt("count", 3);
        store.putDouble("speed", 2.5);
        store.putStringSet("ssids", Collections.singleton("home"));
        assertEquals("hotspot", store.getString("name"));
        assertEquals(3, store.getInt("count"));
        assertEquals(2.5, store.getDouble("speed"), 0.0);
        assertEquals(Collections.singleton("home"), store.getStringSet("ssids"));
        // Read as another type, a value gives the default.
        assertEquals("x", store.getString("count", "x"));
        store.remove("name");
        assertFalse(store.hasKey("name"));

        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("legacy", Context.MODE_PRIVATE);
        prefs.edit().putInt("runs", 7).commit();
        store.init(app);
        store.setMigrateFromSharedPreferences(true);
        try {
            assertEquals(7, store.getInt("legacy", "runs", 0));
        } finally {
            store.setMigrateFromSharedPreferences(false);
        }
        assertTrue(prefs.getAll().isEmpty());
        assertEquals(7, store.getInt("legacy", "runs", 0));
    }

    @Test
    public void sdkRequestWithHiddenUrlEndsInErrorListener() throws InterruptedException {
        AtomicReference<VolleyError> error = new AtomicReference<>();
        AtomicReference<JSONObject> data = new AtomicReference<>();
        new ServerConfigRequest(RuntimeEnvironment.getApplication()).fetchConfig(1, data::set, error::set);
        await(() -> error.get() != null);
        assertNull(data.get());
    }

    @Test
    public void toolRequestsEndInOnFailure() throws InterruptedException {
        List<String> codes = Collections.synchronizedList(new ArrayList<>());
        IResponse<Boolean> callback = new IResponse<Boolean>() {
            @Override public void onSuccess(Boolean ok) { codes.add("success"); }
            @Override public void onFailure(String code, String msg) { codes.add(code); }
        };
        // The hidden host and path leave no URL at all.
        NetworkClient.getInstance(RuntimeEnvironment.getApplication()).fetchConfig(callback);
        // Nothing listens on port 1 here.
        NetManager.instance.request(new NetRequest.Builder()
                .setPath("http://127.0.0.1:1/wifi").setMethod(NetRequest.POST)
                .setParams(Collections.singletonMap("ssid", "home")).setCallback(callback).build());
        await(() -> codes.size() == 2);
        assertEquals(java.util.Arrays.asList("-1", "-1"), codes);
    }

    @Test
    public void answerIsParsedIntoTheCallbacksType() {
        IResponse<List<Map<String, Integer>>> list = new IResponse<List<Map<String, Integer>>>() {
            @Override public void onSuccess(List<Map<String, Integer>> data) { }
            @Override public void onFailure(String code, String msg) { }
        };
        List<Map<String, Integer>> parsed = HttpRequest.parse("[{\"a\":1}]", list);
        assertEquals(Integer.valueOf(1), parsed.get(0).get("a"));

        IResponse<String> text = new IResponse<String>() {
            @Override public void onSuccess(String data) { }
            @Override public void onFailure(String code, String msg) { }
        };
        assertEquals("{\"a\":1}", HttpRequest.parse("{\"a\":1}", text));
        assertNotNull(HttpRequest.parse("{\"a\":1}", null));
    }

    @Test
    public void hiddenRoutesGiveNoProviderButPopupAndOsServiceFallBack() {
        ProviderRouter router = ProviderRouter.getInstance();
        assertNull(router.getFifthProvider());
        assertNull(router.getSixthProvider());
        assertNotNull(router.getInitProvider());
        assertFalse(router.getOsServiceProvider().isInitialized());
    }

    @Test
    public void crashReportingFollowsItsPreference() {
        Application app = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        CrashReportInitializer.start(app);
        try {
            assertSame(CrashReporter.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
            // Shared preferences hold their listeners weakly: the switch still reaches it after a GC.
            System.gc();
            System.gc();
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("", false).commit();
            assertSame(before, Thread.getDefaultUncaughtExceptionHandler());
        } finally {
            CrashReporter.getInstance().stop();
        }
    }

    @Test
    public void savingAKeyKeepsAKeyThatContainsItsName() {
        FileHelper.saveKeyValue("PRD_CACHE", "/keys.txt", "a");
        FileHelper.saveKeyValue("CACHE", "/keys.txt", "b");
        assertEquals("a", FileHelper.readValue("/keys.txt", "PRD_CACHE"));
        FileHelper.saveKeyValue("PRD_CACHE", "/keys.txt", "c");
        assertEquals("b", FileHelper.readValue("/keys.txt", "CACHE"));
    }

    @Test
    public void trafficPackageKeepsItsThreeNightTrafficValues() {
        unnamed.TrafficPackageInfo info = com.alibaba.fastjson.JSON.parseObject(
                "{\"trafficAtNight\":1,\"trafficAtNightLast\":2,\"trafficAtNightExtra\":3}", unnamed.TrafficPackageInfo.class);
        assertEquals(1, info.trafficAtNight);
        assertEquals(2, info.trafficAtNightLast);
        assertEquals(3, info.trafficAtNightExtra);
    }

    @Test
    public void layeredSocketHostIsCheckedByTheFactorysVerifier() throws Exception {
        List<String> hosts = new ArrayList<>();
        TrustAllSocketFactory factory = new TrustAllSocketFactory(null);
        factory.setHostnameVerifier(new X509HostnameVerifier() {
            @Override public void verify(String host, SSLSocket ssl) { hosts.add(host); }
            @Override public void verify(String host, X509Certificate cert) { }
            @Override public void verify(String host, String[] cns, String[] subjectAlts) { }
            @Override public boolean verify(String host, SSLSession session) { return true; }
        });
        try (ServerSocket server = new ServerSocket(0);
             Socket plain = new Socket("127.0.0.1", server.getLocalPort())) {
            factory.createSocket(plain, "example.org", server.getLocalPort(), true).close();
        }
        assertEquals(Collections.singletonList("example.org"), hosts);
    }
}
