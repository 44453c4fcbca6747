/*
 * Adapts a ConnectCallback to the ValueConsumer interface. accept casts the received value to the
 * callback's expected type and passes it, with the captured argument list, to connect; a value of
 * another type fails the cast. andThen chains through ConsumerChain.
 */
package unnamed;

import java.util.List;
import java.util.function.Consumer;

public final class WifiConnectConsumer implements ValueConsumer {
    public final ConnectCallback target;

    public final List args;

    public WifiConnectConsumer(ConnectCallback target, List args) {
        this.target = target;
        this.args = args;
    }

    @Override
    public final void accept(Object arg) {
        target.connect(args, (com.obraren.business.wifi.utils.thanosfisherman.wifiutils.wifiConnect.u769) arg);
    }

    @Override
    public Consumer andThen(Consumer after) {
        return ConsumerChain.andThen(this, after);
    }
}
