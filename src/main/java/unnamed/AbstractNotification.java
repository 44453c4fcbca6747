/*
 * Base for a progress notification that keeps a title, channel id, notification id and progress
 * values, and draws them through a subclass's render method. State changes take two steps: callers
 * mark a pending state, then refresh commits it and tells render whether it differs from the
 * previous state. update stores new progress and forces a refresh. cancel removes the notification
 * by id through a NotificationManager fetched lazily from FileDownloadHelper's application
 * context.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;

import com.liulishuo.filedownloader.util.FileDownloadHelper;

public abstract class AbstractNotification {

    private int notificationId;
    private String title;
    private String channelId;
    private int progress;
    private int maxProgress;
    /**
     * 通知当前状态
     */
    private int currentState = 0;
    /**
     * 通知待立即生效的状态
     */
    private int pendingState = 0;

    public void setPendingState(int pendingState) {
        this.pendingState = pendingState;
    }

    /**
     * Same effect as setPendingState; nothing is redrawn until refresh or update runs.
     */
    public void markPendingState(int state) {
        this.pendingState = state;
    }

    /**
     * Copies the pending state into currentState, so hasPendingChange returns false afterwards
     * until a new state is marked.
     */
    public int commitPendingState() {
        currentState = pendingState;
        return currentState;
    }

    public int getCurrentState(){
        return currentState;
    }

    public boolean hasPendingChange() {
        return currentState != pendingState;
    }

    private NotificationManager notificationManager;

    protected NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) FileDownloadHelper.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public AbstractNotification(int notificationId, String title, String channelId) {
        this.notificationId = notificationId;
        this.title = title;
        this.channelId = channelId;
    }

    public abstract void render(boolean stateChanged, int state, boolean force);

    /**
     * Argument order matters: hasPendingChange is evaluated before commitPendingState copies
     * pending into current. Example: with current 1 and pending 3 this calls render(true, 3,
     * force); a second refresh then calls render(false, 3, force).
     */
    public void refresh(boolean force) {
        render(hasPendingChange(), commitPendingState(), force);
    }

    /**
     * Always passes force as true, so each progress report reaches render even when the state has
     * not changed.
     */
    public void update(int progress, int maxProgress) {
        this.progress = progress;
        this.maxProgress = maxProgress;
        refresh(true);
    }

    /**
     * Unlike update, this stores the value without refreshing.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }


    public int getNotificationId() {
        return notificationId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getTitle() {
        return title;
    }

    public int getProgress() {
        return progress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public void cancel() {
        getNotificationManager().cancel(notificationId);
    }

}
