/*
 * Groups string constants as interface fields, each set to the result of StringCipher.encrypt when
 * its interface is initialised. Three nested interfaces hold one value each, and the outer
 * interface holds twenty-eight numbered ones. Each value is computed once at initialisation, so an
 * exception inside StringCipher would surface on first access to the interface rather than at each
 * use.
 */
package unnamed;

import com.obraren.app.StringCipher;

public interface EncodedStrings {
    /**
     * Nested interfaces are implicitly static and are initialised on their own, so reading one
     * group's constant does not run the outer interface's encrypt calls.
     */
    interface ConstantGroupOne {
        String groupOneValue = StringCipher.encrypt("");
    }
    interface ConstantGroupTwo {
        String groupTwoValue = StringCipher.encrypt("");
    }
    interface ConstantGroupThree {
        String groupThreeValue = StringCipher.encrypt("");
    }

    /**
     * Interface fields are implicitly public static final, so any class can read them but none can
     * reassign them. They are not compile-time constants, so readers load them at run time instead
     * of inlining them.
     */
    String stringConstant01 = StringCipher.encrypt("");

    String stringConstant02 = StringCipher.encrypt("");

    String stringConstant03 = StringCipher.encrypt("");

    String stringConstant04 = StringCipher.encrypt("");

    String stringConstant05 = StringCipher.encrypt("");

    String stringConstant06 = StringCipher.encrypt("");

    String stringConstant07 = StringCipher.encrypt("");

    String stringConstant08 = StringCipher.encrypt("");

    String stringConstant09 = StringCipher.encrypt("");

    String stringConstant10 = StringCipher.encrypt("");

    String stringConstant11 = StringCipher.encrypt("");

    String stringConstant12 = StringCipher.encrypt("");

    String stringConstant13 = StringCipher.encrypt("");

    String stringConstant14 = StringCipher.encrypt("");

    String stringConstant15 = StringCipher.encrypt("");

    String stringConstant16 = StringCipher.encrypt("");

    String stringConstant17 = StringCipher.encrypt("");

    String stringConstant18 = StringCipher.encrypt("");

    String stringConstant19 = StringCipher.encrypt("");

    String stringConstant20 = StringCipher.encrypt("");

    String stringConstant21 = StringCipher.encrypt("");

    String stringConstant22 = StringCipher.encrypt("");

    String stringConstant23 = StringCipher.encrypt("");

    String stringConstant24 = StringCipher.encrypt("");

    String stringConstant25 = StringCipher.encrypt("");

    String stringConstant26 = StringCipher.encrypt("");

    String stringConstant27 = StringCipher.encrypt("");

    String stringConstant28 = StringCipher.encrypt("");

}
