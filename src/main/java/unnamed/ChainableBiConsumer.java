/*
 * Accepts a pair of values; andThen combines it with another pair consumer.
 */
package unnamed;

public interface ChainableBiConsumer<T, U> {

    void accept(T first, U second);

    ChainableBiConsumer<T, U> andThen(ChainableBiConsumer<? super T, ? super U> after);
}
