/*
 * Reads fixed-offset header fields from a random-access source and hands out index, chunk and
 * sample readers that share that source and this header. The byte order comes from the constructor
 * flag and applies to every header read. The ElfSegment, FileOffsetReader and ElfSymbol readers
 * receive this object, so they can use the header values set here.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ElfFile2 extends Container.Reader {
    private final RandomAccessSource reader;

    public ElfFile2(boolean reverseBytes, RandomAccessSource reader) throws IOException {
        this.bigEndian = reverseBytes;
        this.reader = reader;
        // Eight bytes fit the widest read here, a long. The buffer's order makes reverseBytes true
        // read big-endian and false read little-endian.
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(reverseBytes ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // The two longs come from 0x20 and 0x28. Every other field is a short, read from 0x10 and
        // from 0x36 through 0x3e in steps of two.
        this.trackCount = reader.readShort(buffer, 0x10);
        this.timestamp = reader.readLong(buffer, 0x20);
        this.duration = reader.readLong(buffer, 0x28);
        this.version = reader.readShort(buffer, 0x36);
        this.flags = reader.readShort(buffer, 0x38);
        this.width = reader.readShort(buffer, 0x3a);
        this.height = reader.readShort(buffer, 0x3c);
        this.rate = reader.readShort(buffer, 0x3e);
    }


    @Override
    public Container.Index readIndex(long timestamp) throws IOException {
        return new ElfSegment(this.reader, this, timestamp);
    }

    @Override
    public Container.Chunk readChunk(int index) throws IOException {
        return new FileOffsetReader(this.reader, this, index);
    }

    @Override
    public Container.Sample readSample(long pointer, int size) throws IOException {
        return new ElfSymbol(this.reader, this, pointer, size);
    }
}
