/*
 * Exercises the H5 game host under Robolectric. setUp resets the static state of H5GameService and
 * H5GameListener and sends every HttpUtils request to loopback, so server calls fail quickly. The
 * tests then drive startGame, the H5GameActivity screen and that screen's service bridge. The
 * launch test expects an empty URL to be refused and a second launch during one to show a toast.
 * It also expects the failed sign-in to clear gameLaunching and configReady without starting a
 * screen. The screen tests call bridge handlers and compare the javascript: URL each one loads
 * into the page.
 */
package com.cyvaza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bx.syrivio.bean.CyvaZaBean;
import com.cyvaza.gamesdk.R;
import com.cyvaza.gamesdk.activity.H5GameActivity;
import com.cyvaza.opensdk.AppUserInfo;
import com.cyvaza.opensdk.H5GameConfig;
import com.syrivio.core.H5GameListener;
import com.syrivio.core.SyriVio;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.util.Collections;

import okhttp3.OkHttpClient;

/** The H5 game host: its launch, and its screen's bridge handlers with H5GameListener as the game API. */
@RunWith(RobolectricTestRunner.class)
public class H5GameServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Requests of the game host go to this machine, where nothing listens.
        HttpUtils.client = new OkHttpClient.Builder()
                .dns(host -> Collections.singletonList(InetAddress.getLoopbackAddress())).build();
        SyriVio.init(app);
        // These statics outlive a test in one run. Setting them here stops one test's failed
        // sign-in, which clears configReady, from reaching the next test.
        H5GameService.setConfigReady(true);
        H5GameService.gameLaunching = false;
        H5GameService.saveGameConfig(app, new H5GameConfig(new H5GameListener(), false));
        H5GameService.saveUserInfo(app, new AppUserInfo("u1", "nick", "https://img.example/u1.png"));
        // The bridge works on the current game, so a new bean with id g1 matches the gameId extras
        // the screen test passes.
        H5GameListener.currentGame = new CyvaZaBean();
        H5GameListener.currentGame.gameId = "g1";
    }

    /**
     * Runs everything queued on the main looper, so any handler that posts its page load has done
     * so before the last loaded URL is read.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchEndsInTheSignInFailure() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty URL is refused before the flag is set, so gameLaunching stays false and the
        // next call is a real launch.
        H5GameService.startGame(activity, 1, "g1", "");
        assertFalse(H5GameService.gameLaunching);
        H5GameService.startGame(activity, 1, "g1", "https://game.example/");
        assertTrue(H5GameService.gameLaunching);
        // A launch while gameLaunching is true only shows the waiting toast and starts nothing.
        H5GameService.startGame(activity, 1, "g1", "https://game.example/");
        assertEquals("游戏启动中，请稍候...", ShadowToast.getTextOfLatestToast());
        // The sign-in request does not finish within startGame. Polling up to 500 times with 20 ms
        // sleeps (about 10 seconds) and an idled looper lets its failure callback clear the flag.
        for (int i = 0; i < 500 && H5GameService.gameLaunching; i++) {
            Thread.sleep(20);
            idle();
        }
        assertFalse(H5GameService.gameLaunching);
        assertFalse(H5GameService.configReady);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Until a sign-in succeeds, the config stays locked.
        assertNull(H5GameService.getGameConfig(activity));
    }

    @Test
    public void screenRunsTheBridgeHandlers() {
        // buildScript embeds this stored JSON as an escaped, quoted string argument of
        // window.initLocalStorageServerData, as the assertion below checks.
        SpUtils.put(app, "savedUserGameData", "{\"level\":3}", true);
        Intent intent = new Intent(app, H5GameActivity.class)
                .putExtra("gameMode", 1).putExtra("gameId", "g1").putExtra("openGameId", "g1")
                .putExtra("url", "https://game.example/index.html");
        H5GameActivity activity = Robolectric.buildActivity(H5GameActivity.class, intent).setup().get();
        H5GameService service = ReflectionHelpers.getField(activity, "service");
        WebView webView = activity.findViewById(R.id.wvGameMain);
        android.webkit.WebView page = (android.webkit.WebView) webView.getView();
        assertEquals("https://game.example/index.html", shadowOf(page).getLastLoadedUrl());
        assertTrue(service.buildScript("u1").contains("window.initLocalStorageServerData(\"{\\\"level\\\":3}\");"));

        // Handlers answer through bmh.dispatchMessageFromNative with the callback id and a JSON
        // array passed as a string; startRound answers with an empty array.
        service.bridge.startRound("r1");
        idle();
        assertEquals("javascript:bmh.dispatchMessageFromNative('r1', '[]')", shadowOf(page).getLastLoadedUrl());
        // An unsent score asks before closing.
        activity.findViewById(R.id.btnClose).performClick();
        idle();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());

        service.bridge.fetchHighScore("h1");
        idle();
        // Inside the loaded URL the quotes of the array arrive backslash-escaped, because the
        // array travels as a single-quoted JavaScript string.
        assertEquals("javascript:bmh.dispatchMessageFromNative('h1', '[{\\\"maxScore\\\":9999,\\\"level\\\":100}]')",
                shadowOf(page).getLastLoadedUrl());
        // After this submit, the final close click finishes the activity directly instead of
        // asking.
        service.bridge.submitScore("s1", 50, false);
        idle();
        assertEquals("成绩提交成功：50", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:bmh.dispatchMessageFromNative('s1', '[{\\\"score\\\":50,\\\"rank\\\":100}]')",
                shadowOf(page).getLastLoadedUrl());

        activity.findViewById(R.id.btnClose).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screenWithoutSignedInUserFinishesWithAnError() {
        // Clearing both the cached userInfo and its stored copy under appUserInfo leaves no user.
        // The screen is expected to skip creating the WebView and show an error dialog instead.
        H5GameService.userInfo = null;
        SpUtils.remove(app, "appUserInfo");
        Intent intent = new Intent(app, H5GameActivity.class).putExtra("url", "https://game.example/");
        H5GameActivity activity = Robolectric.buildActivity(H5GameActivity.class, intent).setup().get();
        idle();
        assertNull(activity.findViewById(R.id.wvGameMain));
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
