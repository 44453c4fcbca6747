/*
 * Keeps at most one pending name-and-TaskActivity-class pair and at most one PendingTask in a
 * lazily created singleton. Each take method returns the stored value and clears it, so a value is
 * handed out once, and later takes return null until it is set again.
 */
package unnamed;

import android.util.Pair;

import com.obraren.sceneadsdk.base.common.TaskActivity;

public class PendingState {
    private static volatile PendingState instance;

    public static PendingState getInstance() {
        // Double-checked locking: the volatile field lets other threads see a fully built instance
        // once it is published.
        if (instance == null) {
            synchronized (PendingState.class) {
                if (instance == null) {
                    instance = new PendingState();
                }
            }
        }
        return instance;
    }

    private Pair<String, Class<? extends TaskActivity>> pendingPair;
    private PendingTask pendingTask;


    public void setPending(String taskName, Class<? extends TaskActivity> mainTaskActivityClass) {
        this.pendingPair = new Pair<>(taskName, mainTaskActivityClass);
    }

    public Pair<String, Class<? extends TaskActivity>> takePending() {
        Pair<String, Class<? extends TaskActivity>> pair = this.pendingPair;
        this.pendingPair = null;
        return pair;
    }

    public void setPendingTask(PendingTask task) {
        this.pendingTask = task;
    }

    public PendingTask takePendingTask() {
        PendingTask task = this.pendingTask;
        this.pendingTask = null;
        return task;
    }
}
