/*
 * Writes each infoc packet to its own file, which readBytes later reads back whole and deleteFile
 * removes only after the AnalyticsSwitch retention period. Folders are created on first use under
 * the app's private files directory.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * On-disk cache of infoc packets: one file a packet under files/infoc/&lt;folder&gt;
 * ("batch", "urgent", "encrypt"), named after its table. Files live for the retention period
 * set in AnalyticsSwitch.
 */
public final class CacheStore {
    /**
     * Used as a file-name suffix, so two packets of one table saved in the same millisecond still
     * get distinct files.
     */
    private static final AtomicInteger counter = new AtomicInteger();

    public static File getFolder(Context context, String folder) {
        File dir = new File(context.getFilesDir(), "infoc" + File.separator + folder);
        if (!dir.exists()) {
            // The mkdirs result is ignored; if the folder can't be created, the failure shows up
            // later as an IOException in save.
            dir.mkdirs();
        }
        return dir;
    }

    public static void save(Context context, String folder, String table, byte[] data) {
        // Null or empty data is only logged, so a zero-length packet file is never written.
        if (context == null || data == null || data.length == 0) {
            InfocLogger.warn("缓存数据为空：" + folder + "/" + table);
            return;
        }
        File file = new File(getFolder(context, folder),
                table + "_" + System.currentTimeMillis() + "_" + counter.incrementAndGet());
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        } catch (IOException e) {
            InfocLogger.logError(e);
        }
    }

    /** True when the file was last written more than amount units (a Calendar field) ago. */
    public static boolean isExpired(File file, int amount, int unit) {
        Calendar limit = Calendar.getInstance();
        // Moving the calendar back by amount units gives the cutoff: with 7 and DAY_OF_YEAR, a
        // file written 8 days ago is older than the cutoff and counts as expired.
        limit.add(unit, -amount);
        return file.lastModified() < limit.getTimeInMillis();
    }

    public static byte[] readBytes(File file) throws IOException {
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            // read may return fewer bytes than asked, so this loops until the buffer is full or
            // the stream ends; if the file shrinks meanwhile, the remaining bytes stay zero.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return data;
        }
    }

    /**
     * Called for a file whose send failed: it is removed only once its retention period is over,
     * else it stays for the next upload.
     */
    public static void deleteFile(File file) {
        if (isExpired(file, AnalyticsSwitch.getRetentionDays(), AnalyticsSwitch.getRetentionUnit())) {
            boolean deleted = file.delete();
            InfocLogger.info("缓存文件过期：" + file.getName() + " ,delete :" + deleted);
        }
    }
}
