/*
 * Reads the current process's name from /proc/self/cmdline on first use and caches it in a public
 * static field that later calls return.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.FileInputStream;
import java.io.IOException;

public class ProcessNameHelper {

    public static String processName;

    /**
     * @return 进程名
     */
    @NonNull
    public static String getProcessName() {
        // An earlier failure caches "", which is returned here, so the file is not read again.
        if (processName != null) {
            return processName;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream("/proc/self/cmdline");
            int len = 0;
            int b;
            byte[] bufer = new byte[256];
            // Reading stops at the first zero byte that ends the first argument, at end of stream
            // (-1), or after 256 bytes, so only the leading argument is kept.
            while ((b = in.read()) > 0 && len < bufer.length) {
                bufer[len++] = (byte) b;
            }
            // If nothing was read, the cache stays null and the next call reads the file again.
            if (len > 0) {
                processName = new String(bufer, 0, len, "UTF-8");
            }
        } catch (Throwable e) {
            // Any error stores an empty name.
            processName = "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return processName;
    }

}
