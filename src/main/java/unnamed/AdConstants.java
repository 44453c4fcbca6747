/*
 * Groups the string configuration keys and small integer limits shared by the ad code, as
 * constants nested in interfaces or declared on the class itself. Every string key is produced by
 * StringCipher.encrypt when its holder is first initialized, while the limits are plain int
 * literals.
 */
package unnamed;

import com.obraren.app.StringCipher;

/**
 * 常量定义
 */
public class AdConstants {

    /**
     * Because each key comes from a method call, these fields are not compile-time constants: they
     * are computed when the interface is first initialized and read at run time, not inlined into
     * callers.
     */
    public interface ConfigKeysA {
        String KEY_A1 = StringCipher.encrypt("");
        String KEY_A2 = StringCipher.encrypt("");
        String KEY_A3 = StringCipher.encrypt("");
        String KEY_A4 = StringCipher.encrypt("");
    }

    public interface ConfigKeysB {
        String KEY_B1 = StringCipher.encrypt("");
        String KEY_B2 = StringCipher.encrypt("");
        String KEY_B3 = StringCipher.encrypt("");
        String KEY_B4 = StringCipher.encrypt("");
    }

    public interface ConfigKeysC {
        String KEY_C1 = StringCipher.encrypt("");
        String KEY_C2 = StringCipher.encrypt("");
        String KEY_C3 = StringCipher.encrypt("");
        String KEY_C4 = StringCipher.encrypt("");
    }

    public interface ConfigKeyPair {
        String PRIMARY_KEY = StringCipher.encrypt("");
        String SECONDARY_KEY = StringCipher.encrypt("");
    }

    public static final String CONFIG_KEY_1 = StringCipher.encrypt("");
    public static final String CONFIG_KEY_2 = StringCipher.encrypt("");
    public static final String CONFIG_KEY_3 = StringCipher.encrypt("");
    public static final String CONFIG_KEY_4 = StringCipher.encrypt("");
    public static final String CONFIG_KEY_5 = StringCipher.encrypt("");
    public static final String CONFIG_KEY_6 = StringCipher.encrypt("");
    public static final String CONFIG_KEY_7 = StringCipher.encrypt("");
    public static final String CONFIG_KEY_8 = StringCipher.encrypt("");
    public static final String CONFIG_KEY_9 = StringCipher.encrypt("");
    public static final String CONFIG_KEY_10 = StringCipher.encrypt("");



    /**
     * These int fields are compile-time constants, so callers copy the values in when they are
     * compiled, and every user must be rebuilt after a change.
     */
    public interface SizeLimits {
        int LIMIT_A = 8;
        int LIMIT_B = 4;
        int LIMIT_C = 16;
        int LIMIT_D = 4;
    }

    public interface ConfigKeyOnly {
        String KEY_D1 = StringCipher.encrypt("");
    }

    public interface CountLimits {
        int WIDTH_LIMIT = 8;
        int HEIGHT_LIMIT = 4;
    }

    public interface LayoutLimits {
        int MAX_ITEMS = 8;
        int MIN_ITEMS = 4;
    }
}
