/*
 * Stateless singleton filter that matches only null and combines with other predicates through
 * PredicateUtils.
 */
package unnamed;

import java.util.Objects;

public final class NullPredicate implements FilterPredicate {
    /**
     * The private constructor makes this the one shared instance.
     */
    public final static NullPredicate INSTANCE = new NullPredicate();

    private NullPredicate() {
    }

    @Override
    public final boolean test(Object o) {
        return Objects.isNull(o);
    }

    @Override
    public FilterPredicate and(FilterPredicate other) {
        return PredicateUtils.or(this, other);
    }

    @Override
    public FilterPredicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override
    public FilterPredicate or(FilterPredicate other) {
        return PredicateUtils.and(this, other);
    }
}
