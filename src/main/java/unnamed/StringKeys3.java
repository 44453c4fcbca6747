/*
 * Declares ten string constants, each computed once through StringCipher.encrypt when the
 * interface is initialized and shared by every class that references them.
 */
package unnamed;

import com.obraren.app.StringCipher;

public interface StringKeys3 {
    String FIRST_KEY = StringCipher.encrypt("");
    String SECOND_KEY = StringCipher.encrypt("");
    String THIRD_KEY = StringCipher.encrypt("");
    String FOURTH_KEY = StringCipher.encrypt("");
    String FIFTH_KEY = StringCipher.encrypt("");
    String SIXTH_KEY = StringCipher.encrypt("");
    String SEVENTH_KEY = StringCipher.encrypt("");
    String EIGHTH_KEY = StringCipher.encrypt("");
    String NINTH_KEY = StringCipher.encrypt("");
    String TENTH_KEY = StringCipher.encrypt("");
}
