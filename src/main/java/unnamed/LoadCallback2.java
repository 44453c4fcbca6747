package unnamed;

/**
 * 加载回调
 */

public interface LoadCallback2 {

    void onSuccess();

    void onFailure();
}
