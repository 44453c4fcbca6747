/*
 * A BaseDiskCache subclass that adds no behaviour of its own. Each constructor passes its
 * arguments unchanged to the matching BaseDiskCache constructor, so storage and naming work
 * exactly as in the base class.
 */
package unnamed;

import com.nostra13.universalimageloader.cache.disc.impl.BaseDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;

/**
 * 使用File作为存储媒介的队列
 *
 */
public class FileQueue extends BaseDiskCache {

    /**
     * @see BaseDiskCache#BaseDiskCache(File)
     */
    public FileQueue(File file) {
        super(file);
    }

    /**
     * @see BaseDiskCache#BaseDiskCache(File, File)
     */
    public FileQueue(File file, File file2) {
        super(file, file2);
    }

    /**
     * @see BaseDiskCache#BaseDiskCache(File, File, FileNameGenerator)
     */
    public FileQueue(File file, File file2, FileNameGenerator stringDecoder) {
        super(file, file2, stringDecoder);
    }

}
