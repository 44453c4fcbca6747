/*
 * Generic contract for requesting a permission from an Activity and reporting the result through
 * an AuthCallback.
 */
package unnamed;

import android.app.Activity;

/**
 * 权限请求器接口
 */

public interface PermissionRequester<T> {

    void request(Activity activity, AuthCallback<T> authCallback);
}
