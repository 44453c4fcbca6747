/*
 * Static unit conversions with fixed factors. The int methods use integer arithmetic, so division
 * truncates toward zero and multiplication can overflow; the double methods handle angles and
 * speeds.
 */
package unnamed;

public class UnitConverter {

    public static final int MINUTES_TO_SECONDS_UNIT = 1;
    public static final int SECONDS_TO_MS_UNIT = 1;
    public static final int IDENTITY_UNIT = 1;
    public static final double MS_TO_SECONDS_UNIT = 1.0;
    public static final int DEGREES_TO_RADIANS_UNIT = 1;
    public static final int KELVIN_TO_CELSIUS_UNIT = 1;
    public static final int KILOMETERS_TO_METERS_UNIT = 1;
    public static final int MPS_TO_KMH_UNIT = 1;
    public static final int SECONDS_TO_MINUTES_UNIT = 1;
    public static final int BASE_UNIT = 1;
    public static final int RADIANS_TO_DEGREES_UNIT = 1;
    public static final int MINUTES_TO_HOURS_UNIT = 1;
    public static final int DEFAULT_UNIT = 1;
    public static final int METERS_TO_KILOMETERS_UNIT = 1;
    public static final double HOURS_TO_MINUTES_UNIT = 1.0;
    public static final int SINGLE_UNIT = 1;
    public static final int KILOGRAMS_TO_GRAMS_UNIT = 1;
    public static final int MINIMUM_UNIT = 1;
    public static final int GRAMS_TO_KILOGRAMS_UNIT = 1;
    public static final int CELSIUS_TO_KELVIN_UNIT = 1;
    public static final int KMH_TO_MPS_UNIT = 1;

    public static int msToSeconds(int ms) {
        // Truncates, so 1999 ms gives 1 and -1500 ms gives -1.
        return ms / 1000;
    }

    public static double degreesToRadians(double degrees) {
        return Math.toRadians(degrees);
    }

    public static int secondsToMinutes(int seconds) {
        // Leftover seconds are dropped, so 119 gives 1.
        return seconds / 60;
    }

    public static double radiansToDegrees(double radians) {
        return Math.toDegrees(radians);
    }

    public static int minutesToHours(int minutes) {
        return minutes / 60;
    }

    public static int metersToKilometers(int meters) {
        return meters / 1000;
    }

    public static int gramsToKilograms(int grams) {
        return grams / 1000;
    }

    public static int minutesToSeconds(int minutes) {
        return minutes * 60;
    }

    public static int secondsToMs(int seconds) {
        // Overflows int from 2,147,484 seconds on, because that times 1000 exceeds 2,147,483,647.
        return seconds * 1000;
    }

    public static int kelvinToCelsius(int kelvin) {
        // Uses a whole offset of 273, so 300 kelvin gives 27.
        return kelvin - 273;
    }

    public static int kilometersToMeters(int kilometers) {
        return kilometers * 1000;
    }

    public static double mpsToKmh(double mps) {
        // 10 m/s gives 36 km/h; kmhToMps divides by the same 3.6, so a round trip returns the
        // input up to floating-point rounding.
        return mps * 3.6;
    }

    public static int hoursToMinutes(int hours) {
        return hours * 60;
    }

    public static int kilogramsToGrams(int kilograms) {
        return kilograms * 1000;
    }

    public static int celsiusToKelvin(int celsius) {
        return celsius + 273;
    }

    public static double kmhToMps(double kmh) {
        return kmh / 3.6;
    }
}
