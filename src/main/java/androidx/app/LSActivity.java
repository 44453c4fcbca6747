/*
 * Builds the lock screen in onCreate and takes it down in onDestroy, which undoes each step in
 * reverse. onCreate fills the views, picks a background, adds the content fragment, registers four
 * receivers, creates the touch handler, records itself with b_2 and reports the show. The
 * receivers and the touch handler are constructed with this activity. The overridden
 * LockScreenView, Dismissible and ScrollHost methods below are the calls this activity exposes to
 * them. The controller's visible flag is true from onCreate until onDestroy.
 */
package androidx.app;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obraren.sceneadsdk.base.services.function.ls.LSContainer;
import com.zalvabex.sdk.BatteryMonitor;
import com.zalvabex.sdk.Dismissible;
import com.zalvabex.sdk.HomeKeyReceiver;
import com.zalvabex.sdk.LockScreenBlur;
import com.zalvabex.sdk.LockScreenComponents;
import com.zalvabex.sdk.LockScreenConstants;
import com.zalvabex.sdk.LockScreenController;
import com.zalvabex.sdk.LockScreenView;
import com.zalvabex.sdk.LockScrollTouchHandler;
import com.zalvabex.sdk.NotchHelper;
import com.zalvabex.sdk.PkgNoticeReceiver;
import com.zalvabex.sdk.R;
import com.zalvabex.sdk.ReceiverLifecycle;
import com.zalvabex.sdk.ScrollHost;
import com.zalvabex.sdk.TimeTickReceiver;
import com.zalvabex.sdk.WallpaperLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The lock screen: the container's content on its background (else the blurred wallpaper), a
 * time and charge row; a right drag past a third unlocks, Home or Recents closes it.
 */
public class LSActivity extends FragmentActivity implements LockScreenView, Dismissible, ScrollHost {

    /**
     * Filled once in onCreate and emptied in onDestroy after every entry is unregistered, so each
     * registration gets exactly one unregister.
     */
    private final List<ReceiverLifecycle> receivers = new ArrayList<>();
    private final WallpaperLoader wallpaperLoader = new LockScreenBlur();
    private LockScrollTouchHandler touchHandler;
    private View rootView;
    private View scrollView;
    private TextView timeView;
    private TextView chargeView;
    private View chargeIcon;
    /**
     * Returned by scrollEnable(). It starts true, so dragging works until setScrollEnable(false)
     * is called.
     */
    private boolean scrollEnable = true;

    /**
     * NEW_TASK lets the intent start from a context that is not an Activity, such as a receiver or
     * a service.
     */
    public static Intent generateLockScreenIntent(Context context) {
        return new Intent(context, LSActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 27 the Activity method takes the place of the window flag, which is deprecated
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        }
        NotchHelper.extendIntoCutout(this);
        setContentView(R.layout.ls_sdk_activity_lock);
        rootView = findViewById(R.id.ls_sdk_root);
        scrollView = findViewById(R.id.ls_sdk_scroll);
        timeView = findViewById(R.id.ls_sdk_time);
        chargeView = findViewById(R.id.ls_sdk_charge);
        chargeIcon = findViewById(R.id.ls_sdk_charge_icon);

        LockScreenController controller = LockScreenComponents.getLockScreen();
        // A container set on the controller wins, and the default container is the fallback.
        // Either may be null, and the next lines allow for that.
        LSContainer container = controller.getLSContainer() != null
                ? controller.getLSContainer() : controller.getDefaultContainer();
        Drawable background = container == null ? null : container.getBackground();
        // A container background is applied directly. The wallpaper is loaded only when there is
        // none, and a null drawable from the callback leaves the layout's own background.
        if (background != null) {
            rootView.setBackground(background);
        } else {
            wallpaperLoader.setCallback(new WallpaperLoader.DrawableCallback() {
                @Override
                public void onDrawableReady(Drawable drawable) {
                    if (drawable != null) {
                        rootView.setBackground(drawable);
                    }
                }
            });
            wallpaperLoader.recycle();
        }
        Fragment content = container == null ? null : container.getContent();
        // After recreation the fragment manager restores the earlier fragment itself, so the
        // content is added only on a fresh start.
        if (content != null && savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.ls_sdk_content, content).commit();
        }

