/*
 * Collects string key-value pairs and renders them as a JSON object string. setScene and
 * setTraceId store under the keys "m" and "t", so a set call with the same key overwrites them.
 * Every setter returns this so calls can be chained.
 */
package unnamed;

import com.nearme.instant.router.Instant;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonParamsBuilder extends Instant.FromBuilder {

    private Map<String, String> params = new HashMap<String, String>();

    @Override
    final public String build() {
        // Keys come out in HashMap iteration order, so key order in the JSON text is unspecified.
        JSONObject json = new JSONObject();
        try {
            for (String key : params.keySet()) {
                json.put(key, params.get(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    final public Instant.FromBuilder set(String key, String value) {
        params.put(key, value);
        return this;
    }

    @Override
    final public Instant.FromBuilder setScene(String scene) {
        params.put("m", scene);
        return this;
    }

    @Override
    final public Instant.FromBuilder setTraceId(String traceId) {
        params.put("t", traceId);
        return this;
    }
}
