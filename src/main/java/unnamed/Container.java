/*
 * Declares abstract holders for reading structured data. A Reader carries header fields (version,
 * timing, rate, dimensions) and abstract read methods that return Chunk, Index and Sample records,
 * which hold only positions and sizes. Subclasses supply all parsing. Member classes of an
 * interface are implicitly public and static, so they can be subclassed without an enclosing
 * instance.
 */
package unnamed;

import java.io.IOException;

public interface Container {

    public abstract class Reader{
        public static final int modeA = 1;
        public static final int modeB = 2;
        public static final int modeC = 2;
        
        public int version;
        public int times;
        public int flags;
        public long timestamp;
        public long duration;
        public int rate;
        public int width;
        public int height;

        public boolean closed;

        /**
         * Each read method may throw IOException; implementations decide how the int and long
         * arguments map to positions in the data.
         */
        public abstract Chunk readChunk(int time) throws IOException;
        public abstract Index readIndex(long length) throws IOException;
        public abstract Sample readSample(long length, int size) throws IOException;
    }

    public abstract class Chunk{
        public long offset;
    }
    public abstract class Index{
        public static final int typeA = 1;
        public static final int typeB = 2;
    
        /**
         * Bounds and position are longs, so offsets beyond the int range fit.
         */
        public long end;
        public long start;
        public long position;
        public long length;
    }
    public abstract class Sample{
        public static final int flagA = 5;

        public static final int flagB = 1;

        public static final int flagC = 0;
        
        public long size;
        public long offset;
    }
}
