/*
 * Process-wide mutable map that is shared by reference; HashMap has no synchronization of its own.
 */
package unnamed;

import java.util.HashMap;

public class GlobalCache {
    private static HashMap<String, Object> cache = new HashMap<>();

    public static HashMap<String, Object> getCache() {
        return cache;
    }
}
