package com.tools.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.obraren.tool.core.bus.LiveDataBus;
import com.obraren.tool.databinding.CommonTitleBarBinding;
import com.obraren.tool.launch.BaseLaunchActivity;
import com.tools.base.activity.BaseBindActivity;
import com.tools.base.fragment.BaseBindingFragment;
import com.tools.base.live.LiveDecoration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.obraren.base.ext.StringExtKt;
import com.obraren.sceneadsdk.base.utils.ServerTimeUtils;
import com.obraren.sceneadsdk.base.utils.TimeUtils;

import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import unnamed.AnimatorResourceLoader;
import unnamed.ApplicationHelper;
import unnamed.ArgbEvaluator;
import unnamed.FileHelper;
import unnamed.FloatingTipManager;
import unnamed.StatusBarUtils;
import unnamed.TextSpanHelper;

import android.Manifest;
import android.content.Intent;

import com.obraren.tool.utils.permission.PermissionGuideActivity;

/**
 * Core (b), shared UI: the event bus, the binding activity, the title bar, the splash's privacy
 * step and the one-shot live data.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreUiTest {

    @Test
    public void eventBusDeliversPostsAndStickyEventsByType() throws InterruptedException {
        List<String> got = new ArrayList<>();
        LiveDataBus.post("coreui-k", "before");
        LiveDataBus.observeString("coreui-k", null, got::add);
        LiveDataBus.post("coreui-k", "one");
        LiveDataBus.post("coreui-k", 2);
        // A plain event sent before subscribing is not delivered; an Integer is not a String.
        assertEquals(List.of("one"), got);
        // Posts from another thread all arrive, in order.
        Thread worker = new Thread(() -> {
            LiveDataBus.post("coreui-k", "two");
            LiveDataBus.post("coreui-k", "three");
        });
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("one", "two", "three"), got);

        LiveDataBus.postSticky("coreui-s", Integer.class, 7);
        List<Integer> sticky = new ArrayList<>();
        LiveDataBus.observe("coreui-s", null, Integer.class, sticky::add);
        assertEquals(List.of(7), sticky);
    }

    public static class TitleActivity extends BaseBindActivity<CommonTitleBarBinding> {
        final List<String> calls = new ArrayList<>();

        View root() {
            return binding.getRoot();
        }

        @Override
        protected CommonTitleBarBinding getBinding(@NonNull LayoutInflater inflater) {
            return CommonTitleBarBinding.inflate(inflater);
        }

        @Override
        protected void initView() {
            calls.add("initView:" + (binding != null));
        }

        @Override
        protected void initData() {
            calls.add("initData");
        }
    }

    @Test
    public void bindActivityShowsBindingThenRunsInitViewAndInitData() {
        TitleActivity activity = Robolectric.buildActivity(TitleActivity.class).setup().get();
        assertEquals(List.of("initView:true", "initData"), activity.calls);
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertSame(activity.root(), content.getChildAt(0));
    }

    @Test
    public void titleBarBackClickReachesListener() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        BaseCustomTitleBar bar = new BaseCustomTitleBar(activity);
        bar.onFinishInflate();
        List<View> clicked = new ArrayList<>();
        bar.setOnBackClickListener(clicked::add);
        assertEquals(View.VISIBLE, bar.getBackImg().getVisibility());
        bar.getBackImg().performClick();
        assertEquals(List.of(bar.getBackImg()), clicked);
        bar.setTitle("T");
        assertEquals("T", bar.getTitleView().getText().toString());
    }

    @Test
    public void tileRunsTheActionRegisteredUnderItsCurrentText() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TopViewBottomTextView tile = new TopViewBottomTextView(activity);
        tile.onFinishInflate();
        List<String> ran = new ArrayList<>();
        tile.setClickAction("other", () -> ran.add("other"));
        tile.setClickActionForCurrentText(() -> ran.add("current"));
        tile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("current"), ran);
    }

    public static class Splash extends BaseLaunchActivity {
        final List<String> calls = new ArrayList<>();

        @Override
        protected void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            checkPrivacy();
        }

        @Override
        protected void doSomethingAfterAuditRequest(boolean isAutoAgree) {
            calls.add("after:" + isAutoAgree);
        }

        @Override
        protected void loadAd() {
            calls.add("loadAd");
        }
    }

    @Test
    public void privacyIsAskedOnceThenAutoAgreed() {
        Splash first = Robolectric.buildActivity(Splash.class).setup().get();
        assertTrue(first.calls.isEmpty());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("loadAd", "after:false"), first.calls);

        Splash second = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(List.of("loadAd", "after:true"), second.calls);
    }

    @Test
    public void privacyRefusedClosesTheSplash() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertTrue(splash.calls.isEmpty());
    }

    @Test
    public void onceObserverSeesOneValueAndLeaves() {
        LiveDecoration<Integer> live = new LiveDecoration<>();
        List<Integer> got = new ArrayList<>();
        Observer<Integer> observer = got::add;
        live.observeForeverOnce(observer);
        live.setValue(1);
        live.setValue(2);
        assertEquals(List.of(1), got);
        assertFalse(live.hasObservers());
    }

    @Test
    public void wifiNameIsTheConnectedSsidUnquotedAndKeptUntilRefresh() {
        Context context = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Home");
        shadowOf(wifi).setConnectionInfo(info);
        ApplicationHelper.refresh();
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // On mobile data there is no connected Wi-Fi name.
        assertFalse(ApplicationHelper.isWifiConnected(context));
        assertEquals("", ApplicationHelper.getWifiName(context));
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals("Home", ApplicationHelper.getWifiName(context));

        shadowOf(info).setSSID("Office");
        assertEquals("Home", ApplicationHelper.getConnectedSsid(context));
        ApplicationHelper.refresh();
        assertEquals("Office", ApplicationHelper.getConnectedSsid(context));
    }

    @Test
    public void animatorResourceKeepsItsDurationAndNoDelay() {
        Context context = RuntimeEnvironment.getApplication();
        com.nineoldandroids.animation.ValueAnimator animator = (com.nineoldandroids.animation.ValueAnimator)
                AnimatorResourceLoader.loadAnimator(context, android.R.animator.fade_in);
        assertEquals(context.getResources().getInteger(android.R.integer.config_mediumAnimTime), animator.getDuration());
        assertEquals(0, animator.getStartDelay());
    }

    @Test
    public void colorHalfwayFromOpaqueToClearIsHalfClear() {
        assertEquals(0x80000000, new ArgbEvaluator().evaluate(0.5f, 0xff000000, 0x00000000));
    }

    @Test
    public void underlineMarksTheTargetTextWhereItStands() {
        android.text.SpannableStringBuilder builder = new android.text.SpannableStringBuilder("read the terms");
        TextSpanHelper.addUnderline(builder, "terms");
        android.text.style.UnderlineSpan span = builder.getSpans(0, builder.length(), android.text.style.UnderlineSpan.class)[0];
        assertEquals(9, builder.getSpanStart(span));
        assertEquals(14, builder.getSpanEnd(span));
        assertSame(builder, TextSpanHelper.addUnderline(builder, "longer than the whole text"));
    }

    @Test
    public void statusBarPaddingKeepsAWrappedHeightWrapped() {
        android.widget.FrameLayout group = new android.widget.FrameLayout(RuntimeEnvironment.getApplication());
        group.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        StatusBarUtils.addStatusBarPadding(group);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, group.getLayoutParams().height);
        assertTrue(group.getPaddingTop() > 0);
    }

    @Test
    public void tipWithNoActivityOnTopShowsNothing() {
        FloatingTipManager.getInstance().showWithIcon("tip", 0);
    }

    @Test
    public void clockFollowsTheServerOnceItSentItsTime() {
        long serverNow = System.currentTimeMillis() + 3_600_000L;
        ServerTimeUtils.updateServerTime(serverNow);
        ServerTimeUtils.updateServerTime(0);
        assertTrue(Math.abs(TimeUtils.getCurrentTime() - serverNow) < 5_000);
    }

    @Test
    public void configNumbersReadAsZeroWhenMissingOrNotANumber() {
        assertEquals(12, StringExtKt.toInt(" 12 "));
        assertEquals(0, StringExtKt.toInt((String) null));
        assertEquals(0, StringExtKt.toInt("x"));
    }

    @Test
    public void debugFileKeepsOneLineAKeyAndSizesGetUnits() {
        FileHelper.saveKeyValue("LOGCAT", "/coreui.txt", "TRUE");
        FileHelper.saveKeyValue("SECRET", "/coreui.txt", "s1");
        FileHelper.saveKeyValue("LOGCAT", "/coreui.txt", "FALSE");
        assertEquals("FALSE", FileHelper.readValue("/coreui.txt", "LOGCAT"));
        assertEquals("s1", FileHelper.readValue("/coreui.txt", "SECRET"));
        assertEquals("", FileHelper.readValue("/none.txt", "LOGCAT"));

        assertEquals("512B", FileHelper.formatSize(512));
        assertEquals("1.5KB", FileHelper.formatSize(1536));
        assertEquals("2MB", FileHelper.formatSize(2 * FileHelper.BYTES_PER_MB));
    }

    @Test
    public void permissionGuideHandsTheResultBackAndCloses() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppCompatActivity caller = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> result = new ArrayList<>();
        PermissionGuideActivity.launch(caller, "tips", (allGranted, granted, denied) ->
                result.add(allGranted + ":" + granted + ":" + denied), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(PermissionGuideActivity.class.getName(), started.getComponent().getClassName());
        PermissionGuideActivity guide = Robolectric.buildActivity(PermissionGuideActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("true:[" + Manifest.permission.WRITE_EXTERNAL_STORAGE + "]:[]"), result);
        assertTrue(guide.isFinishing());
    }

    public static class TitleFragment extends BaseBindingFragment<CommonTitleBarBinding> {
        final List<String> calls = new ArrayList<>();

        @Override
        protected CommonTitleBarBinding getBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
            return CommonTitleBarBinding.inflate(inflater, container, false);
        }

        @Override
        protected void initView() {
            calls.add("initView");
        }

        @Override
        protected void initData() {
            calls.add("initData");
        }

        @Override
        protected void initListener() {
            calls.add("initListener");
        }

        @Override
        public void lazyInit() {
            calls.add("lazyInit");
        }
    }

    @Test
    public void bindingFragmentInitsOnViewAndLazyInitsOnceOnResume() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TitleFragment fragment = new TitleFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.onPause();
        fragment.onResume();
        assertEquals(List.of("initView", "initData", "initListener", "lazyInit"), fragment.calls);
        assertNotNull(fragment.getActivityResultLauncher());
        assertFalse(fragment.onBackPressed());
    }
}
