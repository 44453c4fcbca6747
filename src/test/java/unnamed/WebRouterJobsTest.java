package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.fastjson.JSON;
import com.obraren.content.ContentActivity;
import com.obraren.sceneadsdk.adcore.core.launch.LaunchTrigger;
import com.obraren.sceneadsdk.base.common.ad.SceneAdPath;
import com.obraren.sceneadsdk.base.services.ISupportService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.starbaba.web.handle.WebMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebRouterJobsTest {

    /** Records what the launch handlers hand to the support service. */
    private static class RecordingSupport implements ISupportService {
        final List<String> calls = new ArrayList<>();

        public void openJddDialog(Context c, int coin, int time, SceneAdPath p) { calls.add("jdd"); }
        public void openSignFuliActivity(Context c, Intent i) { calls.add("sign"); }
        public void openWheel(Context c, Intent i) { calls.add("wheel"); }
        public void launchWithdrawActivity(Context c) { calls.add("withdraw"); }
        public void LaunchGeneralDialog(Context c, int t, String s, SceneAdPath p) { calls.add("dialog"); }
    }

    @Test
    public void launchTriggerWalksTheChainAndReturnsTheHandlersAnswer() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecordingSupport support = new RecordingSupport();
        ServiceLocator.register(ISupportService.class, support);

        // Every handler's type is hidden (empty): no router JSON passes a check, NeverAllowPolicy ends it.
        assertFalse(LaunchTrigger.dispatch(activity, "{\"type\":\"wheel\",\"param\":{\"a\":1}}"));
        // Text that is not JSON: each handler catches its parse error and declines.
        assertFalse(LaunchTrigger.dispatch(activity, "not json"));
        assertEquals(0, support.calls.size());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // The content handler's type is plain: the chain reaches it past the seven hidden checks.
        assertTrue(LaunchTrigger.dispatch(activity,
                "{\"type\":\"content\",\"param\":\"{\\\"title\\\":\\\"News\\\"}\"}"));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ContentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("News", started.getStringExtra("intent_extra_title"));
        assertEquals(0, support.calls.size());
    }

    @Test
    public void aHandlerThatLaunchesEndsTheChain() {
        List<String> tried = new ArrayList<>();
        AbstractLaunchHandler first = new AbstractLaunchHandler() {
            @Override
            public boolean tryLaunch(Context context, String data) {
                tried.add("first:" + data);
                return data.startsWith("take");
            }
        };
        AbstractLaunchHandler second = new AbstractLaunchHandler() {
            @Override
            public boolean tryLaunch(Context context, String data) {
                tried.add("second:" + data);
                return false;
            }
        };
        first.setNextLaunchHandle(second);
        second.setNextLaunchHandle(new NeverAllowPolicy());

        assertTrue(first.doLaunch(null, "take"));
        assertFalse(first.doLaunch(null, "pass"));
        assertEquals("[first:take, first:pass, second:pass]", tried.toString());
    }

    @Test
    public void routeNavigatorStopsAtItsHiddenRoutePath() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Query parameters are read; then ARouter refuses the hidden (empty) page path.
        assertThrows(HandlerException.class,
                () -> RouteNavigator.navigateFromString("wifipro://page?title=a&show=TRUE", activity));
        // The statistic route runs the launch chain (which declines) and has no hidden stat key to send.
        RouteNavigator.trackUri("wifipro://stat?launch=x&config=%7B%7D");
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void webBridgeHandlerTakesAPageMessage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WebBridgeHandler handler = new WebBridgeHandler();
        // As the web module hands it on: the outer action and the inner message in params.
        WebMessage message = new WebMessage();
        message.action = "";
        message.params = JSON.parseObject("{\"action\":\"\",\"params\":{\"path\":\"a.mp3\"}}");
        // All six sub-actions are hidden (empty): the first, WeChat sign-in, takes it; the sign-in SDK cancels.
        assertTrue(handler.handle(activity, message));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("cancel", ShadowLog.getLogsForTag("DebugLogger").get(0).msg);

        WebMessage other = new WebMessage();
        other.action = "page";
        assertFalse(handler.handle(activity, other));
    }

    @Test
    public void voicePreloadWhoseSourceFailedIsPreparedAgainAndPlays() {
        String path = "/sdcard/voice-preload.mp3";
        org.robolectric.shadows.util.DataSource source = org.robolectric.shadows.util.DataSource.toDataSource(path);
        ShadowMediaPlayer.addException(source, new java.io.IOException("unreachable"));
        VoicePlayerHelper.play(path, false);

        ShadowMediaPlayer.resetStaticState();
        ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo());
        List<android.media.MediaPlayer> created = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
        VoicePlayerHelper.playOrPrepare(path);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, created.size());
        assertTrue(created.get(0).isPlaying());
        ShadowMediaPlayer.resetStaticState();
    }

    @Test
    public void voicePlayAskedWhileItsPreloadPreparesStartsOncePrepared() {
        String path = "/sdcard/voice-preparing.mp3";
        ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(5000, 300));
        List<android.media.MediaPlayer> created = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
        VoicePlayerHelper.play(path, false);
        VoicePlayerHelper.playOrPrepare(path);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals(1, created.size());
        assertTrue(created.get(0).isPlaying());
        ShadowMediaPlayer.resetStaticState();
    }

    @Test
    public void deeplinkReceiverHandsTheBroadcastDataToItsCallback() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> received = new ArrayList<>();
        DeeplinkReceiver.createReceiver(app, new DeeplinkReceiver.ReceiverCallback() {
            @Override
            public void onDataReceived(String data) {
                received.add("received:" + data);
            }

            @Override
            public void onDataUpdated(String data) {
                received.add("updated:" + data);
            }
        });
        // Actions, scheme and separator are hidden (empty): an empty separator splits between characters,
        // so a two-character data string hands on its second part, a longer one stays whole.
        app.sendBroadcast(new Intent("", Uri.parse(":q")));
        app.sendBroadcast(new Intent("", Uri.parse(":abc")));
        app.sendBroadcast(new Intent("other", Uri.parse(":z")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[received:q, received::abc]", received.toString());
    }
}
