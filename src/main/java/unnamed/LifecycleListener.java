package unnamed;

/**
 * 生命周期监听
 */
public interface LifecycleListener {
    /**
     * 生命周期开始
     */
    void start();

    /**
     * 生命周期停止
     */
    void stop();

    /**
     * 生命周期恢复
     */
    void resume();

    /**
     * 生命周期暂停
     */
    void pause();
}
