/*
 * Singleton function object that casts its input to ConnectivityManager, passes it to
 * NetworkUtils2.access$4600 and returns that result, delegating composition to FunctionDefaults.
 */
package unnamed;

import android.net.ConnectivityManager;

public final class ConnectivityManagerFunction implements ChainableFunction {
    public static final ConnectivityManagerFunction INSTANCE = new ConnectivityManagerFunction();

    private ConnectivityManagerFunction() {
    }

    @Override
    public final Object apply(Object obj) {
        // An input that is not a ConnectivityManager fails here with ClassCastException.
        return NetworkUtils2.access$4600((ConnectivityManager) obj);
    }

    @Override
    public ChainableFunction compose(ChainableFunction before) {
        return FunctionDefaults.compose(this, before);
    }

    @Override
    public ChainableFunction andThen(ChainableFunction after) {
        return FunctionDefaults.andThen(this, after);
    }
}
