/*
 * A singleton consumer that casts each value to u3fd and passes it to
 * ApplicationHelper.onWifiStateChanged; andThen chains through ConsumerChain.
 */
package unnamed;

import com.obraren.business.wifi.utils.thanosfisherman.wifiutils.wifiState.u3fd;

import java.util.function.Consumer;

public final class WifiStateConsumer implements ValueConsumer {
    public final static WifiStateConsumer INSTANCE = new WifiStateConsumer();
    private WifiStateConsumer() { }

    @Override
    public final void accept(Object param) {
        // A value of another type throws ClassCastException, while null passes the cast unchanged.
        ApplicationHelper.onWifiStateChanged((u3fd)param);
    }

    @Override
    public Consumer andThen(Consumer consumer) {
        return ConsumerChain.andThen(this, consumer);
    }
}
