/*
 * Callback that runs on an HttpResponse and may throw any Throwable.
 */
package unnamed;

public interface ThrowingAction {
    void run(HttpResponse httpResponse) throws Throwable;
}
