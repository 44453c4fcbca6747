/*
 * Looks up a system property through reflection on every call, and returns defaultValue when the
 * class, its method or the call itself throws.
 */
package unnamed;

import java.lang.reflect.Method;

/**
 * Reads a system property (android.os.SystemProperties) by reflection.
 */
public class SystemProperty {

    public static String get(String key, String defaultValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            return (String) get.invoke(null, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
