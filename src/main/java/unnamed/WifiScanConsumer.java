/*
 * Stateless singleton ValueConsumer: accept casts its argument to ScanResultsCallback, throwing
 * ClassCastException for any other type, and hands it to ApplicationHelper.access$8100; andThen
 * chains another Consumer via ConsumerChain.
 */
package unnamed;

import com.obraren.business.wifi.utils.thanosfisherman.wifiutils.wifiScan.ScanResultsCallback;

import java.util.function.Consumer;

public final class WifiScanConsumer implements ValueConsumer {
    public static final WifiScanConsumer INSTANCE = new WifiScanConsumer();

    @Override
    public final void accept(Object scanResultsCallback) {
        ApplicationHelper.access$8100((ScanResultsCallback) scanResultsCallback);
    }

    private WifiScanConsumer() {
    }

    @Override
    public Consumer andThen(Consumer consumer) {
        return ConsumerChain.andThen(this, consumer);
    }
}
