/*
 * Groups string keys and int event codes used across the SDK as interface constants: a top-level
 * set plus three nested groups for stats keys, event types with names, and parameter keys. Each
 * string is produced by decrypt once, when its interface is initialized, and later reads return
 * that stored value.
 */
package unnamed;

import static com.obraren.app.StringCipher.decrypt;

/**
 * Interface fields are implicitly public, static and final, so callers read them as
 * SdkKeys.constantNN or unqualified after implementing the interface.
 */
public interface SdkKeys {

    /**
     * decrypt is a method call, so these are not compile-time constants; they run in declaration
     * order when SdkKeys is initialized, and an exception from decrypt there would make that
     * initialization fail.
     */
    String constant01 = decrypt("");
    String constant02 = decrypt("");
    String constant03 = decrypt("");
    String constant04 = decrypt("");
    String constant05 = decrypt("");
    String constant06 = decrypt("");
    String constant07 = decrypt("");
    String constant08 = decrypt("");
    String constant09 = decrypt("");
    String constant10 = decrypt("");
    String constant11 = decrypt("");
    String constant12 = decrypt("");
    String constant13 = decrypt("");
    String constant14 = decrypt("");
    String constant15 = decrypt("");

    String constant16 = decrypt("");
    String constant17 = decrypt("");
    String constant18 = decrypt("");
    String constant19 = decrypt("");
    String constant20 = decrypt("");
    String constant21 = decrypt("");
    String constant22 = decrypt("");
    String constant23 = decrypt("");
    String constant24 = decrypt("");
    String constant25 = decrypt("");
    String constant26 = decrypt("");
    String constant27 = decrypt("");
    String constant28 = decrypt("");
    String constant29 = decrypt("");
    String constant30 = decrypt("");

    String constant31 = decrypt("");
    String constant32 = decrypt("");
    String constant33 = decrypt("");
    String constant34 = decrypt("");
    String constant35 = decrypt("");
    String constant36 = decrypt("");
    String constant37 = decrypt("");
    String constant38 = decrypt("");
    String constant39 = decrypt("");
    String constant40 = decrypt("");
    String constant41 = decrypt("");
    String constant42 = decrypt("");
    String constant43 = decrypt("");
    String constant44 = decrypt("");
    String constant45 = decrypt("");

    String constant46 = decrypt("");
    String constant47 = decrypt("");
    String constant48 = decrypt("");
    String constant49 = decrypt("");
    String constant50 = decrypt("");
    String constant51 = decrypt("");
    String constant52 = decrypt("");
    String constant53 = decrypt("");
    String constant54 = decrypt("");
    String constant55 = decrypt("");
    String constant56 = decrypt("");
    String constant57 = decrypt("");
    String constant58 = decrypt("");
    String constant59 = decrypt("");
    String constant60 = decrypt("");

    String constant61 = decrypt("");
    String constant62 = decrypt("");
    String constant63 = decrypt("");
    String constant64 = decrypt("");
    String constant65 = decrypt("");
    String constant66 = decrypt("");
    String constant67 = decrypt("");
    String constant68 = decrypt("");
    String constant69 = decrypt("");
    String constant70 = decrypt("");
    String constant71 = decrypt("");
    String constant72 = decrypt("");
    String constant73 = decrypt("");
    String constant74 = decrypt("");
    String constant75 = decrypt("");

    /**
     * Nested interfaces are implicitly static, so each group's fields are set up on first use of
     * that group, separately from the outer constants.
     */
    interface StatKeys {
        String value01 = decrypt("");
        String value02 = decrypt("");
        String value03 = decrypt("");
    }
    interface EventTypes {
        /**
         * These ints are compile-time constants that the compiler copies into calling code, so
         * changing one means recompiling its callers. The values run from 1 to 6, then 9.
         */
        int eventCode1 = 1;
        int eventCode2 = 2;
        int eventCode3 = 3;
        int eventCode4 = 4;
        int eventCode5 = 5;
        int eventCode6 = 6;
        int eventCode9 = 9;

        /**
         * These follow the same initialization rules as the outer strings; nothing here pairs a
         * name with a numeric code.
         */
        String name01  = decrypt("");
        String name02  = decrypt("");
        String name03  = decrypt("");
        String name04  = decrypt("");
        String name05  = decrypt("");
        String name06  = decrypt("");
        String name07  = decrypt("");
        String name08  = decrypt("");
        String name09  = decrypt("");
        String name10  = decrypt("");
        String name11  = decrypt("");
        String name12  = decrypt("");
    }

    interface ParamKeys {
        String key01 = decrypt("");
        String key02 = decrypt("");
    }
}
