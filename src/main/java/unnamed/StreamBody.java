/*
 * Base for request bodies that can be read from a byte offset. Subclasses supply the raw stream
 * and its total length. openStream2 wraps the stream in a CountingInputStream with the progress
 * listener and skips the offset, and toHttpEntity hands that stream and the remaining length to an
 * InputStreamEntity created by reflection.
 */
package unnamed;

import java.io.InputStream;

public abstract class StreamBody {

    private ReadProgressListener progressListener;
    private long offset;

    /** 设置事件监听 */
    public void setProgressListener(ReadProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    // 通过反射创建 org.apache.http.entity.InputStreamEntity
    public Object toHttpEntity() throws Throwable {
        InputStream is = openStream2();
        // The length excludes the skipped prefix: a 100-byte body with offset 40 gives an entity
        // of 60 bytes.
        long contentLen = contentLength() - offset;
        com.mob.tools.utils.ReflectHelper.importClass("org.apache.http.entity.InputStreamEntity");
        return com.mob.tools.utils.ReflectHelper.newInstance("InputStreamEntity", is, contentLen);
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    /** 得到InputStream */
    public InputStream openStream2() throws Throwable {
        InputStream is = openStream();
        CountingInputStream cis = new CountingInputStream(is);
        // The listener is captured when the stream is wrapped, so setProgressListener must be
        // called before opening.
        cis.setListener(progressListener);
        if (offset > 0) {
            cis.skip(offset);
        }
        return cis;
    }

    protected abstract long contentLength() throws Throwable;

    protected abstract InputStream openStream() throws Throwable;

}
