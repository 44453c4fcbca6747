/*
 * Holds four setting key constants, each computed once by StringCipher when the interface is
 * initialized.
 */
package unnamed;

import com.obraren.app.StringCipher;

public interface SettingKeys {
    String SETTING_KEY_1 = StringCipher.encrypt(
            "");
    String SETTING_KEY_2 = StringCipher.encrypt(
            "");
    String SETTING_KEY_3 = StringCipher.encrypt(
            "");
    String SETTING_KEY_4 = StringCipher.encrypt(
            "");
}
