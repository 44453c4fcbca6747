/*
 * Joins list elements into one string, each followed by "\r\n", including the last. For example,
 * ["a","b"] becomes "a\r\nb\r\n". joinWithConverter first maps each element through a Converter.
 */
package unnamed;

import java.util.List;

/**
 *
 * @description: 用于把一个列表，使用回车换行符号分割，并且把所有的内容用String返回输出
 */

public class LineJoiner {
    public static String joinLines(List<String> lines) {
        StringBuilder joined = new StringBuilder();
        for (String line : lines) {
            joined.append(line);
            joined.append("\r\n");
        }
        return joined.toString();
    }

    public static <T> String joinWithConverter(List<T> lines,Converter<T> converter) {
        // A null converter returns null instead of a string, while an empty list returns "".
        if (converter==null){
            return null;
        }
        StringBuilder joined = new StringBuilder();
        for (T line : lines) {
            joined.append(converter.convert(line));
            joined.append("\r\n");
        }
        return joined.toString();
    }

    public interface Converter<T>{
        String convert(T item);
    }
}
