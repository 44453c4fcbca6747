/*
 * Exercises the content SDK under Robolectric. Each test starts from setUp's ContentSdk init with
 * empty keys, then drives one of these: a load, a URL launch, a service registration or a scene
 * entry. It then checks the callbacks, started Intents or views that result. Listener keeps
 * whatever a load hands back so assertions can read it later, and await pumps the main looper
 * while network threads deliver their answers. The novel test calls ContentSdk.init again with
 * non-empty keys, so within that test the first load must come before the re-init.
 */
package com.velsania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.obraren.content.ContentActivity;
import com.obraren.content.ContentKeyConfig;
import com.obraren.content.ContentLSFragment;
import com.obraren.content.ContentParams;
import com.obraren.content.ContentSdk;
import com.obraren.content.ContentType;
import com.obraren.content.info.InfoListener;
import com.obraren.content.info.InfoLoader;
import com.obraren.content.info.InfoParams;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.module.IXiaomanSceneModule;
import com.obraren.content.module.Module;
import com.obraren.content.novel.NovelListener;
import com.obraren.content.novel.NovelLoader;
import com.obraren.content.novel.NovelParams;
import com.obraren.content.novel.XiaomanFragment;
import com.obraren.content.scene.xiaoman.SceneXiaomanActivity;
import com.obraren.content.scene.xiaoman.XiaomanEntrance;
import com.obraren.content.scene.xiaoman.XiaomanEntranceMaterial;
import com.obraren.content.scene.xiaoman.XiaomanExtra;
import com.obraren.content.base.R;
import com.obraren.sceneadsdk.base.services.IModuleLSService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.base.services.function.ls.LSContainer;
import com.syrivio.core.CampaignFragment;
import com.velsania.scene.xiaoman.XiaomanCampaignCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The content SDK's jobs: content loads, the launch handler, the lock-screen page, the Xiaoman novel and scene. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    /**
     * Taken from Robolectric afresh in every setUp, so no test sees another test's application
     * object.
     */
    private Application app;

    /** Records what a load hands back. */
    static class Listener implements InfoListener, NovelListener {
        /**
         * Keeps every error message in arrival order, so one listener shared across several loads
         * can be counted, such as 1 then 2 in the platform test.
         */
        final List<String> errors = new ArrayList<>();
        /**
         * Stays null until a novel load succeeds; a later success overwrites it.
         */
        NovelLoader novelLoader;
        InfoLoader infoLoader;

        @Override
        public void onLoaded(@NonNull InfoLoader loader, @Nullable List<String> channels) { infoLoader = loader; }

        @Override
        public void onLoaded(NovelLoader loader) { novelLoader = loader; }

        @Override
        public void onLoadedError(String message) { errors.add(message); }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The empty key pair makes any module that needs real keys fail its own init, and the
        // Xiaoman test relies on that failure for its first load.
        ContentSdk.init(app, new ContentParams(false, new ContentKeyConfig("", "")));
    }

    /** Lets the Volley threads answer on the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // 20 s deadline: the loop ends on either success or timeout, so a missing answer shows up
        // as a failed assertion rather than a hung test.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            // Answers are posted to the main looper, and idle runs them. Without it the listener
            // would never be called.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Builds the config a server would return. Only the platform varies; sourceId "src1" is what
     * the novel test later reads back as the reader's placeId.
     */
    private static ContentConfig config(String platform) {
        ContentConfig config = new ContentConfig();
        config.platform = platform;
        config.sourceId = "src1";
        config.adPosId = "ad1";
        return config;
    }

    @Test
    public void infoLoadWithoutServerEndsInOnLoadedError() throws InterruptedException {
        Listener listener = new Listener();
        // No server is reachable in the test, so this load can only end on the error path, which
        // await waits for.
        ContentSdk.api().load(app, InfoParams.newBuilder("13").pageSize(10).listener(listener).build());
        await(() -> !listener.errors.isEmpty());
        // Exactly one message: the failed load reports once, not once per retry or page.
        assertEquals(1, listener.errors.size());
        // The host is unreachable here: CommerceErrors turns Volley's no-connection error into the user's message.
        assertEquals(app.getString(R.string.content_sdk_error_message_no_network), listener.errors.get(0));
    }

    @Test
    public void configPlatformPicksTheModuleOrReportsError() {
        Listener listener = new Listener();
        // onResponse is called directly, skipping the network, to test only how the config's
        // platform is dispatched.
        new ContentLoader(app).withInfoParams(InfoParams.newBuilder("c").listener(listener).build()).onResponse(config("unknown"));
        assertEquals("资讯暂不支持 : unknown平台", listener.errors.get(0));

        // Known platform without a module for it: the default module only logs, no callback.
        new ContentLoader(app).withInfoParams(InfoParams.newBuilder("c").listener(listener).build()).onResponse(config("baidu"));
        new ContentLoader(app).withInfoParams(InfoParams.newBuilder("c").listener(listener).build()).onResponse(config("csj_info"));
        // Still one error after the two known platforms, which shows neither of them reached
        // onLoadedError.
        assertEquals(1, listener.errors.size());

        // A video config for a novel request is not supported.
        new ContentLoader(app).withNovelParams(NovelParams.newBuilder("c").listener(listener).build()).onResponse(config("ks_video"));
        assertEquals("小说暂不支持 : ks_video平台", listener.errors.get(1));
        // Null params with a null error must neither throw nor call any listener, so the count
        // stays at 2.
        new ContentLoader(app).withInfoParams(null).onErrorResponse(null);
        assertEquals(2, listener.errors.size());
    }

    @Test
    public void xiaomanNovelLoadsOnlyOnceItsKeysInitialisedTheSdk() {
        // A real activity is needed because the novel loader starts its reader from the activity
        // given to withActivity.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Listener listener = new Listener();
        NovelParams params = NovelParams.newBuilder("n").userId("u1").listener(listener).build();

        // setUp gave empty keys: nativeInit failed, so checkInit stops the load.
        new ContentLoader(activity).withActivity(activity).withNovelParams(params).onResponse(config("xiaoman"));
        assertNull(listener.novelLoader);

        // Re-init with non-empty keys. The same params object is reused, so the same listener now
        // receives the loader.
        ContentSdk.init(app, new ContentParams(false, new ContentKeyConfig("key", "secret")));
        new ContentLoader(activity).withActivity(activity).withNovelParams(params).onResponse(config("xiaoman"));
        assertNotNull(listener.novelLoader);
        assertEquals(ContentType.NOVEL_XIAOMAN, listener.novelLoader.getType());
        assertTrue(listener.novelLoader.loadFragment() instanceof XiaomanFragment);

        // The reader is started from the activity, so the Intent is read from the activity's
        // shadow rather than the application's.
        listener.novelLoader.startActivity();
        Intent reader = shadowOf(activity).getNextStartedActivity();
        assertEquals("iwangzha.com.novel.activity.WebActivity", reader.getComponent().getClassName());
        // placeId comes from the config's sourceId and userId from NovelParams, so the two sources
        // are checked together.
        assertEquals("src1", reader.getStringExtra("placeId"));
        assertEquals("u1", reader.getStringExtra("userId"));
    }

    @Test
    public void contentUrlHandlerStartsContentActivity() throws InterruptedException {
        ContentUrlHandler handler = new ContentUrlHandler();
        // Only type "content" is accepted. Each field of param maps to one of the intent extras
        // checked below.
        assertTrue(handler.tryLaunch(app, "{\"type\":\"content\",\"param\":{\"title\":\"News\",\"contentId\":\"c9\","
                + "\"backToApp\":true,\"sessionId\":\"s1\"}}"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("News", intent.getStringExtra("intent_extra_title"));
        assertEquals("c9", intent.getStringExtra("intent_extra_content_id"));
        assertTrue(intent.getBooleanExtra("intent_extra_back", false));
        assertEquals("s1", intent.getStringExtra("intent_extra_session_id"));
        // NEW_TASK is needed because the launch comes from the application context, not from an
        // activity.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // The page's title line gives way to the load's error (no server here).
        ContentActivity page = Robolectric.buildActivity(ContentActivity.class, intent).setup().get();
        // The title is the first child of the first child of the content root, so this lookup
        // depends on the page's view layout.
        TextView title = (TextView) ((ViewGroup) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        await(() -> !"News".equals(title.getText().toString()));
        assertEquals(app.getString(R.string.content_sdk_error_message_no_network), title.getText().toString());

        // An unsupported type and text that does not parse as JSON both return false.
        assertFalse(handler.tryLaunch(app, "{\"type\":\"web\",\"param\":{}}"));
        assertFalse(handler.tryLaunch(app, "not json"));
        // Null confirms that neither rejected call left a started activity behind.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void contentApiRegistersTheLockScreenPage() {
        final LSContainer[] installed = new LSContainer[1];
        // The current service is saved so the finally block can put it back and later tests see
        // the original registration.
        IModuleLSService before = ServiceLocator.getService(IModuleLSService.class);
        // The lambda stands in for the lock-screen service and records the container that the
        // ContentApiImpl constructor hands over.
        ServiceLocator.register(IModuleLSService.class, container -> installed[0] = container);
        try {
            new ContentApiImpl();
        } finally {
            ServiceLocator.register(IModuleLSService.class, before);
        }
        // Constructing the API alone registers a container whose content is a ContentLSFragment.
        assertTrue(installed[0].getContent() instanceof ContentLSFragment);
    }

    @Test
    public void xiaomanSceneStartsItsPageAndEntranceAsksForMaterials() {
        // The scene data travels under "intent_extra_data" both on the activity route and, as
        // checked below, in the fragment's arguments.
        ContentSdk.api().launchXiaoman("scene-data").startActivity(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SceneXiaomanActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("scene-data", intent.getStringExtra("intent_extra_data"));
        assertEquals("scene-data", ContentSdk.api().launchXiaoman("scene-data").getFragment()
                .getNativeFragment().getArguments().getString("intent_extra_data"));

        final List<String> results = new ArrayList<>();
        // Module.get resolves the scene module, which gives an entrance for placement "place1".
        XiaomanEntrance entrance = Module.get(IXiaomanSceneModule.class).loadEntrance("place1");
        entrance.loadMaterial(new XiaomanEntrance.MaterialListener() {
            @Override
            public void onSuccess(XiaomanEntranceMaterial material) { results.add("ok"); }

            @Override
            public void onError(String code, String message) { results.add("error " + code); }
        });
        // No looper is idled here, so the test expects the error with code -1 to have arrived by
        // the time loadMaterial returns, and onSuccess never to have run.
        assertEquals("[error -1]", results.toString());
    }

    @Test
    public void campaignCallbackTellsTheHostLoadingDoneAndFinish() {
        final List<String> host = new ArrayList<>();
        XiaomanCampaignCallback callback = new XiaomanCampaignCallback("v", "o", CampaignFragment.newInstance("u"));
        callback.setLoading(visibility -> host.add("loading " + visibility));
        callback.setExtraFunction(new XiaomanExtra() {
            @Override
            public void onReceivedTitle(String title) { host.add("title " + title); }

            @Override
            public void onFinishActivity() { host.add("finish"); }
        });
        // Progress 60 produces no host event and 100 produces a single loading call. The order in
        // the list then shows the title, and onSuccess turning into the host's finish.
        callback.onProgressChanged(60);
        callback.onProgressChanged(100);
        callback.onReceivedTitle("T");
        callback.onSuccess("place");
        assertEquals("[loading 4, title T, finish]", host.toString());

        // After release, neither onSuccess nor showAd reaches the host again, so the list stays at
        // three entries.
        callback.release();
        callback.onSuccess("place");
        callback.showAd("{\"adType\":\"1\"}");
        assertEquals(3, host.size());
    }
}
