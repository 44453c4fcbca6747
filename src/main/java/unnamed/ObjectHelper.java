package unnamed;

import com.obraren.app.StringCipher;

import java.util.Arrays;

import org.jetbrains.annotations.Nullable;

/**
 * 对象工具类
 *
 */
public final class ObjectHelper {

    private ObjectHelper() {
    }

    /**
     * Compute a composite hash code of all the objects in this collection.
     *
     * @param args the vararg of objects
     * @return the composite hash code
     */
    public static int hashAll(@Nullable Object... args) {
        return Arrays.hashCode(args);
    }

    public static <T> T checkNotNull(T object, @Nullable Object message) {
        if (object == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return object;
    }

    /**
     * Determine whether the specified first object is non-null or the second item if the first is, by returning always
     * the second if the first is null.
     *
     * @param first  the first object to check for nullability
     * @param second the second object to return if first is null
     * @param <T>    the object type
     * @return the first or second item, whichever is not null
     * @throws NullPointerException if both objects are null
     */
    public static <T> T firstNonNull(@Nullable T first, @Nullable T second) {
        return first != null ? first : requireNonNull(second);
    }

    /**
     * Requires the given object being non-null or else it throws an
     * {@link NullPointerException} with the given exception message.
     *
     * @param obj     the object instance to check
     * @param message the message of the NullPointerException thrown
     * @param <T>     the value type
     * @return the value itself
     */
    public static <T> T requireNonNullMessage(T obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
        return obj;
    }

    /**
     * Returns the "simpleName" portion of the given class name, <b>not</b> including the enclosing
     * class.
     */
    static String getSimpleClassName(Class<?> cls) {
        String cl = cls.getName().replaceAll(StringCipher.encrypt(""), StringCipher.encrypt(""));
        int p = cl.lastIndexOf('$');
        if (p == -1) {
            p = cl.lastIndexOf('.');
        }
        return cl.substring(p + 1);
    }

    public static ToStringHelper toStringHelper(Class<?> cls) {
        return new ToStringHelper(getSimpleClassName(cls));
    }

    public static boolean equal(@Nullable Object a, @Nullable Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static ToStringHelper toStringHelperForObject(Object instance) {
        return new ToStringHelper(getSimpleClassName(instance.getClass()));
    }

    public static ToStringHelper toStringHelperNamed(String name) {
        return new ToStringHelper(name);
    }

    public static <T> T requireNonNull(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    public static <T> T ensureNotNull(T reference) {
        return requireNonNull(reference);
    }

    public static final class ToStringHelper {
        private final String className;
        private final ValueHolder valueHolder = new ValueHolder();

        private boolean omitNullValues;

        private ValueHolder tail = valueHolder;

        /**
         * Use {@link ObjectHelper#toStringHelperForObject(Object)} to create an instance.
         */
        ToStringHelper(String className) {
            this.className = ObjectHelper.requireNonNull(className);
        }

        private ValueHolder newHolder() {
            ValueHolder valueHolder = new ValueHolder();
            tail.next = valueHolder;
            tail = valueHolder;
            return valueHolder;
        }

        private ToStringHelper addHolder(@Nullable Object value) {
            ValueHolder valueHolder = newHolder();
            valueHolder.value = value;
            return this;
        }

        private ToStringHelper addHolder(String name, @Nullable Object value) {
            ValueHolder valueHolder = newHolder();
            valueHolder.value = value;
            valueHolder.name = requireNonNull(name);
            return this;
        }

        public ToStringHelper omitNullValues() {
            omitNullValues = true;
            return this;
        }

        public ToStringHelper addValue(@Nullable Object value) {
            return addHolder(value);
        }

        public ToStringHelper addField(String name, @Nullable Object value) {
            return addHolder(name, value);
        }

        public ToStringHelper addBooleanValue(boolean value) {
            return addHolder(String.valueOf(value));
        }

        public ToStringHelper addBoolean(String name, boolean value) {
            return addHolder(name, String.valueOf(value));
        }

        public ToStringHelper addCharValue(char value) {
            return addHolder(String.valueOf(value));
        }

        public ToStringHelper addChar(String name, char value) {
            return addHolder(name, String.valueOf(value));
        }


        public ToStringHelper addDoubleValue(double value) {
            return addHolder(String.valueOf(value));
        }

        public ToStringHelper addDouble(String name, double value) {
            return addHolder(name, String.valueOf(value));
        }


        public ToStringHelper addFloatValue(float value) {
            return addHolder(String.valueOf(value));
        }

        public ToStringHelper addFloat(String name, float value) {
            return addHolder(name, String.valueOf(value));
        }


        public ToStringHelper addIntValue(int value) {
            return addHolder(String.valueOf(value));
        }

        public ToStringHelper addInt(String name, int value) {
            return addHolder(name, String.valueOf(value));
        }

        public ToStringHelper addLongValue(long value) {
            return addHolder(String.valueOf(value));
        }

        public ToStringHelper addLong(String name, long value) {
            return addHolder(name, String.valueOf(value));
        }


        @Override
        public String toString() {
            // create a copy to keep it consistent in case value changes
            boolean omitNullValuesSnapshot = omitNullValues;
            String nextSeparator = "";
            StringBuilder builder = new StringBuilder(32).append(className).append('{');
            for (ValueHolder valueHolder = this.valueHolder.next; valueHolder != null;
                 valueHolder = valueHolder.next) {
                if (!omitNullValuesSnapshot || valueHolder.value != null) {
                    builder.append(nextSeparator);
                    nextSeparator = StringCipher.encrypt("");
                    if (valueHolder.name != null) {
                        builder.append(valueHolder.name).append('=');
                    }
                    builder.append(valueHolder.value);
                }
            }
            return builder.append('}').toString();
        }

        private static final class ValueHolder {
            String name;
            Object value;
            ValueHolder next;
        }
    }
}
