package unnamed;

/**
 * 等待执行的任务
 */
public interface PendingTask extends Runnable {
}
