/*
 * Starts, pauses and releases FileDownloader tasks kept under caller-given ids, and records every
 * started id in a JSON array file under the SDK root directory. startTask registers and starts the
 * task and then persists its id. Persisting adds the id to an in-memory ordered set and rewrites
 * the whole set to the file on a background thread while holding a file lock. loadSavedIds reads
 * the file back, and releaseAll drops both the tasks and the set.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.u1342;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.common.IConstants;
import com.obraren.sceneadsdk.base.utils.FileReadUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;

public class DownloadTaskStore {

    /**
     * 保存到本地的缓存下载ID文件名
     */
    private static final String SAVE_FILE_NAME = StringCipher.encrypt("");

    /**
     * 下载ID的集合
     */
    private Set<String> pendingIds = new LinkedHashSet<>();

    /**
     * 记录所有下载任务
     */
    private Map<String, BaseDownloadTask> tasks;

    /**
     * 开始下载
     *
     * @param url  下载地址
     * @param path 保存路径
     * @param id   下载标识
     * @param listener 下载进度监听器
     */
    public void startTask(String url, String path, String id, u1342 listener) {
        // An empty url, path or id makes the call a no-op: nothing is started, stored or
        // persisted.
        if(TextUtils.isEmpty(url) || TextUtils.isEmpty(path) || TextUtils.isEmpty(id)) {
            return;
        }
        BaseDownloadTask task = FileDownloader.getImpl().create(url)
                .setPath(path)
                .Ҁ(id)
                .ⷘ(100)
                .Ӟ(5)
                .ᬰ(listener);
        if(tasks == null) {
            tasks = new Hashtable<>();
        }
        // A second start with the same id replaces the map entry, so pauseTask and releaseAll
        // reach only the newest task for that id.
        tasks.put(id, task);

        task.start();

        persistId(id);
    }

    public void pauseTask(String id) {
        if(tasks == null || TextUtils.isEmpty(id)) {
            return;
        }
        BaseDownloadTask task = tasks.get(id);
        if(task == null) {
            return;
        }
        task.pause();
    }

    /**
     * 释放所有下载相关资源
     */
    public void releaseAll() {
        // Every task is paused before the map is cleared; startTask and persistId recreate the map
        // and set lazily afterward.
        if (tasks != null) {
            for (BaseDownloadTask baseDownloadTask : tasks.values()) {
                if (baseDownloadTask != null) {
                    baseDownloadTask.pause();
                }
            }
            tasks.clear();
            tasks = null;
        }

        if (pendingIds != null) {
            pendingIds.clear();
            pendingIds = null;
        }
    }

    /**
     * 读取存储下来的下载ID
     */
    public Set<String> loadSavedIds(Context context) {
        // Null means the ids could not be read (no context or permission not granted), while an
        // empty set means there is no file or its content did not parse.
        if (context == null) {
            return null;
        }
        if (ContextCompat.checkSelfPermission(context, StringCipher.encrypt("")) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }

        Set<String> cachedIds = new LinkedHashSet<>();
        File file = new File(IConstants.StoragePath.ROOT_DIR, SAVE_FILE_NAME);
        if (file.exists() && file.isFile()) {
            String content = FileReadUtils.readFile(file.getPath());
            try {
                // A parse failure throws before the loop runs, so the set stays empty; optString
                // converts each element to a string.
                JSONArray array = new JSONArray(content.trim());
                for (int i = 0, n = array.length() ; i < n ; i ++) {
                    cachedIds.add(array.optString(i));
                }
            } catch (JSONException e) {
                LogUtils.loge(StringCipher.encrypt(""), e);
            }
        }
        return cachedIds;
    }

    private synchronized void persistId(final String id) {
        if (pendingIds == null) {
            pendingIds = new LinkedHashSet<>();
        }
        pendingIds.add(id);

        HandlerThreadUtils.runInBackground(new Runnable() {

            @Override
            public void run() {
                try {
                    File file = new File(IConstants.StoragePath.ROOT_DIR, SAVE_FILE_NAME);
                    // A failure to open the file is caught by the outer handler, and the id then
                    // stays only in the in-memory set.
                    RandomAccessFile randomAccessFile = new RandomAccessFile(file, StringCipher.encrypt(""));
                    FileChannel channel = randomAccessFile.getChannel();
                    // 获取文件锁失败时等待后重试
                    while (true) {
                        FileLock fileLock;
                        try {
                            // tryLock returns null when another process holds the lock; that case
                            // is turned into an exception so that it takes the same retry path.
                            fileLock = channel.tryLock();
                            if (fileLock == null) {
                                throw new IOException("id file is locked by another process");
                            }
                        } catch (IOException exp) {
                            LogUtils.loge(StringCipher.encrypt(""), exp);
                            try {
                                // Waits half a second and retries with no retry limit; an
                                // interruption is only printed and the loop goes on.
                                Thread.sleep(500);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            continue;
                        }
                        synchronized (DownloadTaskStore.this) {
                            // Locking on the store keeps persistId from changing the set while it
                            // is serialized; the whole set is written, so ids a then b give
                            // ["a","b"].
                            randomAccessFile.write(new JSONArray(pendingIds).toString().getBytes(StandardCharsets.UTF_8.name()));
                        }

                        fileLock.release();
                        channel.close();
                        randomAccessFile.close();

                        break;
                    }
                } catch (IOException e) {
                    LogUtils.loge(StringCipher.encrypt(""), e);
                }
            }
        });
    }
}
