// Stand-in for the Kuaishou SDK's start configuration (see KsAdSDK): app id and debug switch.
package com.kwad.sdk.api;

public class SdkConfig {

    private final String appId;
    private final boolean debug;

    private SdkConfig(String appId, boolean debug) {
        this.appId = appId;
        this.debug = debug;
    }

    public static class Builder {
        private String appId;
        private boolean debug;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public SdkConfig build() {
            return new SdkConfig(appId, debug);
        }
    }
}
