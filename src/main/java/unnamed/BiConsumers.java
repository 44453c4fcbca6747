/*
 * Static helpers that run two ChainableBiConsumer instances in order on the same pair, or wrap the
 * pair as one ChainedPairConsumer.
 */
package unnamed;

import java.util.Objects;

public final class BiConsumers {
    public static void acceptBoth(ChainableBiConsumer fst, ChainableBiConsumer snd, Object f, Object s) {
        fst.accept(f, s);
        snd.accept(f, s);
    }

    public static ChainableBiConsumer andThen(ChainableBiConsumer fst, ChainableBiConsumer snd) {
        Objects.requireNonNull(snd);
        return new ChainedPairConsumer(fst, snd);
    }
}
