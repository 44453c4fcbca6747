/*
 * Manages plugin files on device storage: it copies bundled asset plugins into a local plugin
 * folder, and it fetches remote plugins into a download folder with digest checks. Both folders
 * are found by preferring the app's external downloads folder and falling back to internal files
 * storage when the chosen folder cannot be read. copyAssets runs on a background executor, deletes
 * files whose names no longer appear among the bundled assets, copies the missing ones, then posts
 * its callback to the main thread. downloadPlugin reuses a stored file whose digest matches;
 * otherwise it downloads to a temporary suffixed path and strips the suffix once the task reports
 * success.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.device.ProcessUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * 插件文件工具类
 */
public class PluginFileUtils {
    /**
     * Names the assets subfolder that holds bundled plugins; the same name is also used for the
     * download folder and for the internal-storage fallback of getPluginDir.
     */
    private static final String ASSET_DIR_NAME = StringCipher.encrypt("");

    /**
     * 插件存放的目录名
     */
    private static final String PLUGIN_DIR_NAME = StringCipher.encrypt("");

    /**
     * 下载完成前的文件的尾部后缀
     */
    private static final String TEMP_SUFFIX = StringCipher.encrypt("");

    /**
     * 插件文件的后缀
     */
    public static final String PLUGIN_EXTENSION = StringCipher.encrypt("");


    private PluginFileUtils() {
    }

    /**
     * 移除下载完成的文件的缓存尾部后缀<p>
     * 返回移除后缀的文件路径
     *
     * @param absolutePath 下载得到的临时文件路径
     * @return 移除后缀后的文件路径
     */
    private static String stripTempSuffix(String absolutePath) {
        // Renames only when the file exists and is writable; String.replace removes every
        // occurrence of TEMP_SUFFIX in the path, not just a trailing one. Otherwise the input path
        // comes back unchanged, in absolute form.
        File oldFile = new File(absolutePath);
        if (oldFile.exists() && oldFile.canWrite()) {
            File newFile = new File(absolutePath.replace(TEMP_SUFFIX, ""));
            oldFile.renameTo(newFile);
            oldFile = newFile;
        }
        return oldFile.getAbsolutePath();
    }


    /**
     * 移除不是本输入数组中的文件
     *
     * @param assetNames 要比较的文件的名称 {@link File#getName()}
     */
    private static void cleanOldFiles(Context context, String[] assetNames) {
        // Returns early when the plugin folder is missing, is not a directory, is not writable or
        // has no entries.
        File dir = new File(getPluginDir(context));
        if (!dir.exists() || !dir.isDirectory() || !dir.canWrite() || dir.list().length <= 0) {
            return;
        }
        File[] files = dir.listFiles();
        // A null or empty name array means no bundled plugins remain, so every file in the folder
        // is deleted.
        if (assetNames == null || assetNames.length == 0) {
            // 没有可寻找的文件了，全部清理掉
            for (File file : files) {
                file.delete();
            }
            LogUtils.logw(StringCipher.encrypt(""),
                    StringCipher.encrypt(""));
            return;
        }

        List<File> needDeletedFiles = new ArrayList<>();

        StringBuilder sb = new StringBuilder();

        // A file is kept if its name equals the ciphered name tested first or any asset name; e.g.
        // with assets {a, b} and files {a, c}, only c is deleted. Deletion waits for a second loop
        // so that the deleted names can be collected for the log.
        for (File file : files) {
            boolean needDeleted = true;
            for (String fileName : assetNames) {
                if (StringCipher.encrypt("").equals(file.getName()) || file.getName().equals(fileName)) {
                    needDeleted = false;
                    break;
                }
            }

            if (needDeleted) {
                needDeletedFiles.add(file);
            }
        }

        for (File file : needDeletedFiles) {
            sb.append(file.getName());
            sb.append(StringCipher.encrypt(""));
            file.delete();
        }

        if (needDeletedFiles.size() > 0) {
            LogUtils.logw(StringCipher.encrypt(""), StringCipher.encrypt("") + sb.toString());
        } else {
            LogUtils.logi(StringCipher.encrypt(""), StringCipher.encrypt(""));
        }
    }

