/*
 * encode and decode round-trip through a two-key JSON object. decode needs the named class to be
 * loadable with a no-argument constructor, and it wraps any reflection failure in
 * IllegalStateException.
 */
package com.cyvaza.sdk;

import com.cyvaza.opensdk.GameApi;
import com.cyvaza.opensdk.H5GameConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Stores an H5GameConfig as JSON text: its GameApi by class name (made again with its no-argument constructor). */
public class H5GameConfigCodec {

    public static String encode(H5GameConfig config) {
        JsonObject json = new JsonObject();
        json.addProperty("gameApi", config.getGameApi().getClass().getName());
        json.addProperty("useMemoryGameData", config.isUseMemoryGameData());
        return json.toString();
    }

    public static H5GameConfig decode(String text) {
        JsonObject json = new JsonParser().parse(text).getAsJsonObject();
        try {
            // A missing key makes json.get return null, and getAsString then throws
            // NullPointerException. A class that is not a GameApi fails the cast with
            // ClassCastException. Neither exception is wrapped.
            GameApi gameApi = (GameApi) Class.forName(json.get("gameApi").getAsString()).getDeclaredConstructor().newInstance();
            return new H5GameConfig(gameApi, json.get("useMemoryGameData").getAsBoolean());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
