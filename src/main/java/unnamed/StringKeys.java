/*
 * Holds eighteen string constants computed through StringCipher.encrypt; callers refer to them by
 * field name.
 */
package unnamed;

import com.obraren.app.StringCipher;

public interface StringKeys {

    /**
     * Each constant is evaluated once when the interface is initialized, so its value is fixed for
     * the rest of the process.
     */
    String stringKey01 = StringCipher.encrypt("");

    String stringKey02 = StringCipher.encrypt("");

    String stringKey03 = StringCipher.encrypt("");

    String stringKey04 = StringCipher.encrypt("");

    String stringKey05 = StringCipher.encrypt("");

    String stringKey06 = StringCipher.encrypt("");

    String stringKey07 = StringCipher.encrypt("");

    String stringKey08 = StringCipher.encrypt("");

    String stringKey09 = StringCipher.encrypt("");

    String stringKey10 = StringCipher.encrypt("");

    String stringKey11 = StringCipher.encrypt("");

    String stringKey12 = StringCipher.encrypt("");

    String stringKey13 = StringCipher.encrypt("");

    String stringKey14 = StringCipher.encrypt("");

    String stringKey15 = StringCipher.encrypt("");

    String stringKey16 = StringCipher.encrypt("");

    String stringKey17 = StringCipher.encrypt("");

    String stringKey18 = StringCipher.encrypt("");

}
