/*
 * An immutable request assembled by Builder, whose setters return the builder for chaining;
 * build() copies its fields into a NetRequest. The fields are package-private so that NetManager,
 * in the same package, can read them directly.
 */
package com.obraren.business.net;

import com.obraren.tool.network.response.IResponse;

import java.util.Map;

/**
 * A request of the business module: a path on the app's host, GET (1) or POST (2), its
 * parameters and the callback that gets the answer; {@link NetManager} sends it.
 */
public class NetRequest {

    public static final int GET = 1;
    public static final int POST = 2;

    final String path;
    final int method;
    final boolean cache;
    final Map<String, Object> params;
    final IResponse<?> callback;
    final String tag;

    private NetRequest(Builder builder) {
        path = builder.path;
        method = builder.method;
        cache = builder.cache;
        params = builder.params;
        callback = builder.callback;
        tag = builder.tag;
    }

    public static class Builder {
        private String path;
        /**
         * Without setMethod, a request is a GET.
         */
        private int method = GET;
        private boolean cache;
        private Map<String, Object> params;
        private IResponse<?> callback;
        private String tag;

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder setCache(boolean cache) {
            this.cache = cache;
            return this;
        }

        /**
         * The map is kept as given, not copied, so changes made to it before NetManager sends the
         * request appear in it.
         */
        public Builder setParams(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        public Builder setCallback(IResponse<?> callback) {
            this.callback = callback;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}
