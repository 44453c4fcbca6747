package kotlin;

import unnamed.Initializer;

public final class Lazies extends LazyBase {
    public static <T> Lazy<T> lazy(Initializer<? extends T> initializer) {
        return u190a.〥(initializer);
    }
}
