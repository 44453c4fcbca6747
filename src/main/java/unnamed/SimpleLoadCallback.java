/*
 * Callback that reports only the outcome: onSuccess or onFailure, neither carrying data.
 */
package unnamed;

/**
 * 加载回调
 */

public interface SimpleLoadCallback {

    void onSuccess();

    void onFailure();
}
