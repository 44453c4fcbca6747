/*
 * Combines both roles: it consumes items of type T as a subscriber and publishes items of type R.
 */
package unnamed;

import org.reactivestreams.Subscriber;

public interface Processor<T, R> extends Subscriber<T>, Publisher<R> {
}
