package com.zalvabex.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

import androidx.app.LSActivity;
import androidx.app.b_2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.blankj.utilcode.util.RomUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.function.ls.LSListener;
import com.obraren.sceneadsdk.base.services.function.ls.UnLockListener;
import com.obraren.sceneadsdk.base.utils.SdkVersionUtils;
import com.obraren.sceneadsdk.base.utils.device.AppInstallUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.concurrent.TimeUnit;

final class LockScreenImpl implements LockScreenTrigger {

    private static final String TAG = "LockScreen-Impl";

    /**
     * 防抖时间长度.
     */
    private static final long DEBOUNCE_MS = TimeUnit.SECONDS.toMillis(2);

    /**
     * 首次安装时间.
     */
    private final long installTime = AppInstallUtils.getFirstInstallTime(LockScreenUtils.getAppContext());
    private final long[] lastActionTimes = new long[3];
    /**
     * 下次忽略本次锁屏需求.
     */
    private boolean skipNext;
    /**
     * 锁屏会话id
     */
    private String sessionId;
    private long lastLockTime;


    private BroadcastReceiver receiver;
    public LockScreenImpl() {

    }

    /**
     * 是否跳过本次锁屏.
     *
     * @return <code>true</code> 跳过.
     */
    private boolean shouldSkipLock(Context context, String event) {
        LockScreenComponents.getStatusHolder()
                .putString("收到系统广播")
                .putBoolean(false)
                .setEventName(sessionId)
                .setSource(event)
                .send();

        LockScreenController controller = LockScreenComponents.getLockScreen();
        if (SceneAdSdk.isInAuditMode()) {
            LockScreenLog.logError(null, "过审模式下, 不展示锁屏");
            return true;
        }

        if (context == null) {
            LockScreenLog.logInfo(TAG, "app 未初始化");
            return true;
        }

        // 如果信息尚未获取，不展示
        if (controller.getCoverInfo() == null) {
            LockScreenLog.logInfo(TAG, "未获取到配置请刷新配置接口");
            return true;
        }

        // 用户设置是否显示
        if (!controller.isVisible()) {
            LockScreenLog.logInfo(TAG, "用户设置了 关闭锁屏");
            return true;
        }

        // app设置是否展示
        if (!controller.isLocked()) {
            LockScreenLog.logInfo(TAG, "app设置了 关闭锁屏");
            return true;
        }

        // 服务器开关
        if (!controller.isShowing()) {
            LockScreenLog.logInfo(TAG, "服务器设置了 关闭锁屏");
            return true;
        }

        // 外部是否设置忽略
        if (skipNext) {
            LockScreenLog.logInfo(TAG, "外部设置了 忽略本次锁屏");
            skipNext = false;
            return true;
        }

        // 已经展示
        if (controller.isEnabled()) {
            LockScreenLog.logInfo(TAG, "锁屏已存在");
            return true;
        }

        // 判断单天锁屏的次数
        LockScreenConfig config = controller.getCoverInfo();
        LockScreenPrefs prefs = LockScreenComponents.getStore();
        int count = prefs.getLockCount();
        if (config != null && config.getMaxDisplayTimesDaily() > count) {
            // 判断当前是否为安装之后首次保护中
            final long current = System.currentTimeMillis();
            final long difference = current - installTime;
            if (!(difference > controller.getStyle())) {
                if (SceneAdSdk.isDebug()) {
                    LockScreenLog.logInfo(TAG, " \n安装首次保护中" +
                            "\n已保护时间: " + difference +
                            "\n需要保护时间: " + controller.getStyle());
                }
                return true;
            }

            // 判断当前是否间隔了锁屏的间隔时间
            final long interval = current - lastLockTime;
            if (!(interval > controller.getTimestamp())) {
                if (SceneAdSdk.isDebug()) {
                    LockScreenLog.logInfo(TAG, " \n间隔保护中" +
                            "\n当前时间戳: " + current +
                            "\n距离上次锁屏时间间隔: " + interval +
                            "\n锁屏时间间隔: " + controller.getTimestamp());
                }
                return true;
            }

            return false;
        }

        LockScreenLog.logInfo(TAG, "单天锁屏次数不够");
        return true;
    }

    private void releaseLockScreen() {
        LockScreenController controller = LockScreenComponents.getLockScreen();
        controller.setLocked(true);
        // 清除当前的锁屏会话
        EventTracker tracker = LockScreenComponents.getStatusHolder();
        if (tracker instanceof LockScreenStatBuilder) {
            ((LockScreenStatBuilder) tracker).clearEventNames();
        }
    }

