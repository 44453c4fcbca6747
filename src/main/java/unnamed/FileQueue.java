package unnamed;

import java.io.File;

/**
 * 使用File作为存储媒介的队列
 *
 */
public class FileQueue extends QueueFileBase {

    /**
     * @see QueueFileBase#QueueFileBase(File)
     */
    public FileQueue(File file) {
        super(file);
    }

    /**
     * @see QueueFileBase#QueueFileBase(File, File)
     */
    public FileQueue(File file, File file2) {
        super(file, file2);
    }

    /**
     * @see QueueFileBase#QueueFileBase(File, File, StringDecoder2)
     */
    public FileQueue(File file, File file2, StringDecoder2 stringDecoder) {
        super(file, file2, stringDecoder);
    }

}