    /**
     * 复制assets里面的插件到本地
     *
     * @param context 上下文
     */
    public static void prepareAssets(Context context) {
        // Runs the same copy without a completion callback, so nothing is posted to the main
        // thread.
        copyAssets(context, null);
    }

    /**
     * 关闭流
     *
     * @param closeable 需要关闭的流
     */
    private static void closeQuietly(Closeable closeable) {
        // Null is ignored and close failures are only printed, so this can be called from finally
        // blocks on streams that were never opened.
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 计算文件的MD5值
     *
     * @param file 要计算的文件
     * @return 计算后的md5
     */
    public static String fileMd5(File file) {
        // Reads the file in 8 KB chunks into a MessageDigest whose algorithm name comes from the
        // cipher, then renders each digest byte as hex. Any exception, such as a missing file or
        // an unknown algorithm, is printed and the method returns an empty string; downloadPlugin
        // then compares that string with the expected digest.
        FileInputStream fileInputStream=null;
        try {
            byte[] buffer = new byte[8192];
            MessageDigest messageDigest = MessageDigest.getInstance(StringCipher.encrypt(""));
            fileInputStream = new FileInputStream(file);
            int len;
            while ((len = fileInputStream.read(buffer)) != -1) {
                messageDigest.update(buffer, 0, len);
            }
            byte[] digest = messageDigest.digest();
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Masking turns the signed byte into 0..255; e.g. byte -1 becomes 255, hex ff. For
                // values below 16, toHexString gives a single digit (10 gives a), so an extra
                // string is appended before it.
                int v = b & 0xff;
                if (v < 16) {
                    sb.append(StringCipher.encrypt(""));
                }
                sb.append(Integer.toHexString(v));
            }

            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            closeQuietly(fileInputStream);   //此处放在finally方法体中可以保证即使try模块中有return语句时也可以关闭流
        }
        return "";
    }


    /**
     * 获取存储路径
     *
     * @param context 上下文
     * @return 得到一个长度为 2 的String 数组，其中0位置是{@link Context#getExternalFilesDir(String)}的绝对路径或者是空字符串，1位置是{@link Context#getFilesDir()}的绝对路径
     */
    public static String[] getStorageDirs(Context context) {
        // Index 0 is empty when getExternalFilesDir returns null, e.g. when shared storage is
        // unavailable; callers test it with TextUtils.isEmpty.
        String[] strings = new String[2];
        File file = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (file == null) {
            strings[0] = "";
        } else {
            strings[0] = file.getAbsolutePath();
        }
        strings[1] = context.getFilesDir().getAbsolutePath();
        return strings;
    }

    /**
     * 获取插件存储的的路径
     *
     * @param context 上下文
     * @return 插件存储的文件夹路径
     */
    public static String getPluginDir(Context context) {
        String[] dirs = getStorageDirs(context);

        String rootStorageDir;
        // Prefers the external downloads folder and creates the plugin subfolder there with mkdir,
        // which creates only the last path level.
        if (!TextUtils.isEmpty(dirs[0])) {
            rootStorageDir = dirs[0];
        } else {
            rootStorageDir = dirs[1];
        }

        String fileDir = rootStorageDir + File.separator + PLUGIN_DIR_NAME;
        File fileDirFile = new File(fileDir);
        if (!fileDirFile.exists()) {
            fileDirFile.mkdir();
        }

        // If the folder still cannot be read, for example because mkdir failed, the method
        // switches to internal files storage under ASSET_DIR_NAME rather than PLUGIN_DIR_NAME.
        if (!fileDirFile.canRead()) {
            fileDir = dirs[1] + File.separator + ASSET_DIR_NAME;
            fileDirFile = new File(fileDir);
            if (!fileDirFile.exists()) {
                fileDirFile.mkdir();
            }
        }
        Log.i(StringCipher.encrypt(""), StringCipher.encrypt("") + fileDir);
        return fileDir;
    }


