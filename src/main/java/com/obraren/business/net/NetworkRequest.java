/*
 * Adds nothing to the ad SDK's NetRequest; the constructor passes the RequestBuilder straight to
 * it.
 */
package com.obraren.business.net;

import com.obraren.sceneadsdk.base.net.NetRequest;

/**
 * A business request built on the ad SDK's JSON request ({@link NetRequest}); the caller sends it
 * with request().
 */
public class NetworkRequest extends NetRequest {

    public NetworkRequest(com.obraren.sceneadsdk.base.net.request.RequestBuilder builder) {
        super(builder);
    }
}
