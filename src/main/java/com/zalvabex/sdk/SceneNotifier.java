package com.zalvabex.sdk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.obraren.sceneadsdk.base.utils.ActivityStartUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.base.utils.rom.RomCompat;
import com.obraren.sceneadsdk.base.utils.rom.RomCompatImpl;

import java.util.Collection;
import java.util.List;

public class SceneNotifier {

    private static SceneNotifier instance;
    private final RomCompat romCompat = new RomCompatImpl();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == NotificationType.SCREEN_ON.what) {
                final NotificationManager mNotificationManager =
                        (NotificationManager) LockScreenUtils.getAppContext()
                                .getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.cancel(NotificationType.SCREEN_ON.tag,
                        NotificationType.SCREEN_ON.notificationId);
            } else if (msg.what == NotificationType.OUTSIDER.what) {
                final NotificationManager mNotificationManager =
                        (NotificationManager) LockScreenUtils.getAppContext()
                                .getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.cancel(NotificationType.OUTSIDER.tag,
                        NotificationType.OUTSIDER.notificationId);
            } else if (msg.what == NotificationType.USER_PRESENT.what) {
                final NotificationManager mNotificationManager =
                        (NotificationManager) LockScreenUtils.getAppContext()
                                .getSystemService(Context.NOTIFICATION_SERVICE);
                mNotificationManager.cancel(NotificationType.USER_PRESENT.tag,
                        NotificationType.USER_PRESENT.notificationId);
            }
        }
    };

    public static SceneNotifier getInstance() {
        if (instance == null) {
            synchronized (SceneNotifier.class) {
                if (instance == null) {
                    instance = new SceneNotifier();
                }
            }
        }
        return instance;
    }

    private void launchNotificationActivity(Context context, Intent intent1, ComponentName componentName,
                                            NotificationType type) {
        PendingIntent pendingIntent = null;
        intent1.setAction("inner_action");
        intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        try {
            PushAutoTrackHelper.hookIntentGetActivity(context, type.requestCode, intent1,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            pendingIntent = PendingIntent.getActivity(context, type.requestCode, intent1,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context, type.requestCode, intent1,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            pendingIntent.send();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (pendingIntent != null) {
            try {
                showHeadsUp(context, pendingIntent, type);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //唤醒锁屏
            ActivityStartUtils.start(context, intent1);
        }

        String targetActivityName = "";
        if (componentName != null) {
            targetActivityName = componentName.getClassName();
        }

        if (TextUtils.isEmpty(targetActivityName)) {
            return;
        }
        Collection<Activity> activities = ActivityUtils.getActivityList();

        for (Activity activity : activities) {
            String runningActivityName = activity.getComponentName().getClassName();
            if (targetActivityName.equals(runningActivityName)) {
                activity.moveTaskToBack(false);
                break;
            }
        }

    }

    private void showHeadsUp(Context context, PendingIntent pendingIntent, NotificationType type) {

        final NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = mNotificationManager.getNotificationChannel(CHANNEL_ID);
            if (channel == null) {
                channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
                channel.enableLights(false);
                channel.enableVibration(false);
                channel.setShowBadge(false);
                channel.setSound(null, null);
                channel.setBypassDnd(true);
                mNotificationManager.createNotificationChannel(channel);
            }
        }

        mNotificationManager.cancel(type.tag, type.notificationId);

        RemoteViews content = new RemoteViews(context.getPackageName(),
                R.layout.ls_sdk_layout_heads_up);

        Notification mNotification =
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ls_sdk_notiy)
                        .setFullScreenIntent(pendingIntent, true)
                        .setCustomHeadsUpContentView(content)
                        .build();

        String tag = type.tag;
        int notificationId = type.notificationId;

        mNotificationManager.notify(tag, notificationId, mNotification);
        PushAutoTrackHelper.onNotify(mNotificationManager, tag, notificationId, mNotification);

        handler.removeMessages(type.what);
        handler.sendEmptyMessageDelayed(type.what, 1000);
    }


    private static final String CHANNEL_ID = "scene_system_message_1";
    private static final String CHANNEL_NAME = "系统信息";

    private ComponentName bringAppToFront(Context context) {
        ComponentName componentName = null;
        final ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        final List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(200);
        final int itemCount = runningTaskInfos.size();
        for (int i = 0; i < itemCount; i++) {
            final ActivityManager.RunningTaskInfo task = runningTaskInfos.get(i);
            if (task.baseActivity.getPackageName().equals(context.getPackageName())) {
                activityManager.moveTaskToFront(task.id, 0);
                activityManager.moveTaskToFront(task.id, 0);
                activityManager.moveTaskToFront(task.id, 0);
                activityManager.moveTaskToFront(task.id, 0);
                componentName = task.baseActivity;
                break;
            }
        }
        return componentName;
    }

    public void launch(Context context, Intent intent) {

        if (romCompat.needCompat()) {
            romCompat.startActivity(context, intent);
            LogUtils.loge("wwww", "XiaoMiCompat");
        } else if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ComponentName componentName = bringAppToFront(context);
            launchNotificationActivity(context, intent, componentName, NotificationType.OUTSIDER);
        } else {
            ActivityStartUtils.start(context, intent);
        }
    }

    public void launchDelayed(final Context context, final Intent intent) {
        if (romCompat.needCompat()) {
            romCompat.startActivity(context, intent);
            LogUtils.loge("wwww", "XiaoMiCompat");
        } else if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            final ComponentName componentName = bringAppToFront(context);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    launchNotificationActivity(context, intent, componentName, NotificationType.USER_PRESENT);
                }
            }, 100);
        } else {
            ActivityStartUtils.start(context, intent);
        }
    }

    public void launchFromLockScreen(final Context context, Intent intent) {

        if (romCompat.needCompat()) {
            romCompat.startActivity(context, intent);
            LogUtils.loge("wwww", "XiaoMiCompat");
            return;
        }

        PendingIntent pendingIntent = null;

        intent.setAction("inner_action");
        try {
            PushAutoTrackHelper.hookIntentGetActivity(context, NotificationType.SCREEN_ON.requestCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            pendingIntent = PendingIntent.getActivity(context, NotificationType.SCREEN_ON.requestCode, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent, context,
                    NotificationType.SCREEN_ON.requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            pendingIntent.send();
        } catch (Exception e) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception exception) {

            }
        }

        showHeadsUp(context, pendingIntent, NotificationType.SCREEN_ON);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            //唤醒锁屏
            ActivityStartUtils.start(context, intent);
        }
    }


    private enum NotificationType {
        /**
         * 锁屏起来
         */
        SCREEN_ON(101, 1001, 10001, "notification_tag_1"),
        /**
         * 外部调起
         */
        OUTSIDER(102, 1002, 10002, "notification_tag_2"),
        /**
         * 用户前台化解锁
         */
        USER_PRESENT(103, 1003, 10003, "notification_tag_3");

        final int what;
        final int notificationId;
        final int requestCode;
        final String tag;

        NotificationType(int what, int notificationId, int requestCode, String tag) {
            this.what = what;
            this.notificationId = notificationId;
            this.requestCode = requestCode;
            this.tag = tag;
        }

        public static NotificationType parse(String name) {
            return Enum.valueOf(NotificationType.class, name);
        }

    }
}
