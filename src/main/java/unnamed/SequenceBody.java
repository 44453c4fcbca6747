/*
 * Concatenates StreamBody parts into one body in the order they were added. The length is the sum
 * of the part lengths, and the stream reads each part's stream in turn through a
 * ChainedInputStream.
 */
package unnamed;

import java.io.InputStream;
import java.util.ArrayList;

public class SequenceBody extends StreamBody {

    private ArrayList<StreamBody> parts;

    public SequenceBody() {
        parts = new ArrayList<>();
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        for (StreamBody part : parts) {
            result.append(part.toString());
        }
        return result.toString();
    }

    public SequenceBody addPart(final StreamBody part) throws Throwable {
        parts.add(part);
        return this;
    }

    @Override
    protected long contentLength() throws Throwable {
        long result = 0;
        for (StreamBody part : parts) {
            // For parts of 10 and 25 bytes the total is 35; an empty sequence reports 0.
            result += part.contentLength();
        }
        return result;
    }

    @Override
    protected InputStream openStream() throws Throwable {
        // Every part's stream is opened here, before any reading starts.
        ChainedInputStream result = new ChainedInputStream();
        for (StreamBody part : parts) {
            result.append(part.openStream());
        }
        return result;
    }
}
