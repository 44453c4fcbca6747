/*
 * Holds two key strings produced by StringCipher.encrypt from literals.
 */
package unnamed;

import com.obraren.app.StringCipher;

public class Constants {
    public interface Keys {
        String firstKey = StringCipher.encrypt("cAQ=");
        String secondKey = StringCipher.encrypt("cAc=");
    }
}
