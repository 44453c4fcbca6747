/*
 * Builds an okhttp GET or POST and enqueues it on NetworkInitializer's client. On the okhttp
 * thread the body is read, the status checked, and the text parsed by parse. parse finds the
 * target type by walking the callback's class hierarchy in dataType. Every outcome, success or
 * failure, is handed to the callback on the main thread through MAIN, and a null callback silently
 * gets nothing.
 */
package com.obraren.tool.network;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.obraren.tool.network.response.IResponse;

import org.json.JSONObject;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A GET or POST of the tool module on okhttp. The answer's body is parsed (fastjson) into the
 * type that the callback names, and the callback runs on the main thread; a bad URL, a failed
 * connection or an HTTP error status ends in onFailure.
 */
public class HttpRequest {

    /**
     * Media type of every POST body; GET requests send no body.
     */
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final boolean post;
    private final String url;
    /**
     * Passed to okhttp's Request tag as given, null included.
     */
    private Object tag;
    /**
     * Read only for POST; a null body is sent as "{}".
     */
    private JSONObject body;

    private HttpRequest(boolean post, String url) {
        this.post = post;
        this.url = url;
    }

    public static HttpRequest get(String url) {
        return new HttpRequest(false, url);
    }

    public static HttpRequest post(String url) {
        return new HttpRequest(true, url);
    }

    public HttpRequest json(JSONObject body) {
        this.body = body;
        return this;
    }

    public HttpRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public <T> void enqueue(final IResponse<T> response) {
        Request request;
        try {
            // okhttp's url(String) throws IllegalArgumentException for an invalid URL, which the
            // catch below turns into a "-1" failure.
            Request.Builder builder = new Request.Builder().url(url).tag(tag);
            if (post) {
                builder.post(RequestBody.create(JSON_TYPE, body == null ? "{}" : body.toString()));
            }
            request = builder.build();
        } catch (IllegalArgumentException e) {
            fail(response, "-1", e.getMessage());
            return;
        }
        NetworkInitializer.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(response, "-1", e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response answer) throws IOException {
                // Read before the status check; a missing body counts as empty text.
                String text = answer.body() == null ? "" : answer.body().string();
                if (!answer.isSuccessful()) {
                    // The HTTP status becomes the code string, for example "404" with the server's
                    // reason phrase as the message.
                    fail(response, String.valueOf(answer.code()), answer.message());
                    return;
                }
                final T data;
                try {
                    // Parsing runs on okhttp's thread; a fastjson error keeps the HTTP code, for
                    // example "200", with the exception message.
                    data = parse(text, response);
                } catch (RuntimeException e) {
                    fail(response, String.valueOf(answer.code()), e.getMessage());
                    return;
                }
                MAIN.post(() -> {
                    if (response != null) {
                        response.onSuccess(data);
                    }
                });
            }
        });
    }

    /**
     * Always posts, so even URL errors found synchronously in enqueue reach the callback on the
     * main thread, after enqueue has returned.
     */
    private static void fail(final IResponse<?> response, final String code, final String msg) {
        MAIN.post(() -> {
            if (response != null) {
                response.onFailure(code, msg);
            }
        });
    }

    @SuppressWarnings("unchecked")
    static <T> T parse(String text, IResponse<T> response) {
        Type type = dataType(response);
        // String callbacks get the raw text without JSON parsing.
        if (type == String.class) {
            return (T) text;
        }
        // With no type found, fastjson returns a generic JSON value instead of a typed object.
        return type == null ? (T) JSON.parse(text) : JSON.parseObject(text, type);
    }

    /**
     * The T of the callback's IResponse&lt;T&gt;, or null when its class doesn't name it.
     */
    private static Type dataType(IResponse<?> response) {
        // A null callback has no type, which leads parse to generic JSON.
        if (response == null) {
            return null;
        }
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        // Walks from the callback's own class up through its superclasses, recording how each
        // superclass's type parameters are bound.
        for (Class<?> c = response.getClass(); c != null; c = c.getSuperclass()) {
            for (Type t : c.getGenericInterfaces()) {
                if (t instanceof ParameterizedType && ((ParameterizedType) t).getRawType() == IResponse.class) {
                    // Only the first IResponse found on the nearest class is used; its type
                    // argument may be a variable that a subclass bound earlier in the walk.
                    Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
                    if (bound.containsKey(arg)) {
                        arg = bound.get(arg);
                    }
                    // Object or a still-unbound variable means no concrete type, so null.
                    return arg == Object.class || arg instanceof TypeVariable ? null : arg;
                }
            }
            Type s = c.getGenericSuperclass();
            if (s instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) s).getActualTypeArguments();
                TypeVariable<?>[] vars = c.getSuperclass().getTypeParameters();
                // For MyCb extends Base<User> with Base<T> implementing IResponse<T>, this step
                // maps T to User; the next class, Base, finds IResponse<T> and returns User.
                for (int i = 0; i < vars.length && i < args.length; i++) {
                    Type a = args[i];
                    bound.put(vars[i], bound.containsKey(a) ? bound.get(a) : a);
                }
            }
        }
        return null;
    }
}
