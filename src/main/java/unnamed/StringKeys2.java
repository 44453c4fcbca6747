/*
 * Holds three string constants, each computed by StringCipher.encrypt when the nested interface is
 * first initialized.
 */
package unnamed;

import com.obraren.app.StringCipher;

public interface StringKeys2 {

    interface Keys {

        String primaryKey = StringCipher.encrypt("");

        String secondaryKey = StringCipher.encrypt("");

        String tertiaryKey = StringCipher.encrypt("");
    }
}
