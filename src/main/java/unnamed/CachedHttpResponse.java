/*
 * Presents a response stored as a map through the HttpResponse interface. The "body" entry feeds
 * both the input and error streams, "code" gives the status, and "headers" entries become header
 * lists. A synthetic "apc" header carries the constructor's flag as "true" or "false", so callers
 * can tell the two construction paths apart.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 缓存的请求结果，用于适配读取缓存的情况
 * 使用构造函数区分是正常请求的响应还是读取缓存时的请求响应。
 */

public class CachedHttpResponse implements HttpResponse {

    private HashMap<String, Object> data;
    private boolean fromCache;

    public CachedHttpResponse(HashMap<String, Object> data) {
        this.data = data;
        this.fromCache = false;
    }

    /**
     * The second argument is what the apc header reports; the one-argument constructor sets it to
     * false.
     */
    public CachedHttpResponse(HashMap<String, Object> data, boolean isNoData) {
        this.data = data;
        this.fromCache = isNoData;
    }

    private byte[] getBodyBytes() {
        // With no map or no body entry, readers get an empty JSON object rather than no data.
        String body = "{}";
        if (data != null && data.containsKey("body")) {
            body = (String) data.get("body");
        }
        return body.getBytes();
    }

    @Override
    public InputStream getInputStream() throws IOException {
        return new ByteArrayInputStream(getBodyBytes());
    }

    @Override
    public int getResponseCode() throws IOException {
        return data != null ? (int) data.get("code") : -1;
    }

    @Override
    public Map<String, List<String>> getHeaders() throws IOException {
        Map<String, List<String>> map = new HashMap<>();
        String value = String.valueOf(fromCache);
        ArrayList<String> toValue = new ArrayList<>();
        toValue.add(value);
        // apc is added first, so a stored header with the same key replaces it.
        map.put("apc", toValue);

        if (data != null && data.containsKey("headers")) {
            HashMap headers = (HashMap) data.get("headers");
            if (headers != null) {
                Set<Map.Entry> kv = headers.entrySet();
                for (Map.Entry entry : kv) {
                    // A single string value is wrapped in a one-element list, a list value is
                    // passed through as it is, and values of any other type are dropped.
                    if (entry.getValue() instanceof String) {
                        ArrayList<String> v = new ArrayList<>();
                        v.add((String) entry.getValue());
                        map.put((String) entry.getKey(), v);
                    } else if (entry.getValue() instanceof List) {
                        map.put((String) entry.getKey(), (List) entry.getValue());
                    }
                }
            }
        }
        return map;
    }

    /**
     * Returns the backing map itself, so changes made through it show up in later calls.
     */
    public HashMap<String, Object> getData() {
        return data;
    }

    @Override
    public InputStream getErrorStream() throws IOException {
        return new ByteArrayInputStream(getBodyBytes());
    }
}
