/*
 * Request body built from appended text and encoded as UTF-8 each time its length or stream is
 * requested.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class StringBody extends StreamBody {

    private StringBuilder builder = new StringBuilder();

    @Override
    public String toString() {
        return builder.toString();
    }

    public StringBody append(String content) {
        builder.append(content);
        return this;
    }

    @Override
    protected long contentLength() throws Throwable {
        // The length counts UTF-8 bytes, not characters: "中" counts as 3. All appends must
        // therefore finish before the body is read, or the length and the stream will differ.
        byte[] data = builder.toString().getBytes("utf-8");
        return data.length;
    }

    @Override
    protected InputStream openStream() throws Throwable {
        byte[] data = builder.toString().getBytes("utf-8");
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        return bais;
    }

}
