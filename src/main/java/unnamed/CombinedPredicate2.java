/*
 * Combines two FilterPredicate instances into one. test passes the object to PredicateUtils.orTest
 * together with both stored predicates, and negate, and and or hand this combined predicate to
 * PredicateUtils.
 */
package unnamed;

/**
 * 复合过滤器，相当于 {@code first} 与 {@code second} 的或关系
 */
public final class CombinedPredicate2 implements FilterPredicate {

    /**
     * FilterPredicate 1
     */
    public final FilterPredicate first;

    /**
     * FilterPredicate 2
     */
    public final FilterPredicate second;

    /**
     * Both predicates are stored as given without a null check and are final, so the combination
     * never changes after construction.
     */
    public CombinedPredicate2(FilterPredicate first, FilterPredicate second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public FilterPredicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override
    public final boolean test(Object t) {
        return PredicateUtils.orTest(first, second, t);
    }

    @Override
    public FilterPredicate and(FilterPredicate other) {
        return PredicateUtils.or(this, other);
    }

    @Override
    public FilterPredicate or(FilterPredicate other) {
        return PredicateUtils.and(this, other);
    }
}