        receivers.add(new TimeTickReceiver(this));
        receivers.add(new BatteryMonitor(this));
        receivers.add(new HomeKeyReceiver(this));
        receivers.add(new PkgNoticeReceiver(this));
        // Each receiver is registered against this activity. onDestroy unregisters them in the
        // same loop shape.
        for (ReceiverLifecycle receiver : receivers) {
            receiver.register(this);
        }
        touchHandler = new LockScrollTouchHandler(this);
        // Lets b_2.destroy() finish this screen from elsewhere. onDestroy removes the record
        // again.
        b_2.attach(this);

        // Marks the lock screen visible (cleared in onDestroy) and not locked, then counts this
        // showing in the settings.
        controller.setVisible(true);
        controller.setLocked(false);
        LockScreenComponents.getSettings().recordLock();
        // setEventName gets the EXTRA_SESSION_ID extra and setSource gets the EXTRA_ACTION extra
        // of the launching intent. Each is null when the intent lacks it.
        LockScreenComponents.getStatusHolder()
                .putString(LockScreenConstants.Events.LOCK_SCREEN_SHOW)
                .putBoolean(false)
                .setEventName(getIntent().getStringExtra(LockScreenConstants.EXTRA_SESSION_ID))
                .setSource(getIntent().getStringExtra(LockScreenConstants.EXTRA_ACTION))
                .send();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Time and charge are refreshed on every return to the foreground, so changes made while
        // the screen was hidden show at once.
        resume();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the touch handler first, with the scroll view as the view it moves.
        // It then passes through normal dispatch, so the content's own views still receive it.
        touchHandler.onTouch(scrollView, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // Receivers are unregistered before super.onDestroy, while the activity is still valid.
        for (ReceiverLifecycle receiver : receivers) {
            receiver.unregister(this);
        }
        receivers.clear();
        wallpaperLoader.onComplete();
        // detach clears b_2's record only if that record still points at this activity, so a newer
        // lock screen's record survives.
        b_2.detach(this);
        LockScreenComponents.getLockScreen().setVisible(false);
        super.onDestroy();
    }

    @Override
    public void updateTime() {
        // A new formatter is made on each call. "HH:mm" is 24-hour, for example 09:05 or 21:30.
        timeView.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date()));
    }

    @Override
    public void updateChargeLevel() {
        // getPercent is treated as a fraction: 0.857 times 100 rounds to 86, which is shown as
        // "86%".
        chargeView.setText(Math.round(LockScreenComponents.getLockScreen().getPercent() * 100) + "%");
        // The icon is refreshed with every level update, so a level change also refreshes the
        // charging state.
        updateChargeIcon();
    }

    @Override
    public void updateChargeIcon() {
        chargeIcon.setBackgroundResource(LockScreenComponents.getLockScreen().isCharging()
                ? R.drawable.ls_sdk_charge_on : R.drawable.ls_sdk_charge_off);
    }

    @Override
    public void resume() {
        updateTime();
        updateChargeLevel();
    }

    @Override
    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    @Override
    public void destroy() {
        finish();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onScroll(int target) {
        // Only a scroll to SCROLL_TO_LOCK_SCREEN closes the screen. Other targets are ignored.
        if (target == LockScreenConstants.SCROLL_TO_LOCK_SCREEN) {
            close();
        }
    }

    @Override
    public View getScrollView() {
        return scrollView;
    }

    @Override
    public View getScrollLeftView() {
        return null;
    }

    @Override
    public View getScrollRightView() {
        return null;
    }

    @Override
    public boolean scrollEnable() {
        return scrollEnable;
    }

    @Override
    public void startScroll(Animation animation) {
        // Runs on the same view that dispatchTouchEvent hands to the touch handler.
        scrollView.startAnimation(animation);
    }
}
