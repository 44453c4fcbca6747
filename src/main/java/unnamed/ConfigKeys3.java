/*
 * Twelve string constants, each produced by StringCipher.encrypt when the interface is initialized
 * and shared by every class that references them.
 */
package unnamed;

import com.obraren.app.StringCipher;

public interface ConfigKeys3 {
    String KEY_01 = StringCipher.encrypt("");

    String KEY_02 = StringCipher.encrypt("");
    String KEY_03 = StringCipher.encrypt("");
    String KEY_04 = StringCipher.encrypt("");

    String KEY_05 = StringCipher.encrypt("");
    String KEY_06 = StringCipher.encrypt("");

    String KEY_07 = StringCipher.encrypt("");
    String KEY_08 = StringCipher.encrypt("");
    String KEY_09 = StringCipher.encrypt("");
    String KEY_10 = StringCipher.encrypt("");

    String KEY_11 = StringCipher.encrypt("");
    String KEY_12 = StringCipher.encrypt("");
}
