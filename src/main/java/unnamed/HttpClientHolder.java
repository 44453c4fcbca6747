/*
 * Lazily creates one shared OkHttpClient with 15-second write, read and connect timeouts (15 *
 * 1000 ms each) and a NetLogInterceptor applied to every request.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClientHolder {

    private static OkHttpClient client;
    public static OkHttpClient getClient() {
        if (client == null) {
            synchronized(HttpClientHolder.class) {
                // The second null check inside the lock keeps two threads that both saw null from
                // building two clients.
                if (client == null) {
                    client = new OkHttpClient.Builder()
                            .writeTimeout(15 * 1000L, TimeUnit.MILLISECONDS)
                            .readTimeout(15 * 1000L, TimeUnit.MILLISECONDS)
                            .connectTimeout(15 * 1000L, TimeUnit.MILLISECONDS)
                            .addInterceptor(new NetLogInterceptor())
                            .build();
                }
            }
        }

        return client;
    }
}
