/*
 * Router request base that copies the params, extras, headers, cookies, callback and url from a
 * RequestConfig into package-private fields at construction.
 */
package unnamed;

import com.nearme.instant.router.Instant;
import com.nearme.instant.router.callback.Callback;

import java.util.Map;

public abstract class BaseRouterRequest extends Instant.Req {
    Map<String, String> params;
    Map<String, String> extras;
    Map<String, String> headers;
    Map<String, String> cookies;
    Callback callback;
    String url;

    /**
     * The maps are assigned by reference, so later changes to the config's maps are visible here.
     */
    BaseRouterRequest(RequestConfig config) {
        this.params = config.params;
        this.extras = config.extras;
        this.headers = config.headers;
        this.cookies = config.cookies;
        this.callback = config.callback;
        this.url = config.url;
    }

}
