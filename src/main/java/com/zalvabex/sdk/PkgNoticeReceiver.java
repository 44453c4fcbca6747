/*
 * Coordinates several apps that each host this lock screen, using two broadcasts. register
 * installs a receiver for both actions and then broadcasts a self-start naming this package. When
 * a self-start from another package arrives, the sign of LockScreenUtils.comparePriority decides
 * the outcome. A positive result closes this app's screen through the Dismissible callback. A
 * negative result broadcasts a low-priority-finish naming the sender, and the receiver in that
 * package then closes its own screen. unregister removes the receiver and drops the callback.
 */
package com.zalvabex.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

public class PkgNoticeReceiver implements ReceiverLifecycle {
    private BroadcastReceiver receiver;
    private Dismissible callback;

    public PkgNoticeReceiver(Dismissible callback) {
        this.callback = callback;
    }

    /**
     * Every receiver of this action gets the broadcast, and each one compares the extra with its
     * own package name, so only the named package closes.
     */
    private void notifyLowPriorityFinish(Context context, String pkgname) {
        if (context == null) {
            return;
        }
        context.sendBroadcast(new Intent(NoticeActions.ACTION_LOW_PRIORITY_FINISH)
                .putExtra(NoticeActions.EXTRA_LOW_PRIORITY_PKGNAME, pkgname));

    }

    private void notifySelfStart(Context context) {
        if (context == null) {
            return;
        }
        context.sendBroadcast(new Intent(NoticeActions.ACTION_SELF_START)
                .putExtra(NoticeActions.EXTRA_START_PKGNAME, context.getPackageName()));
    }

    @Override
    public void register(Context context) {
        if (context == null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Analytics tracking hook called on every delivery before any handling.
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                // A broadcast without extras is ignored even when its action matches.
                if (NoticeActions.ACTION_SELF_START.equals(intent.getAction()) && intent.getExtras() != null) {
                    String pkgname = intent.getStringExtra(NoticeActions.EXTRA_START_PKGNAME);
                    if (context == null) {
                        return;
                    }
                    // Only the sign of the comparison is used; 0 does nothing.
                    int priority = LockScreenUtils.comparePriority(pkgname, context.getPackageName());
                    if (priority > 0) {
                        if (callback != null) {
                            callback.close();
                        }
                    } else if (priority < 0) {
                        notifyLowPriorityFinish(context, pkgname);
                    }
                } else if (NoticeActions.ACTION_LOW_PRIORITY_FINISH.equals(intent.getAction()) && intent.getExtras() != null) {
                    String pkgname = intent.getStringExtra(NoticeActions.EXTRA_LOW_PRIORITY_PKGNAME);
                    // Only the package named in the extra closes, and every other package ignores
                    // the broadcast.
                    if (context.getPackageName().equals(pkgname) && callback != null) {
                        callback.close();
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(NoticeActions.ACTION_SELF_START);
        intentFilter.addAction(NoticeActions.ACTION_LOW_PRIORITY_FINISH);
        // When a priority is known for this package, it becomes the filter priority; null leaves
        // the platform default.
        Integer priority = LockScreenUtils.getPriority(context.getPackageName());
        if (priority != null) {
            intentFilter.setPriority(priority);
        }
        // The receiver is registered before the self-start is sent, so replies triggered by that
        // announcement can be received.
        context.registerReceiver(receiver, intentFilter);
        notifySelfStart(context);
    }

    @Override
    public void unregister(Context context) {
        // When register was never called or unregister already ran, receiver is null and the
        // unregister call is skipped.
        if (context != null && receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
        // Dropping the callback turns any later delivery into a no-op.
        callback = null;
    }

    /**
     * Action and extra names that must match across every package taking part, or the exchange
     * between apps does nothing.
     */
    interface NoticeActions {
        String ACTION_SELF_START = "com.fafa.action_notice_self_start";
        String EXTRA_START_PKGNAME = "extra_start_pkgname";
        String ACTION_LOW_PRIORITY_FINISH = "com.fafa.action_notice_low_priority_finish";
        String EXTRA_LOW_PRIORITY_PKGNAME = "extra_low_priority_pkgname";
    }
}
