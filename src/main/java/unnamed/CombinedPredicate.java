package unnamed;

/**
 * 组合两个谓词
 */
public final class CombinedPredicate implements FilterPredicate {

    public final FilterPredicate first;
    public final FilterPredicate second;

    public CombinedPredicate(FilterPredicate first, FilterPredicate second) {
        this.first = first;
        this.second = second;
    }


    @Override
    public FilterPredicate negate() {
        return PredicateUtils.negate(this);
    }

    /**
     * Applies this predicate to the given object.
     *
     * @param value the object to apply this predicate to
     * @return {@code true} if this predicate is matched, {@code false} otherwise
     */
    @Override
    public final boolean test(Object value) {
        return PredicateUtils.andTest(first, second, value);
    }

    @Override
    public FilterPredicate and(FilterPredicate right) {
        return PredicateUtils.or(this, right);
    }

    @Override
    public FilterPredicate or(FilterPredicate right) {
        return PredicateUtils.and(this, right);
    }
}
