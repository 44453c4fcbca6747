package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import com.nostra13.universalimageloader.utils.IoUtils.CopyListener;

/**
 * File-based cache addressed by string keys. The bitmap and stream writes may throw IOException,
 * and remove reports whether the removal succeeded.
 */
public interface DiskCache {

    /**
     * 关闭缓存
     *
     */
    void close();

    /**
     * 清空缓存
     */
    void clear();

    /**
     * 移除数据
     *
     * @param key key
     * @return 是否移除成功
     */
    boolean remove(String key);

    /**
     * 取文件缓存
     *
     * @param key 键
     * @return 文件
     */
    File get(String key);

    /**
     * 取出缓存文件夹
     * @return 文件夹缓存地址
     */
    File getDirectory();

    /**
     * put bitmap
     *
     * @param key key
     * @param bitmap input bitmap
     * @return true if put ok
     * @throws IOException
     */
    boolean putBitmap(String key, Bitmap bitmap) throws IOException;

    /**
     * Stores the data of the given stream under {@code key}.
     */
    boolean putStream(String key, InputStream inputStream, CopyListener cacheEditor) throws IOException;

}
