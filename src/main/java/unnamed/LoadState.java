/*
 * Integer codes 0 to 6 for a load's lifecycle: idle, loading, success, failure, cancelled by the
 * user, suspended and released.
 */
package unnamed;

/**
 * 业务数据加载的状态
 */

public class LoadState {
    public static final int STATE_IDLE = 0; //只是赋了值
    public static final int STATE_LOADING = 1;//正在加载中
    public static final int STATE_SUCCESS = 2;//已成功加载
    public static final int STATE_FAILED = 3; //已加载失败
    public static final int STATE_CANCELLED = 4; //已被用户取消
    public static final int STATE_PAUSED = 5; // 加载被挂起
    public static final int STATE_RELEASED = 6;//已释放
}
