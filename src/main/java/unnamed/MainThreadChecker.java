/*
 * True only when the caller's looper is the main looper.
 */
package unnamed;

import android.os.Looper;

public final class MainThreadChecker {

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
