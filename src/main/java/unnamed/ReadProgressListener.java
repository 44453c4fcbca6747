/*
 * Reports each read step's byte count and may throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface ReadProgressListener {
    /**
     * @param bytesRead bytes read in this step
     */
    void onBytesRead(long bytesRead) throws IOException;
}
