/*
 * Insertion order is kept, so parameters serialize in the order they were given.
 */
package com.cyvaza.sdk;

import java.util.LinkedHashMap;

/** Request parameters in the order given. */
public class ParamMap extends LinkedHashMap<String, Object> {

    public static ParamMap of(Object... keysAndValues) {
        ParamMap map = new ParamMap();
        // Keys and values alternate. Keys become strings, and an odd trailing key is dropped, so
        // of("a", 1, "b") gives {a=1}.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(String.valueOf(keysAndValues[i]), keysAndValues[i + 1]);
        }
        return map;
    }
}
