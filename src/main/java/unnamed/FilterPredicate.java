/*
 * Tests a record and builds combined predicates with and, or and negate.
 */
package unnamed;

public interface FilterPredicate<T> {

    boolean test(T record);

    FilterPredicate<T> and(FilterPredicate<? super T> other);

    FilterPredicate<T> or(FilterPredicate<? super T> other);

    FilterPredicate<T> negate();
}
