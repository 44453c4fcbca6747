/*
 * Holds a Gson JsonObject that subclasses can fill through the protected field; toJsonString
 * serializes it.
 */
package unnamed;

import com.google.gson.JsonObject;

public class JsonPayload {
    protected JsonObject json;

    public JsonPayload() {
        json = new JsonObject();
    }

    public String toJsonString() {
        return json.toString();
    }
}
