/*
 * Collects a method code, URL, headers and parameters through chained HttpRequest2 calls, then
 * packs them into a RequestInfo and passes it to the NetworkClient singleton. get records method
 * code 1 and fetch records code 2. execute also forwards a RequestTag; enqueue does not. The URL
 * must be set through get or fetch before sending, otherwise null is passed.
 */
package unnamed;

import com.obraren.tool.network.core.NetworkClient;
import com.obraren.tool.network.core.RequestTag;
import com.obraren.tool.network.response.IResponse;

import java.util.HashMap;

public class RequestBuilder3 implements CacheAccessor, HttpRequest2 {
    /**
     * Created on first add, so a builder with no headers or parameters passes null for them;
     * putting the same key twice keeps the last value.
     */
    private HashMap<String, String> headers;
    private HashMap<String, Object> params;
    private int method;
    private String url;

    /**
     * A later get or fetch call overwrites the earlier method and URL.
     */
    private void setRequest(int method, String url) {
        this.method = method;
        this.url = url;
    }

    @Override
    public HttpRequest2 addHeader(String name, String value) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(name, value);

        return this;
    }

    @Override
    public HttpRequest2 get(String url) {
        setRequest(1, url);
        return this;
    }

    @Override
    public HttpRequest2 addParameter(String name, Object value) {
        if (params == null) {
            params = new HashMap<>();
        }
        params.put(name, value);

        return this;
    }

    @Override
    public HttpRequest2 fetch(String url) {
        setRequest(2, url);
        return this;
    }

    @Override
    public <T> RequestCall execute(RequestTag request, IResponse<T> response) {
        RequestInfo requestImpl = new RequestInfo(method, url, headers, params);
        return NetworkClient.getInstance().execute(request, requestImpl, response);
    }

    @Override
    public <T> RequestCall enqueue(IResponse<T> response) {
        RequestInfo request = new RequestInfo(method, url, headers, params);
        return NetworkClient.getInstance().enqueue(request, response);
    }
}
