/*
 * Locates one table entry and reads 4 bytes from it into offset, big-endian when reader.closed is
 * set, little-endian otherwise.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class EntryRecordReader extends Container.Chunk {

    public EntryRecordReader(RandomAccessSource source, Container.Reader reader, int entryIndex) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(reader.closed ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);

        // For example, duration 100, entryIndex 2, width 16 reads at 100 + 32 + 28 = 160.
        offset = source.readAt(buffer, reader.duration + (entryIndex * reader.width) + 28L);
    }

}
