/*
 * Reports whether at least 24 hours of wall-clock time have passed since the given
 * epoch-millisecond time; a time in the future gives false.
 */
package unnamed;

public class DayUtils {

    // 秒 * 1000 = 毫秒 * 60 = 分钟 * 60 = 小时 * 24 = 一天
    private static final long ONE_DAY_MILLIS = 1000L * 60 * 60 * 24;

    public static boolean isOneDayElapsed(long inputMillis) {
        long currentMillis = System.currentTimeMillis();
        long elapsedMillis = currentMillis - inputMillis;
        return elapsedMillis >= ONE_DAY_MILLIS;
    }
}
