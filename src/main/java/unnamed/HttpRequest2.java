/*
 * HTTP request contract: the header and parameter adders return the request for chaining, while
 * execute and enqueue return a RequestCall.
 */
package unnamed;

import com.obraren.tool.network.core.RequestSpec;
import com.obraren.tool.network.response.IResponse;

public interface HttpRequest2 {
    <T> RequestCall execute(RequestSpec spec, IResponse<T> response);
    HttpRequest2 addHeader(String name, String value);
    HttpRequest2 addParameter(String key, Object value);
    <T> RequestCall enqueue(IResponse<T> callback);
}
