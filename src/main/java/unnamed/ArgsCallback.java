/*
 * Callback with one invoke method that accepts any number of untyped arguments.
 */
package unnamed;

public interface ArgsCallback {
    void invoke(Object... args);
}
