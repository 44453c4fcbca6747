/*
 * A stateless singleton Consumer that casts each value to ConnectionCallback and passes it to a
 * static ApplicationHelper method. A value of another type fails the cast with ClassCastException.
 * andThen is left to ConsumerDefaults.
 */
package unnamed;

import java.util.function.Consumer;

public final class DataConsumer implements ValueConsumer {
    public static final DataConsumer INSTANCE = new DataConsumer();

    private DataConsumer(){}

    @Override
    public void accept(Object p0) {
        ApplicationHelper.access$4900((ConnectionCallback) p0);
    }

    @Override
    public Consumer andThen(Consumer consumer) {
        return ConsumerDefaults.andThen(this, consumer);
    }
}
