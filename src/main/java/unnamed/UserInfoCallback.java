/*
 * Delivers a user-info result as a UserInfoBean or a failure message.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.account.UserInfoBean;

public interface UserInfoCallback {
    void onSuccess(UserInfoBean userInfoBean);

    void onFail(String message);
}
