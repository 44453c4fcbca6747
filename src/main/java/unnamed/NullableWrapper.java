/*
 * Immutable holder for a possibly null value. map chains transformations and stops at null, while
 * the as readers turn the held value into a primitive, defaulting to zero or false.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.obraren.app.StringCipher;

public final class NullableWrapper<T> {
    @Nullable
    private final T value;

    public static <T> NullableWrapper<T> of(T value) {
        return new NullableWrapper<>(value);
    }

    @NotNull
    public static <T> NullableWrapper<T> ofNonNull(@NotNull T value) {
        // Fails fast through NullChecks when given null, whereas of accepts null.
        return new NullableWrapper<>(NullChecks.requireNonNull(value, StringCipher.encrypt("")));
    }

    public static <T> NullableWrapper<T> empty() {
        return new NullableWrapper<>();
    }

    private NullableWrapper(@Nullable T value) {
        this.value = value;
    }

    private NullableWrapper() {
        this.value = null;
    }

    /**
     * Only an Integer box counts, so a held Long 5 reads as 0, not 5.
     */
    public int asInt() {
        if (value == null) {
            return 0;
        } else if (value instanceof Integer) {
            return (Integer) value;
        } else {
            return 0;
        }
    }

    @Nullable
    public T get() {
        return value;
    }

    /**
     * Only a Double box counts, so a Float or Integer reads as 0.
     */
    public double asDouble() {
        if (value == null) {
            return 0;
        } else if (value instanceof Double) {
            return (Double) value;
        } else {
            return 0;
        }
    }

    public void ifPresent(@NotNull ValueConsumer<? super T> action) {
        if (null != value) {
            action.accept(value);
        }
    }

    public boolean isPresent() {
        return value != null;
    }

    @NotNull
    public T orElse(@NotNull T other) {
        return value != null ? value : other;
    }

    public <S> NullableWrapper<S> map(@NotNull ChainableFunction<? super T, ? extends S> mapper) {
        // If mapper returns null the result is empty, and later map calls skip their mapper.
        return new NullableWrapper<>((value == null) ? null : mapper.apply(value));
    }

    /**
     * Pairs with map over Boolean-returning calls, so a null or non-Boolean value reads as false.
     */
    public boolean asBoolean() {
        if (value == null) {
            return false;
        } else if (value instanceof Boolean) {
            return (Boolean) value;
        } else {
            return false;
        }
    }

    /**
     * An Integer is not widened: a held Integer 7 reads as 0L.
     */
    public long asLong() {
        if (value == null) {
            return 0;
        } else if (value instanceof Long) {
            return (Long) value;
        } else {
            return 0L;
        }
    }
}
