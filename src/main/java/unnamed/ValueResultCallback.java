/*
 * Receives one result of type T through a single callback method.
 */
package unnamed;

public interface ValueResultCallback<T> {

    void onResult(T d);
}
