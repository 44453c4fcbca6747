/*
 * Bridges download-task callbacks from the u1342 base class to a TaskRegistry of
 * AbstractNotification records. When a task reaches onTaskFinished, the subclass's createRecord
 * makes a record and it is stored. State and progress changes are then pushed to the registry by
 * task id, and onTaskDone writes the final state, removes the record and releases it. Every public
 * handler first asks shouldIgnore, so a subclass can drop tasks, and shouldSkipRelease lets it
 * keep a removed record alive.
 */
package unnamed;

import com.liulishuo.filedownloader.u1fe6;
import com.liulishuo.filedownloader.u3025;

/**
 * 只处理下载到{@link AbstractNotification}和处理结果的相关事宜。
 */

public abstract class AbstractDownloadListener extends com.liulishuo.filedownloader.u1342 {

    /**
     * Shared store for records, state and progress; it is fixed at construction and never null.
     */
    private final TaskRegistry helper;

    public AbstractDownloadListener(TaskRegistry helper) {
        super();
        // Rejecting null here lets every handler call helper without a check.
        if (helper == null) {
            throw new IllegalArgumentException("helper must not be null!");
        }

        this.helper = helper;
    }

    /**
     * 为任务创建记录并交给helper保存。
     *
     * @param task the task.
     */
    public void onTaskFinished(u3025 task) {
        if (shouldIgnore(task)) {
            // 忽略执行
            return;
        }

        // createRecord may return null, in which case nothing is stored.
        final AbstractNotification record = createRecord(task);
        if (record != null) {
            helper.put(record);
        }
    }

    /**
     * Ͻ, ݩ and ㅦ all end in onTaskDone, while ῦ and 〥 do nothing.
     */
    @Override
    protected void Ͻ(u3025 task) {
        onTaskDone(task);
    }

    @Override
    protected void ῦ(u3025 task) {

    }

    @Override
    protected void ݩ(u3025 task, Throwable e) {
        onTaskDone(task);
    }

    /**
     * The record is put into the registry before updateState is sent for the same task.
     */
    @Override
    protected void ࠈ(u3025 task, int soFarBytes, int totalBytes) {
        onTaskFinished(task);

        updateStatus(task);
    }

    @Override
    protected void 〥(u3025 task) {

    }

    @Override
    protected void અ(u3025 task, int soFarBytes, int totalBytes) {
        updateProgress(task, soFarBytes, totalBytes);
    }

    public TaskRegistry getHelper() {
        return helper;
    }

    public void onTaskDone(u3025 task) {
        if (shouldIgnore(task)) {
            // 忽略执行
            return;
        }

        helper.updateState(task.getId(), task.getStatus());

        final AbstractNotification recorder = helper.remove(task.getId());

        // release runs only when the registry returned a record and shouldSkipRelease, false by
        // default, does not veto it.
        if (!shouldSkipRelease(task, recorder)) {
            if (recorder != null) {
                recorder.release();
            }
        }

    }

    public void completeById(int id) {
        // Id 0 is treated as no task and returns before any lookup.
        if (id == 0) {
            return;
        }

        // When a u3025.u3fd is found for the id, its ᴓ() task goes through onTaskFinished, so a
        // record is created as if the callback had fired; no status update follows.
        final u3025.u3fd taskGroup =
                u1fe6.ᨿ().અ(id);

        if (taskGroup != null) {
            final u3025 pausedTask = taskGroup.ᴓ();
            onTaskFinished(pausedTask);
        }
    }

    /**
     * ᔃ and ᨿ keep the base behaviour via super and then forward the task's status.
     */
    @Override
    protected void ᔃ(u3025 task, Throwable e, int soFarBytes, int totalBytes) {
        super.ᔃ(task, e, soFarBytes, totalBytes);

        updateStatus(task);
    }

    public void updateStatus(u3025 task) {
        if (shouldIgnore(task)) {
            // 忽略执行
            return;
        }

        helper.updateState(task.getId(), task.getStatus());
    }

    @Override
    protected void ᨿ(u3025 task) {
        super.ᨿ(task);

        updateStatus(task);
    }

    public void updateProgress(u3025 task, int soFarBytes, int totalBytes) {
        if (shouldIgnore(task)) {
            // 忽略执行
            return;
        }

        helper.updateProgress(task.getId(), task.ઊ(), task.ῦ());


    }

    @Override
    protected void ㅦ(u3025 task, int soFarBytes, int totalBytes) {
        onTaskDone(task);
    }

    /**
     * Returns the record to store for a task, or null to store none.
     */
    protected abstract AbstractNotification createRecord(u3025 task);

    protected boolean shouldIgnore(u3025 task) {
        return false;
    }

    /**
     * default will release the record
     */
    protected boolean shouldSkipRelease(u3025 task, AbstractNotification record) {
        return false;
    }
}
