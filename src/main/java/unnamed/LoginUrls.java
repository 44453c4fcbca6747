/*
 * Defines login endpoint URLs, each one static call's result plus a fixed /xyx_sdk/user path,
 * computed at interface initialization.
 */
package unnamed;

/**
 * 功能描述: 登录相关接口
 */
public interface LoginUrls {

    String TOURIST_LOGIN_URL = com.cmcm.cmgame.utils.u185e.Ͻ() + "/xyx_sdk/user/tourist_login";

    String REFRESH_TOKEN_URL = com.cmcm.cmgame.utils.u185e.Ͻ() + "/xyx_sdk/user/refresh_token";

    String AUTH_LOGIN_URL = com.cmcm.cmgame.utils.u185e.Ͻ() + "/xyx_sdk/user/auth_login";
}
