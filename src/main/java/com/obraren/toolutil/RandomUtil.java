/*
 * Draws bounded integers from one Random shared by the whole process.
 */
package com.obraren.toolutil;

import java.util.Random;

public class RandomUtil {

    private static final Random RANDOM = new Random();

    /**
     * A random number from min (included) to max (excluded).
     */
    public static int randomInt(int min, int max) {
        // nextInt throws when max is not above min; for example, min 3 and max 7 yields a value
        // from 3 to 6.
        return min + RANDOM.nextInt(max - min);
    }
}
