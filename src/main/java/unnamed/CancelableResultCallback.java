package unnamed;

/**
 * 结果回调
 */
public interface CancelableResultCallback<T> {

    /**
     * 成功
     *
     * @param result 泛型结果
     */
    void onSuccess(T result);

    /**
     * 失败
     *
     * @param msg 错误信息
     */
    void onError(String msg);

    /**
     * 取消时回调
     */
    void onCancel();
}
