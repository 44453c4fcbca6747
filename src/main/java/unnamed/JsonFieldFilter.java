/*
 * Returns true only when some class from type up to, but not including, Object declares a field
 * with exactly the given name.
 */
package unnamed;

import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;

import java.lang.reflect.Field;

/**
 * 只输出给定类（及其父类）中声明的字段
 */
public class JsonFieldFilter implements PropertyPreFilter {

    private final Class<?> type;

    public JsonFieldFilter(Class<?> type) {
        this.type = type;
    }

    @Override
    public boolean apply(JSONSerializer serializer, Object object, String name) {
        // Each property walks the whole hierarchy again; a name backed only by a getter, with no
        // field, finds no match and is left out of the JSON.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    return true;
                }
            }
        }
        return false;
    }
}
