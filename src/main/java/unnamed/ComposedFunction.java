/*
 * Pairs two ChainableFunction instances and delegates apply, compose and andThen to
 * FunctionDefaults, passing the stored pair or this instance.
 */
package unnamed;

/**
 * Represents a lazily composed function
 */
public final class ComposedFunction implements ChainableFunction {
	/**
	 * Public and final, so callers can read both parts but never replace them after construction.
	 */
	public final ChainableFunction first;
	public final ChainableFunction second;

	public ComposedFunction(ChainableFunction first, ChainableFunction second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public final Object apply(Object t) {
		return FunctionDefaults.apply(first, second, t);
	}

	@Override
	public ChainableFunction compose(ChainableFunction that) {
		return FunctionDefaults.compose(this, that);
	}

	@Override
	public ChainableFunction andThen(ChainableFunction that) {
		return FunctionDefaults.andThen(this, that);
	}
}