    /**
     * 复制Assets里面的插件文件到插件文件夹里
     *
     * @param context      上下文
     * @param copyCallback 结束回调
     */
    public static void copyAssets(Context context, final Runnable copyCallback) {

        // The work runs off the caller's thread. Outside the main process it returns before the
        // try block, so copyCallback is not posted in that case.
        BackgroundTaskExecutor.execute(() -> {
            if (!matchesPackage(context)) {
                return;
            }

            AssetManager asset = context.getAssets();
            String[] list;
            InputStream is = null;
            FileOutputStream fo = null;
            try {
                list = asset.list(ASSET_DIR_NAME);
                // Pruning runs before the null check, so a null asset listing clears the whole
                // plugin folder; the return that follows still passes through finally and posts
                // the callback.
                cleanOldFiles(context, list);
                if (null == list) {
                    return;
                }
                String fileDir = getPluginDir(context);
                for (String fileName : list) {
                    File file = new File(fileDir + File.separator + fileName);
                    // Only missing files are copied; an existing file with the same name is kept
                    // as it is, even if the bundled asset has changed. Streams are closed after
                    // each file so that is and fo can be reused by the next one, and the finally
                    // block covers a failure partway through a copy.
                    if (!file.exists()) {
                        file.createNewFile();
                        LogUtils.logi(StringCipher.encrypt(""),
                                StringCipher.encrypt("") + file.getAbsolutePath());
                        is = asset.open(ASSET_DIR_NAME + File.separator + fileName);
                        fo = new FileOutputStream(file);
                        byte[] buffer = new byte[1024];
                        int len;
                        while ((len = is.read(buffer)) != -1) {
                            fo.write(buffer, 0, len);
                        }
                        fo.flush();
                        closeQuietly(fo);
                        closeQuietly(is);
                    } else {
                        LogUtils.logi(StringCipher.encrypt(""), StringCipher.encrypt("") + file.getAbsolutePath()
                                + StringCipher.encrypt(""));
                    }
                }

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                closeQuietly(fo);
                closeQuietly(is);
                // Runs after an IOException too, so the callback reaches the main thread whether
                // or not every file was copied.
                if (copyCallback != null) {
                    HandlerThreadUtils.postToMainThread(copyCallback);
                }
            }
        });
    }

    /**
     * 获取AssetDirName
     *
     * @param context 上下文
     * @return 获取AssetDirName的实际存放文件夹
     */
    public static String getAssetDir(Context context) {
        // Resolves the folder the same way getPluginDir does, but with ASSET_DIR_NAME on both the
        // preferred and fallback roots. downloadPlugin stores its files here, while copyAssets
        // writes into getPluginDir.
        String[] dirs = getStorageDirs(context);

        String assetDir;
        String rootStorageDir;
        if (!TextUtils.isEmpty(dirs[0])) {
            rootStorageDir = dirs[0];
        } else {
            rootStorageDir = dirs[1];
        }

        assetDir = rootStorageDir + File.separator + ASSET_DIR_NAME;
        File fileDirFile = new File(assetDir);
        if (!fileDirFile.exists()) {
            fileDirFile.mkdir();
        }

        if (!fileDirFile.canRead()) {
            assetDir = dirs[1] + File.separator + ASSET_DIR_NAME;
            fileDirFile = new File(assetDir);
            if (!fileDirFile.exists()) {
                fileDirFile.mkdir();
            }
        }
        LogUtils.logi(StringCipher.encrypt(""), StringCipher.encrypt("") + assetDir);
        return assetDir;
    }

    /**
     * 是否匹配包名，用来判断是否处于主进程
     *
     * @param context 上下文
     * @return true 为主进程
     */
    static boolean matchesPackage(Context context) {
        // The main process is the one whose process name equals the package name; processes
        // declared under any other name do not match.
        return TextUtils.equals(ProcessUtils.getCurrentProcessName(context), context.getPackageName());
    }

