/*
 * A stateless singleton function that casts its input to LocationManager and returns
 * LocationServiceChecker's result for it; chaining is handed to ChainableFunctions.
 */
package unnamed;

import android.location.LocationManager;

public final class LocationManagerFunction implements ChainableFunction {
    public static final LocationManagerFunction INSTANCE = new LocationManagerFunction();

    private LocationManagerFunction() {
    }

    @Override
    public final Object apply(Object o) {
        // An input that is not a LocationManager throws ClassCastException here.
        return LocationServiceChecker.checkLocationService((LocationManager) o);
    }

    @Override
    public ChainableFunction andThen(ChainableFunction other) {
        return ChainableFunctions.andThen(this, other);
    }

    @Override
    public ChainableFunction compose(ChainableFunction other) {
        return ChainableFunctions.compose(this, other);
    }
}
