/*
 * Keeps one shared registry of tracked absolute file paths and a queue of paths waiting to be
 * deleted, both in collections that are safe to use from several threads. trackFile adds an
 * existing file's path, and untrackFile removes it and then empties the deletion queue through
 * deletePendingFiles. processFinishedFile works on its own: files whose names end with either of
 * two suffixes are passed to CacheFileManager. Callers reach the single instance through
 * getInstance.
 */
package unnamed;

import android.os.Build;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 文件监控器
 */
public class CacheFileTracker {
    private static final String EMPTY_STRING = "";

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a half-built
     * instance to another thread.
     */
    private static volatile CacheFileTracker instance;
    private Set<String> trackedFilePaths;
    private List<String> pendingDeletePaths;

    private CacheFileTracker() {
        // ConcurrentHashMap.newKeySet exists only from API 24, so older devices build the same
        // kind of concurrent set through newSetFromMap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            trackedFilePaths = ConcurrentHashMap.newKeySet();
        } else {
            trackedFilePaths = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
        }
        pendingDeletePaths = new Vector<>();
    }

    public static CacheFileTracker getInstance() {
        if (instance == null) {
            synchronized (CacheFileTracker.class) {
                if (instance == null) {
                    instance = new CacheFileTracker();
                }
            }
        }
        return instance;
    }

    /**
     * 开始监控文件
     */
    public void trackFile(File file) {
        // Null or missing files are ignored. Storing the absolute path lets the same file, reached
        // through different relative paths, match later in untrackFile.
        if (file != null && file.exists()) {
            trackedFilePaths.add(file.getAbsolutePath());
            LogUtils.logi(StringCipher.encrypt(""), StringCipher.encrypt("") + file.getName());
        }
    }

    /**
     * 处理指定后缀的文件
     */
    public void processFinishedFile(File file) {
        // There is no null check here, so a null file throws NullPointerException.
        String fileName = file.getName();
        if (fileName.endsWith(StringCipher.encrypt("")) || fileName.endsWith(StringCipher.encrypt(""))) {
            CacheFileManager.getInstance(SceneAdSdk.getApplication()).handleFile(file);

            LogUtils.logw(StringCipher.encrypt(""), StringCipher.encrypt("") + file.getName() + StringCipher.encrypt(""));
        }
    }


    /**
     * 主动解除掉文件监控
     */
    public void untrackFile(File file) {
        // The path is removed only while the file still exists. A file deleted before this call
        // keeps its entry in the set.
        if (file != null && file.exists()) {
            LogUtils.logi(StringCipher.encrypt(""), StringCipher.encrypt("") + file.getName());
            trackedFilePaths.remove(file.getAbsolutePath());
            deletePendingFiles();
        } else {
            // Null-safe name lookup, so the warning can still be logged when the file argument is
            // null.
            LogUtils.logw(StringCipher.encrypt(""), new StringBuilder().append(StringCipher.encrypt("")).append(file!=null?file.getName():StringCipher.encrypt("")).append(StringCipher.encrypt("")).toString());
        }
    }

    /**
     * 批量删除文件
     */
    public void deletePendingFiles() {
        if (pendingDeletePaths.size() == 0) {
            return;
        }


        // Snapshot copy, so iteration is not disturbed by paths queued on another thread. Paths
        // added during the loop are not in the snapshot and stay queued for the next call.
        List<String> toDeletePaths = new ArrayList<>(pendingDeletePaths);
        for (String path : toDeletePaths) {
            File file = new File(path);
            // Missing or read-only files are skipped. They, and files whose delete() fails, are
            // still removed from the queue by the removeAll below.
            if (file.exists() && file.canWrite()) {
                file.delete();
            }
        }
        // Logs the snapshot size, which counts paths attempted, not files actually deleted.
        LogUtils.logi(StringCipher.encrypt(""), StringCipher.encrypt("")+toDeletePaths.size());
        pendingDeletePaths.removeAll(toDeletePaths);
    }
}
