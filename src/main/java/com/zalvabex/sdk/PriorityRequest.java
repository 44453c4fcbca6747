/*
 * setErrorListener returns a PriorityRequest, so the call can chain straight into execute(), which
 * sends the request; Volley errors go to that listener.
 */
package com.zalvabex.sdk;

import com.android.volley.Response;

/**
 * The priority request of LockScreenRequestBuilder.request(): the error listener is set on it,
 * then execute() sends it.
 */
public interface PriorityRequest {

    PriorityRequest setErrorListener(Response.ErrorListener errorListener);

    void execute();
}
