package unnamed;

import com.obraren.business.wifi.utils.thanosfisherman.wifiutils.wifiConnect.u3c4;

import java.util.function.Consumer;

/**
 * Stateless singleton ValueConsumer: accept casts its argument to u3c4 and calls success() on it,
 * so a null or differently typed argument throws. andThen delegates chaining to ConsumerDefaults.
 */
public final class WifiSuccessConsumer implements ValueConsumer {
	public static final WifiSuccessConsumer INSTANCE = new WifiSuccessConsumer();

	private WifiSuccessConsumer() {
	}

	@Override
	public final void accept(Object o) {
		((u3c4) o).success();
	}

	@Override
	public Consumer andThen(Consumer consumer) {
		return ConsumerDefaults.andThen(this, consumer);
	}
}
