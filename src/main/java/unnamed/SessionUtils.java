/*
 * Builds session ids and turns query strings into ContentValues, logging each result through
 * InfocLogger.
 */
package unnamed;

import android.content.ContentValues;
import android.text.TextUtils;

import java.util.Random;

/**
 * 会话管理
 */
public final class SessionUtils {

    /**
     * 生成每次唯一的sessionId
     *
     * @return 时间戳+6位随机数
     */
    public static String generateSessionId() {
        // The millisecond clock as decimal text is followed by six random digits.
        String id = System.currentTimeMillis() + randomDigits();
        InfocLogger.info("产生sessionid:" + id);
        return id;
    }

    private static String randomDigits() {
        Random rand = new Random();
        StringBuilder rndDigits = new StringBuilder();
        // Digits are appended one at a time, so leading zeros survive and the suffix is always six
        // characters long.
        while (rndDigits.length() < 6) {
            rndDigits.append(rand.nextInt(10));
        }
        return rndDigits.toString();
    }

    public static ContentValues parseQueryToContentValues(String query) {
        // Null or empty input, or text without '=', gives null rather than an empty set.
        if (TextUtils.isEmpty(query) || !query.contains("=")) {
            return null;
        }
        InfocLogger.info("转换数据：" + query);
        ContentValues contentValues = new ContentValues();
        String[] args = query.split("&");
        for (int i = 0; i < args.length; i++) {
            // Only the first two parts count, so "a=1&b&c=x=y" gives a→"1", b→"" and c→"x"; a
            // repeated key keeps its last value.
            String[] tempLog = args[i].split("=");
            if (tempLog.length > 1) {
                contentValues.put(tempLog[0], tempLog[1]);
            } else {
                contentValues.put(tempLog[0], "");
            }
        }
        return contentValues;
    }
}
