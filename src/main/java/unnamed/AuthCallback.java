/*
 * Generic result callback: onSuccess receives the typed result and onFailure an error message.
 */
package unnamed;

/**
 * 授权/登录结果回调
 */
public interface AuthCallback<T> {

    void onSuccess(T result);

    void onFailure(String msg);
}
