/*
 * Collects string keys as interface constants, each produced by StringCipher.encrypt when its
 * interface is initialized. They are grouped as one API key, four extra keys and thirty-two
 * parameter keys.
 */
package unnamed;

import com.obraren.app.StringCipher;

public interface StringConstants {
    /**
     * Fields of a nested interface are implicitly public static final, so the key is computed
     * once, when this nested interface is first initialized.
     */
    interface ApiKeys {
        String apiKey = StringCipher.encrypt("");
    }

    /**
     * Reading these keys does not initialize the outer interface, and reading the outer keys does
     * not initialize this one.
     */
    interface ExtraKeys {
        String extraKey01 = StringCipher.encrypt("");
        String extraKey02 = StringCipher.encrypt("");
        String extraKey03 = StringCipher.encrypt("");
        String extraKey04 = StringCipher.encrypt("");
    }

    /**
     * Because the initializers are method calls, these are not compile-time constants: they cannot
     * be used as switch case labels, and each use reads the field at runtime instead of inlining a
     * literal.
     */
    String paramKey01 = StringCipher.encrypt("");
    String paramKey02 = StringCipher.encrypt("");
    String paramKey03 = StringCipher.encrypt("");
    String paramKey04 = StringCipher.encrypt("");
    String paramKey05 = StringCipher.encrypt("");
    String paramKey06 = StringCipher.encrypt("");
    String paramKey07 = StringCipher.encrypt("");
    String paramKey08 = StringCipher.encrypt("");
    String paramKey09 = StringCipher.encrypt("");
    String paramKey10 = StringCipher.encrypt("");
    String paramKey11 = StringCipher.encrypt("");
    String paramKey12 = StringCipher.encrypt("");
    String paramKey13 = StringCipher.encrypt("");
    String paramKey14 = StringCipher.encrypt("");
    String paramKey15 = StringCipher.encrypt("");
    String paramKey16 = StringCipher.encrypt("");
    String paramKey17 = StringCipher.encrypt("");
    String paramKey18 = StringCipher.encrypt("");
    String paramKey19 = StringCipher.encrypt("");
    String paramKey20 = StringCipher.encrypt("");
    String paramKey21 = StringCipher.encrypt("");
    String paramKey22 = StringCipher.encrypt("");
    String paramKey23 = StringCipher.encrypt("");
    String paramKey24 = StringCipher.encrypt("");
    String paramKey25 = StringCipher.encrypt("");
    String paramKey26 = StringCipher.encrypt("");
    String paramKey27 = StringCipher.encrypt("");
    String paramKey28 = StringCipher.encrypt("");
    String paramKey29 = StringCipher.encrypt("");
    String paramKey30 = StringCipher.encrypt("");
    String paramKey31 = StringCipher.encrypt("");
    /**
     * Each added key means one more StringCipher call during initialization of StringConstants.
     */
    String paramKey32 = StringCipher.encrypt("");
}
