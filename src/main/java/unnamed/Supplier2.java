package unnamed;

@FunctionalInterface
public interface Supplier2<T> {
    T get();
}