    /**
     * 下载插件，
     * <ul/>
     * <li>如果不存在插件，则会开始下载
     * <li>如果已经存在，校验后如果发现插件文件不完整，不可用，则会删除插件，重新下载
     *
     * @param context  上下文
     * @param bean     插件实体
     * @param callback 回调
     */
    public static void downloadPlugin(Context context, PluginListBean bean, final DownloadCallback callback) {
        // The file name is the part of the URL after the last occurrence of the character code
        // passed to lastIndexOf. If that character is absent, lastIndexOf returns -1 and the whole
        // URL is used. An empty result, such as a URL ending in that character, goes to onError
        // with a ciphered message in place of an id.
        String url = bean.getUrl();
        final String oldMd5 = bean.getMd5();
        final String id = bean.getId();

        String fileName = url.substring(url.lastIndexOf(47) + 1);
        if (TextUtils.isEmpty(fileName)) {
            if (callback != null) {
                callback.onError(StringCipher.encrypt(""));
            }
            return;
        }

        // Makes the name carry PLUGIN_EXTENSION: the extension is appended when the ciphered
        // marker is absent, and when the name ends with the ciphered suffix, replace swaps every
        // occurrence of that suffix for the extension.
        if (fileName.indexOf(StringCipher.encrypt("")) == -1) {
            fileName += PLUGIN_EXTENSION;
        } else if (fileName.endsWith(StringCipher.encrypt(""))) {
            fileName = fileName.replace(StringCipher.encrypt(""), PLUGIN_EXTENSION);
        }

        final String storePath = getAssetDir(context) + File.separator + fileName;

        // 校验MD5
        final File file = new File(storePath);
        // A stored file whose digest equals the bean's, compared case-insensitively, is reported
        // right away with hasDownloaded false and no download starts. On a mismatch the file is
        // deleted so that a fresh copy is fetched.
        if (file.exists()) {
            LogUtils.logw(StringCipher.encrypt(""), StringCipher.encrypt("") + file.getName());
            String newMd5 = fileMd5(file);
            if (oldMd5.toLowerCase().equals(newMd5.toLowerCase())) {
                if (callback != null) {
                    LogUtils.logw(StringCipher.encrypt(""), StringCipher.encrypt("") + file.getName());

                    callback.onComplete(id, storePath, false);
                }
                return;
            } else {
                LogUtils.logw(StringCipher.encrypt(""), StringCipher.encrypt("") + file.getName());
                file.delete();
            }
        }

        // 准备下载任务
        final String tempAPath = storePath + TEMP_SUFFIX;
        // A leftover temporary file from an earlier attempt is removed before the task writes to
        // the same path.
        File tempFile = new File(tempAPath);
        if (tempFile.exists() && tempFile.canWrite()) {
            tempFile.delete();
        }

        DownloadTask2 task = PluginFactory.create(context, bean, tempAPath);
        task.setListener(new DownloadListener2() {
            @Override
            public void onSuccess(String id,String absolutePath) {
                // The task reports the temporary path, and stripping the suffix gives the final
                // name passed to onComplete with hasDownloaded true. The id here is the one the
                // task reports, which shadows the bean's id.
                String realPath = stripTempSuffix(absolutePath);
                LogUtils.logi(StringCipher.encrypt(""), StringCipher.encrypt("") + realPath);
                if (callback != null) {
                    callback.onComplete(id, realPath, true);
                }
            }

            @Override
            public void onFailure(String id) {
                if (callback != null) {
                    callback.onError(id);
                }
            }
        });

        LogUtils.logi(StringCipher.encrypt(""), StringCipher.encrypt("") + bean.getUrl());
        task.start();
    }

    /**
     * onComplete fires synchronously inside downloadPlugin when a matching file already exists;
     * otherwise it comes from the download task's listener.
     */
    public interface DownloadCallback {
        /**
         * 下载完成
         *
         * @param path          文件的绝对路径
         * @param hasDownloaded false：说明没经过下载，则上面的path是从保存文件夹得到的文件
         */
        void onComplete(String id, String path, boolean hasDownloaded);

        /**
         * 下载错误时执行。
         */
        void onError(String id);
    }
}
