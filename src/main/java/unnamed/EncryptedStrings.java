/*
 * Holds twelve string constants. Each is computed by passing a literal through
 * StringCipher.encrypt when the interface is first initialized; as interface fields they are
 * implicitly public, static and final.
 */
package unnamed;

import com.obraren.app.StringCipher;

/**
 * Container for encrypted string constants.
 */
public interface EncryptedStrings {

    String entry01 = StringCipher.encrypt("");
    String entry02 = StringCipher.encrypt("");
    String entry03 = StringCipher.encrypt("");
    String entry04 = StringCipher.encrypt("");
    String entry05 = StringCipher.encrypt("");
    String entry06 = StringCipher.encrypt("");
    String entry07 = StringCipher.encrypt("");
    String entry08 = StringCipher.encrypt("");
    String entry09 = StringCipher.encrypt("");
    String entry10 = StringCipher.encrypt("");
    String entry11 = StringCipher.encrypt("");
    String entry12 = StringCipher.encrypt("");

}
