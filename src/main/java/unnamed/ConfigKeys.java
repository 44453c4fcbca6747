/*
 * Holds eight string keys, each built once, when the interface is first used, by passing a literal
 * through StringCipher.encrypt.
 */
package unnamed;

import com.obraren.app.StringCipher;

public interface ConfigKeys {

    String KEY_0 = StringCipher.encrypt("");

    String KEY_1 = StringCipher.encrypt("");

    String KEY_2 = StringCipher.encrypt("");

    String KEY_3 = StringCipher.encrypt("");

    String KEY_4 = StringCipher.encrypt("");

    String KEY_5 = StringCipher.encrypt("");

    String KEY_6 = StringCipher.encrypt("");

    String KEY_7 = StringCipher.encrypt("");

}
