/*
 * Holds two ChainableBiConsumers and forwards each accepted pair of arguments to both through
 * BiConsumers.acceptBoth, while further chaining is left to BiConsumers.andThen.
 */
package unnamed;

public final class ChainedPairConsumer implements ChainableBiConsumer {
    public final ChainableBiConsumer first, second;

    public ChainedPairConsumer(ChainableBiConsumer first, ChainableBiConsumer second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public ChainableBiConsumer andThen(ChainableBiConsumer after) {
        return BiConsumers.andThen(this, after);
    }

    @Override
    public final void accept(Object o, Object o2) {
        BiConsumers.acceptBoth(first, second, o, o2);
    }
}
