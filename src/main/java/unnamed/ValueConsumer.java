package unnamed;

import java.util.function.Consumer;

/**
 * 处理结构对象
 * <p>
 * Represents an operation that accepts a single input argument and returns no
 * result.
 */
public interface ValueConsumer<T> {

    /**
     * Performs this operation on the given argument.
     */
    void accept(T t);


    Consumer<T> andThen(Consumer<? super T> after);
}
