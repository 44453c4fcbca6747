package unnamed;

/**
 * 加载回调
 */
public interface LoadCallback<T> {
    /**
     * 成功
     */
    void onSuccess(T t);

    /**
     * 失败
     */
    void onError();

    /**
     * 完成回调
     */
    void onComplete();
}
