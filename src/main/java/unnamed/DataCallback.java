/*
 * Callback pair for delivering byte arrays and signalling completion.
 */
package unnamed;

public interface DataCallback {
    void onData(byte[] bytes);

    void onComplete();
}
