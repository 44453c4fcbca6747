/*
 * Extends ByteArrayOutputStream so a ByteBuffer's bytes can be copied straight into the internal
 * array, and that array can be exposed or replaced.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public class BufferOutputStream extends ByteArrayOutputStream {
    public BufferOutputStream() {
    }

    public BufferOutputStream(int size) {
        super(size);
    }

    /**
     * With buf length 16 and count 10, size 4 copies directly at offset 10, while size 8 goes
     * through a temporary array and write, which grows buf.
     */
    public void readFrom(ByteBuffer dataBuf, int size) throws IOException {
        if (buf.length - count >= size) {
            dataBuf.get(buf, count, size);
            count += size;
        } else {
            byte[] data = new byte[size];
            dataBuf.get(data);
            write(data);
        }
    }

    public int getCapacity() {
        return buf.length;
    }

    public void readAll(ByteBuffer dataBuf) throws IOException {
        // Reads limit() bytes, so the buffer's position must be 0 or get throws
        // BufferUnderflowException.
        readFrom(dataBuf, dataBuf.limit());
    }

    public boolean swapBuffer(byte[] newBuf) {
        // Only an array of the same length is accepted, and count is left unchanged.
        if (newBuf == null || newBuf.length != buf.length) {
            return false;
        }
        buf = newBuf;
        return true;
    }

    public byte[] getBuffer() {
        return buf;
    }
}
