/*
 * Callback that processes an InputStream and may throw any Throwable, leaving error handling to
 * the caller.
 */
package unnamed;

import java.io.InputStream;

public interface StreamConsumer {
    public void consume(InputStream stream) throws Throwable;
}
