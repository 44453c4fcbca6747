/*
 * Adapts ApplicationHelper.handleScanResult to the ValueConsumer and Consumer interfaces, so Wi-Fi
 * scan results can flow through a consumer chain.
 */
package unnamed;

import android.net.wifi.ScanResult;

import java.util.function.Consumer;

public final class ScanResultConsumer implements ValueConsumer {
    public final ApplicationHelper delegate;

    public ScanResultConsumer(ApplicationHelper delegate) {
        this.delegate = delegate;
    }

    @java.lang.Override
    public final void accept(java.lang.Object value) {
        // A value that is not a ScanResult throws ClassCastException here.
        delegate.handleScanResult(((ScanResult) value));
    }

    @Override
    public Consumer andThen(Consumer after) {
        return ConsumerChain.andThen(this, after);
    }
}
