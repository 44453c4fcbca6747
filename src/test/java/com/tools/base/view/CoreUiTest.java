package com.tools.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.obraren.tool.core.bus.EventBus2;
import com.obraren.tool.databinding.CommonTitleBarBinding;
import com.obraren.tool.launch.BaseLaunchActivity;
import com.tools.base.activity.BaseBindActivity;
import com.tools.base.live.LiveDecoration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Core (b), shared UI: the event bus, the binding activity, the title bar, the splash's privacy
 * step and the one-shot live data.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreUiTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        ARouter.init(app);
    }

    @Test
    public void eventBusDeliversPostsAndStickyEventsByType() {
        List<String> got = new ArrayList<>();
        EventBus2.post("coreui-k", "before");
        EventBus2.observeString("coreui-k", null, got::add);
        EventBus2.post("coreui-k", "one");
        EventBus2.post("coreui-k", 2);
        // A plain event sent before subscribing is not delivered; an Integer is not a String.
        assertEquals(List.of("one"), got);

        EventBus2.postSticky("coreui-s", Integer.class, 7);
        List<Integer> sticky = new ArrayList<>();
        EventBus2.observe("coreui-s", null, Integer.class, sticky::add);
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
}
