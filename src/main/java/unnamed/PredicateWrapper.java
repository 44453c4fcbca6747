/*
 * Wraps one FilterPredicate; test, negate and the two combinators all delegate to static
 * PredicateUtils helpers.
 */
package unnamed;

public final class PredicateWrapper implements FilterPredicate {

    public final FilterPredicate predicate;

    public PredicateWrapper(FilterPredicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public FilterPredicate negate() {
        return PredicateUtils.negate(this);
    }

    /**
     * test hands the wrapped predicate, not this wrapper, to notTest, while negate and the
     * combinators pass this wrapper.
     */
    @Override
    public final boolean test(Object clazz) {
        return PredicateUtils.notTest(predicate, clazz);
    }

    @Override
    public FilterPredicate and(FilterPredicate predicate) {
        return PredicateUtils.or(this,predicate);
    }

    @Override
    public FilterPredicate or(FilterPredicate predicate) {
        return PredicateUtils.and(this,predicate);
    }
}
