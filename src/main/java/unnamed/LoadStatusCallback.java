/*
 * Defines status codes 0 to 4 for implementers to track loading, plus success and error callbacks.
 */
package unnamed;

/**
 * 加载回调：成功、失败
 */
public interface LoadStatusCallback {
    int STATUS_IDLE = 0;
    int STATUS_LOADING = 1;
    int STATUS_LOADED = 2;
    int STATUS_FAILED = 3;
    int STATUS_CANCELLED = 4;

    /**
     * 加载成功
     */
    void onSuccess();

    /**
     * 加载失败
     *
     * @param code 错误码
     */
    void onError(int code);
}
