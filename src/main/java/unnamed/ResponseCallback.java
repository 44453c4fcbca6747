package unnamed;

/**
 * 通用回调
 *
 * @param <T> 返回类型
 * @param <R> 传入类型
 */
public interface ResponseCallback<T, R> {
	/**
	 * Response Callback
	 *
	 * @param result 回调返回
	 */
	T onResponse(R result);
}
