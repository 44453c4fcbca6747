package unnamed;

/**
 * Represents a callback which is invoked with the Throwable describing an error.
 */
public interface ErrorCallback {
    void onError(Throwable error);
}
