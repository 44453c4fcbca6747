/*
 * Static helpers for FilterPredicate instances. The *Test methods evaluate at once with
 * short-circuiting, while and, or, negate and isEqual return wrapper predicates.
 */
package unnamed;

import java.util.Objects;

public final class PredicateUtils {
    /**
     * The right predicate runs only if the left one passes; a null left predicate throws.
     */
    public static boolean andTest(FilterPredicate leftPredicate, FilterPredicate rightPredicate, Object object) {
        return leftPredicate.test(object) && rightPredicate.test(object);
    }

    public static FilterPredicate negate(FilterPredicate leftPredicate) {
        return new PredicateWrapper(leftPredicate);
    }

    public static <T> FilterPredicate<T> isEqual(Object object) {
        // A null target yields the shared NullPredicate; any other value is wrapped in a new
        // EqualPredicate.
        return (null == object) ? NullPredicate.INSTANCE : new EqualPredicate(object);
    }


    public static boolean notTest(FilterPredicate leftPredicate, Object object) {
        return !leftPredicate.test(object);
    }

    public static boolean orTest(FilterPredicate leftPredicate, FilterPredicate rightPredicate, Object object) {
        // The right predicate runs only when the left one fails.
        return leftPredicate.test(object) || rightPredicate.test(object);
    }

    public static FilterPredicate and(FilterPredicate leftPredicate, FilterPredicate rightPredicate) {
        // Only the right operand is null-checked here; the left is passed on as it is.
        Objects.requireNonNull(rightPredicate);
        return new CombinedPredicate2(leftPredicate, rightPredicate);
    }

    public static FilterPredicate or(FilterPredicate leftPredicate, FilterPredicate rightPredicate) {
        Objects.requireNonNull(rightPredicate);
        return new CombinedPredicate(leftPredicate, rightPredicate);
    }

    public static boolean objectsEqual(Object leftValue, Object rightValue) {
        // leftValue must be non-null, since its own equals decides the result.
        return leftValue.equals(rightValue);
    }
}