    private void launchOnScreenOn() {
        // vivo 机型不在亮屏时拉起.
        if (RomUtils.isVivo()) {
            return;
        }

        Context context = LockScreenUtils.getAppContext();
        if (shouldSkipLock(context, Intent.ACTION_SCREEN_ON)) {
            UnLockListener listener = LockScreenComponents.getLockScreen().getUnLockListener();
            if (listener != null) {
                listener.cannotLockScreen(-100);
            }
            return;
        }

        LockScreenLog.logInfo(TAG, "+++ 执行亮屏打开锁屏 +++");
        LockScreenComponents.getStatusHolder()
                .putString("触发拉起锁屏")
                .putBoolean(false)
                .setEventName(sessionId)
                .setSource(Intent.ACTION_SCREEN_ON)
                .send();
        Intent intent = LSActivity.generateLockScreenIntent(context)
                .putExtra("intent_extra_sessionId", sessionId)
                .putExtra("intent_extra_action", Intent.ACTION_SCREEN_ON);

        LSListener listener = LockScreenComponents.getLockScreen().getLockListener();
        if (listener == null) {
            LockScreenStarter.startOnScreenOn(context, intent);
        } else {
            listener.lock(context, intent, Intent.ACTION_SCREEN_ON);
        }
    }

    private void launchOnUserPresent() {
        if (!LockScreenComponents.getLockScreen().isReady()) {
            LockScreenLog.logInfo(TAG, "亮屏已打开过锁屏");
            return;
        }

        // 打开锁屏.
        Context context = LockScreenUtils.getAppContext();
        if (shouldSkipLock(context, Intent.ACTION_USER_PRESENT)) {
            UnLockListener listener = LockScreenComponents.getLockScreen().getUnLockListener();
            if (listener != null) {
                listener.cannotLockScreen(-200);
            }
            return;
        }

        LockScreenLog.logInfo(TAG, "+++ 执行解锁打开锁屏 +++");
        LockScreenComponents.getStatusHolder()
                .putString("触发拉起锁屏")
                .putBoolean(false)
                .setEventName(sessionId)
                .setSource(Intent.ACTION_USER_PRESENT)
                .send();
        LSListener listener = LockScreenComponents.getLockScreen().getLockListener();
        Intent intent = LSActivity.generateLockScreenIntent(context)
                .putExtra("intent_extra_sessionId", sessionId)
                .putExtra("intent_extra_action", Intent.ACTION_USER_PRESENT);
        if (listener == null) {
            LockScreenStarter.startDelayed(context, intent);
        } else {
            listener.lock(context, intent, Intent.ACTION_USER_PRESENT);
        }
    }

    @Override
    public synchronized void register() {
        Context context = LockScreenUtils.getAppContext();
        if (context == null) {
            return;
        }

        LockScreenController controller = LockScreenComponents.getLockScreen();
        if (!controller.isLocked()) {
            return;
        }

        if (receiver == null) {
            receiver = new ScreenReceiver();
            // 创建一个广播过滤器
            // 锁屏事件的优先级尽可能的高.
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            filter.setPriority(Integer.MAX_VALUE);
            // 注册屏幕广播.
            context.registerReceiver(receiver, filter);
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        }
    }

    @Override
    public void recordLock() {
        lastLockTime = System.currentTimeMillis();
        LockScreenPrefs store = LockScreenComponents.getStore();
        store.setLockCount(store.getLockCount() + 1);
    }

    @Override
    public synchronized void unregister() {
        Context context = LockScreenUtils.getAppContext();
        if (context == null) {
            return;
        }

        if (receiver != null) {
            context.unregisterReceiver(receiver);
            LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    public void ignoreNextLock() {
        skipNext = true;
    }


    private final class ScreenReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent == null ? null : intent.getAction();
            if (action == null) {
                return;
            }
            LogUtils.logd(TAG, action);
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                long now = SystemClock.elapsedRealtime();
                if (lastActionTimes[0] == 0 || lastActionTimes[0] + DEBOUNCE_MS <= now) {
                    lastActionTimes[0] = now;

                    // 记录锁屏打开
                    LockScreenLog.start();
                    sessionId = SdkVersionUtils.createSessionId();

                    launchOnScreenOn();
                }
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
                long now = SystemClock.elapsedRealtime();
                if (lastActionTimes[1] == 0 || lastActionTimes[1] + DEBOUNCE_MS <= now) {
                    lastActionTimes[1] = now;
                    launchOnUserPresent();
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                long now = SystemClock.elapsedRealtime();
                if (lastActionTimes[2] == 0 || lastActionTimes[2] + DEBOUNCE_MS <= now) {
                    lastActionTimes[2] = now;

                    // 提前退出拉起管理.
                    b_2.destroy();

                    // 标记当前关闭.
                    releaseLockScreen();
                    // 导出日志.
                    LockScreenLog.stop();
                }
            }
        }
    }

}
