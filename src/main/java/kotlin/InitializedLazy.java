package kotlin;

import java.io.Serializable;

public final class InitializedLazy<T> implements Serializable, Lazy<T> {
    private final T value;

    public InitializedLazy(T value) {
        this.value = value;
    }

    @Override
    public final T getValue() {
        return value;
    }

    @Override
    public final String toString() {
        return String.valueOf(getValue());
    }
}
