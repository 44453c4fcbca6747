/*
 * Supplies a value of type T on demand, and as a functional interface it accepts a lambda.
 */
package unnamed;

@FunctionalInterface
public interface ValueSupplier<T> {
    T get();
}
