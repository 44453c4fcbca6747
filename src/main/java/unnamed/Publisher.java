package unnamed;

import org.reactivestreams.Subscriber;

public interface Publisher<T> {

    /**
     * 注册订阅者。
     * @param s the {@link Subscriber}
     */
    void subscribe(Subscriber<? super T> s);
}
