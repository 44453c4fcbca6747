/*
 * Reads a static String field, and the result of a static no-argument method, from classes looked
 * up by name through reflection, with the class and member names supplied by StringCipher. Both
 * methods print and swallow reflection failures and return their defaults.
 */
package unnamed;

import com.obraren.app.StringCipher;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ReflectUtil {

    /**
     * 通过反射读取某个类的静态字符串字段
     */
    public static String readStaticString() {
        // This default is returned when the lookup, the access or the cast throws.
        String name = StringCipher.encrypt("");
        try {
            Class<?> clazz = Class.forName(StringCipher.encrypt(""));
            Field field = clazz.getDeclaredField(StringCipher.encrypt(""));
            field.setAccessible(true);
            // get(null) works only for a static field; setAccessible allows a private one to be
            // read.
            name = (String) field.get(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * 通过反射调用某个类的静态方法读取整数
     */
    public static int readStaticInt() {
        // -1 is returned when the lookup or the invocation throws.
        Integer index = -1;
        try {
            Class<?> clazz = Class.forName(StringCipher.encrypt(""));
            Method m = clazz.getDeclaredMethod(StringCipher.encrypt(""));
            m.setAccessible(true);
            index = (Integer) m.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return index;
    }

}
