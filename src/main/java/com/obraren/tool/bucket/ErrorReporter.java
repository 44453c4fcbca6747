/*
 * Nine accessors with no defaults, so an implementation must supply every value, including the
 * class list.
 */
package com.obraren.tool.bucket;

import java.util.List;

/**
 * What the app hands to AppBootstrap.initialize: the values that the statistics provider serves,
 * whether redirects are blocked, and the activities that are never redirected.
 */
public interface ErrorReporter {

    String getHostUrl();

    String getChannel();

    String getUserAgent();

    String getSecret();

    String getToken();

    String getAppId();

    String getVersionName();

    boolean isBlocked();

    List<Class<?>> getIgnoredActivities();
}
