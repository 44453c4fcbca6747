/*
 * Chunk whose constructor sets offset to the result of readAt with an 8-byte buffer at position
 * duration + index * width + 44. For example, duration 100, width 16 and index 2 give 176. The
 * byte order is big-endian when reader.closed is true.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class FileOffsetReader extends Container.Chunk {

    public FileOffsetReader(RandomAccessSource source, Container.Reader reader, int index)
            throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(reader.closed ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        this.offset = source.readAt(buffer, reader.duration + index * reader.width + 44L);
    }
}
