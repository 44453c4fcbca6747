package com.obraren.tool.network;

import android.app.Application;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Sets up the tool module's HTTP client; {@link HttpRequest} uses it.
 */
public class NetworkInitializer {

    private static Application application;
    private static OkHttpClient client;

    public static void init(Application app) {
        application = app;
        client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .build();
    }

    static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    static Application getApplication() {
        return application;
    }
}
