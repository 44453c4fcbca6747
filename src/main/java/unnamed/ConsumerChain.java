/*
 * Builds a Consumer that hands each value to first, then to second; only second is null-checked,
 * and only when the chain is built.
 */
package unnamed;

import java.util.Objects;
import java.util.function.Consumer;

public final class ConsumerChain {

  public static Consumer andThen(ValueConsumer first, Consumer second){
    Objects.requireNonNull(second);
    return  (t) -> {
      first.accept(t);
      second.accept(t);
    };
  }
}
