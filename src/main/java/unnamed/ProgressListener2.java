package unnamed;

import java.io.IOException;

public interface ProgressListener2 {
    /**
     * @param bytesRead bytes read in this step
     */
    void onBytesRead(long bytesRead) throws IOException;
}
