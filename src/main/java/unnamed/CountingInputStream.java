/*
 * Wraps another input stream, forwarding each call to it and keeping a running total of bytes
 * returned by reads, which it reports to an optional listener after each read that yields data.
 * Reset rewinds the source and zeroes the total.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class CountingInputStream extends InputStream {

    private ReadProgressListener listener;
    /**
     * Bytes delivered since construction or the last reset; skip does not advance it.
     */
    private long byteCount;
    private InputStream source;

    public CountingInputStream(InputStream source) {
        this.source = source;
    }

    @Override
    public int available() throws IOException {
        return source.available();
    }

    @Override
    public void close() throws IOException {
        source.close();
    }

    @Override
    public void mark(int readlimit) {
        source.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return source.markSupported();
    }

    @Override
    public int read() throws IOException {
        final int result = source.read();
        if (result >= 0) {
            byteCount += 1;
            if(listener != null) {
                listener.onBytesRead(byteCount);
            }
        }
        return result;
    }

    @Override
    public synchronized void reset() throws IOException {
        source.reset();
        // The count restarts at zero, not at its value when mark was called.
        byteCount = 0;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        return source.skip(byteCount);
    }

    public void setListener(ReadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public int read (byte[] buffer, int byteOffset, int byteCount) throws IOException {
        final int result = source.read(buffer, byteOffset, byteCount);
        // A result of 0 or -1 leaves the count alone and notifies nobody; reads returning 5 then 3
        // report 5, then 8.
        if (result > 0) {
            this.byteCount += result;
            if(listener != null) {
                listener.onBytesRead(this.byteCount);
            }
        }
        return result;
    }
}
