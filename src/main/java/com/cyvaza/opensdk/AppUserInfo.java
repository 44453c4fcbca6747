/*
 * Immutable after construction. None of the three values is checked, so any of them may be null.
 */
package com.cyvaza.opensdk;

/** The host app's signed-in user, handed to H5GameService.saveUserInfo. */
public class AppUserInfo {
    private final String userId;
    private final String nickName;
    private final String headImgUrl;

    public AppUserInfo(String userId, String nickName, String headImgUrl) {
        this.userId = userId;
        this.nickName = nickName;
        this.headImgUrl = headImgUrl;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImgUrl() {
        return headImgUrl;
    }
}
