/*
 * Singleton with a sign-in call that always answers synchronously with code CODE_FAIL, before auth
 * returns.
 */
package com.obraren.tool.auth;

/**
 * Third-party sign-in (WeChat). No sign-in SDK is in this build, so every request answers at once
 * as failed (code -2): not signed in.
 */
public final class AuthManager {

    public static final AuthManager INSTANCE = new AuthManager();

    public static final int CODE_FAIL = -2;

    private AuthManager() {
    }

    public interface AuthCallback {
        /**
         * Returns kotlin.Unit so Kotlin lambdas can implement it directly.
         */
        kotlin.Unit onResult(OpenIdToken token);
    }

    public static class OpenIdToken {
        private final int code;

        public OpenIdToken(int code) {
            this.code = code;
        }

        /**
         * -2 failed, 0 signed in.
         */
        public int getCode() {
            return code;
        }
    }

    public void auth(String type, AuthCallback callback) {
        // Runs on the caller's thread; the type argument is not looked at.
        callback.onResult(new OpenIdToken(CODE_FAIL));
    }
}
