/*
 * Serves a file's bytes as a StreamBody: the length comes from File.length, and each openStream
 * call opens a new FileInputStream. Call setFile or setFilePath first, because every override
 * reads the file field.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 文件数据源，返回文件中的数据
 */
public class FileDataSource extends StreamBody {

    private File file;

    @Override
    public String toString () {
        return file.toString();
    }

    public void setFile(File file) {
        this.file = file;
    }

    public void setFilePath(String filePath) {
        this.file = new File(filePath);
    }

    @Override
    protected long contentLength() throws Throwable {
        return file.length();
    }

    @Override
    protected InputStream openStream() throws Throwable {
        return new FileInputStream(file);
    }

}
