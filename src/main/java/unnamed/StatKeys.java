/*
 * Holds twelve string constants, each computed once by StringCipher.decode when the class is
 * initialized; statKey1 is private and readable only here, the other eleven are public.
 */
package unnamed;

import com.obraren.app.StringCipher;

public class StatKeys {
    private static final String statKey1 = StringCipher.decode("");
    /**
     * Being static final, every value is fixed after class initialization and shared by all
     * readers.
     */
    public static final String statKey2 = StringCipher.decode("");
    public static final String statKey3 = StringCipher.decode("");
    public static final String statKey4 = StringCipher.decode("");

    public static final String statKey5 = StringCipher.decode("");
    public static final String statKey6 = StringCipher.decode("");

    public static final String statKey7 = StringCipher.decode("");

    public static final String statKey8 = StringCipher.decode("");

    public static final String statKey9 = StringCipher.decode("");
    public static final String statKey10 = StringCipher.decode("");
    public static final String statKey11 = StringCipher.decode("");
    public static final String statKey12 = StringCipher.decode("");

}
