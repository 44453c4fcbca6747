/*
 * Stores key/value pairs as "key#value" lines in files under PathConfig.ROOT_DIR, alongside
 * general file helpers: deletion, recursive size totals, suffix search, media scanning and byte
 * counts formatted with B/KB/MB/GB. saveKeyValue makes sure the root directory exists and then
 * calls replaceLine. replaceLine rewrites the file with every other line kept and the new pair
 * appended last. readValue scans the same format back and returns the value of the last matching
 * line. formatSize and getSizeParts both delegate to toSizeParts with one decimal place.
 */
package unnamed;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.obraren.toolutil.log.LogUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public class FileHelper {

    /**
     * Binary units: 1 KB is 1024 bytes, 1 MB is 1,048,576 and 1 GB is 1,073,741,824.
     */
    public static final long BYTES_PER_KB = 1024;
    public static final long BYTES_PER_MB = 1024 * BYTES_PER_KB;
    public static final long BYTES_PER_GB = 1024 * BYTES_PER_MB;

    /**
     * Splits a stored line into key and value; when read back, a value that contains "#" is cut at
     * its first "#".
     */
    private static final String SEPARATOR = "#";

    /**
     * 把key和value保存在file里
     */
    public static void saveKeyValue(String key, String fileName, String value) {
        // Null or empty values are never stored, so a key can't be cleared through this method.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // fileName is joined to ROOT_DIR by string concatenation, so the file lands inside that
        // directory only if ROOT_DIR ends with a separator.
        File file = new File(PathConfig.ROOT_DIR + fileName);
        if (!file.exists()) {
            // Only makes sure ROOT_DIR exists; replaceLine creates the file itself.
            createDir(fileName);
        }
        replaceLine(file, key, value);
    }


    /**
     * 创建缓存目录
     *
     * @param fileName 文件名
     */
    private static void createDir(String fileName) {
        /**
         * 创建路径
         */
        File fileParent = new File(PathConfig.ROOT_DIR);
        if (!fileParent.exists()) {
            fileParent.mkdirs();
        }
        File file = new File(PathConfig.ROOT_DIR, fileName);
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String filePath) {
        // Null, empty or whitespace-only paths and missing files give false; otherwise the result
        // is that of File.delete.
        if (filePath != null && !"".equals(filePath.trim())) {
            File file = new File(filePath);
            if (file.exists()) {
                return file.delete();
            }
        }
        return false;
    }

    /**
     * 计算文件或文件夹大小，filter 过滤规则
     */
    public static long getSize(File file, FilenameFilter filter) {

        long size = 0l;

        /**
         * 如果是文件，长度增加；
         * 如果是文件夹，递归累加子文件大小；
         */
        if (file != null && file.exists()) {
            if (!file.isDirectory()) {
                size += file.length();
            } else {
                // The filter applies only to this directory's direct children; the recursion goes
                // through getFileSize, which passes a null filter, so deeper levels count every
                // file.
                File[] children = file.listFiles(filter);
                if (children != null) {
                    for (File child : children) {
                        size += getFileSize(child);
                    }
                }
            }
        }
        // A null or missing file gives 0, and so does a directory whose listing returns null.
        return size;
    }

    public static void scanImage(Context context, String path) {
        // Hands the single path to the system media scanner with image MIME types; the completion
        // callback does nothing.
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{
                "image/jpeg",
                "image/png",
                "image/jpg"}, new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
    }


    /**
     * 找到这个目录下面所有后缀符合要求的文件
     *
     * @param file
     * @param suffix
     */
    public static List<File> findFilesWithSuffix(File file, String suffix) {
        // Returns null, not an empty list, when the argument is not a directory.
        if (!FileUtils.isDir(file)) {
            return null;
        }
        List<File> fileList = new ArrayList<>();

        File[] files = file.listFiles();
        if (files != null && files.length != 0) {
            for (File f : files) {
                // The suffix match ignores case; a directory whose name matches is both added and
                // searched.
                if (f.getName().toUpperCase().endsWith(suffix.toUpperCase())) {
                    fileList.add(f);
                }

                if (f.isDirectory()) {
                    fileList.addAll(findFilesWithSuffix(f, suffix));
                }
            }
        }
        return fileList;
    }

    /**
     * 把文件大小转换成带单位的字符串；
     *
     * @param fileS 文件长度
     * @return 返回数字GB、MB、KB、B 带单位符号
     */
    public static String formatSize(long fileS) {
        // For example, 1536 bytes gives "1.5" and "KB", which are joined as "1.5KB".
        String[] size = toSizeParts(fileS, 1);
        if (size != null && size.length == 2) {
            return size[0] + size[1];
        }
        return null;
    }

    /**
     * 把文件大小转换成单位分离元素，与formatSize不同的是，它够精指个数；
     *
     * @param fileS 文件长度
     * @return 返回数字GB、MB、KB、B 带单位符号
     */
    public static String[] toSizeParts(long fileS, int dotNum) {
        String[] ret = new String[2];

        BigDecimal size = BigDecimal.valueOf((double) fileS);
        // Negative sizes also fall into the byte branch; for the other units the division is done
        // in float.
        if (fileS < BYTES_PER_KB) {
            ret[1] = "B";
        } else if (fileS < BYTES_PER_MB) {
            size = BigDecimal.valueOf(fileS / (float) BYTES_PER_KB);
            ret[1] = "KB";
        } else if (fileS < BYTES_PER_GB) {
            size = BigDecimal.valueOf(fileS / (float) BYTES_PER_MB);
            ret[1] = "MB";
        } else {
            size = BigDecimal.valueOf(fileS / (float) BYTES_PER_GB);
            ret[1] = "GB";
        }

        // Whole numbers print without a decimal point (2048 bytes gives "2" KB); fractions are
        // rounded half-up to dotNum places, so 1,600,000 bytes, 1.5258789 MB, gives "1.5".
        if (size.doubleValue() % 1 == 0) {
            ret[0] = String.valueOf((long)size.floatValue());
        } else {
            ret[0] = String.valueOf(size.setScale(dotNum, RoundingMode.HALF_UP).floatValue());
        }

        return ret;
    }

    /**
     * 把文件大小转换成单位分离元素；
     *
     * @param fileS 文件长度
     * @return 返回数字GB、MB、KB、B
     */
    public static String[] getSizeParts(long fileS) {
        return toSizeParts(fileS, 1);
    }

    /**
     * 获取文件大小
     */
    public static long getFileSize(File file) {
        return getSize(file, null);
    }

    /**
     * 读取文件里某个key对应的value
     */
    public static String readValue(String fileName, String key) {
        File file = new File(PathConfig.ROOT_DIR + fileName);
        // A missing file gives "" and is not created.
        if(!file.exists()) {
            return "";
        }
        return readValueFrom(file, key);
    }

    private static String readValueFrom(File file, String key) {
        String value = "";
        // An absent file is created empty, with failures logged, so the read below then returns
        // "".
        if (!file.exists()) {
            if (!file.getParentFile().mkdirs()) {
                LogUtil.error("FileUtils#readFile", "mkdirs failed");
            }

            try {
                if (!file.createNewFile()) {
                    LogUtil.error("FileUtils#readFile", "createNewFile failed");
                }
            } catch (IOException e1) {

            }
        }

        try {
            BufferedReader in = new BufferedReader(new FileReader(file));
            String str;
            try {
                while ((str = in.readLine()) != null) {
                    if (!TextUtils.isEmpty(str)) {
                        // Every line that starts with key plus "#" overwrites value, so the last
                        // match wins; a line such as "key#" splits to one element and leaves the
                        // earlier value in place.
                        if (str.startsWith(key + SEPARATOR)) {
                            String[] array = str.split(SEPARATOR);
                            if (array.length >= 2) {
                                value = array[1];
                            }
                        }
                    }
                }
            } catch (Throwable readError) {
                try {
                    in.close();
                } catch (Throwable closeError) {
                    readError.addSuppressed(closeError);
                }

                throw readError;
            }

            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * 替换文件中包含某个key的行
     */
    private static void replaceLine(File file, String tag, String newLine) {
        if (TextUtils.isEmpty(newLine)) {
            return;
        }
        // Creates the parent directories and an empty file if it is missing; failures are ignored
        // here and later show up as printed read or write errors.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try {
                file.createNewFile();
            } catch (IOException e) {
            }
        }

        StringBuilder sb = new StringBuilder();
        BufferedReader in;
        String str;
        try {
            in = new BufferedReader(new FileReader(file));
            // 按行读取字符串
            while ((str = in.readLine()) != null) {

                // Drops every existing line for this tag, so duplicate entries collapse into the
                // single appended one.
                if (!str.startsWith(tag + SEPARATOR)) {
                    sb.append(str).append("\n");
                }

            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            BufferedWriter out = new BufferedWriter(new FileWriter(file, false));//append为false：覆盖，true：追加
            out.write(String.valueOf(sb));
            // The new pair goes last with no trailing newline; on the next rewrite, readLine still
            // returns it as a full line.
            out.write(tag + SEPARATOR + newLine);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
