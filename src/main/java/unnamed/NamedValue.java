/*
 * Pairs a name with a value of any type in final fields, and toString renders them as "name =
 * value".
 */
package unnamed;

/**
 * 名字 + 值
 */
public class NamedValue<T> {
    public final String name;
    public final  T value;

    public NamedValue(String name, T value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public String toString() {
        return name + " = " + value;
    }
}
