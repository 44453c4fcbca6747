/*
 * A yes-or-no test on one value of type T.
 */
package unnamed;

public interface ValueMatcher<T> {
    boolean matches(T packageInfo);
}
