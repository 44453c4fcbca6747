package unnamed;

/**
 * Callback with no arguments, signalling that some work has finished.
 */
public interface CompleteCallback {
    void onComplete();
}
