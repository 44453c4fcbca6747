/*
 * Drives the torch of the first camera that CameraManager lists. setTorch switches it directly,
 * and torchOn records the last state it set with success. The call-flash path is started by
 * flashIfAllowed and ended by stop. It runs a Runnable on a main-looper Handler that flips the
 * torch and reposts itself after getBlinkInterval milliseconds. The switch and the interval live
 * in MMKV and are read fresh each time.
 */
package unnamed;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.obraren.tool.utils.LogUtil;

/**
 * The camera torch: the flashlight screen turns it on and off, and an incoming call blinks it
 * while the call-flash switch (FlashSettingActivity) is on, at the interval set there.
 */
public class FlashLamp {

    public static final String KEY_CALL_FLASH = "flash_call_flash_on";
    public static final String KEY_BLINK_INTERVAL = "flash_blink_interval";
    /**
     * In milliseconds, because the value is passed straight to postDelayed.
     */
    public static final int DEFAULT_BLINK_INTERVAL = 300;

    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by flashIfAllowed and cleared by stop; it is volatile because callers on other threads
     * change it while blink reads it on the main looper.
     */
    private static volatile boolean blinking;
    /**
     * Changes only after a successful setTorch, so it does not follow torch changes made outside
     * this class.
     */
    private static volatile boolean torchOn;

    private static final Runnable blink = new Runnable() {
        @Override
        public void run() {
            // Lets a tick that was already dequeued when stop ran exit without flipping the torch
            // or reposting.
            if (!blinking) {
                return;
            }
            // If setTorch fails, torchOn keeps its value, so the next tick tries the same state
            // again.
            setTorch(!torchOn);
            // The interval is read again on each tick, so a new value from settings applies to a
            // blink that is already running.
            handler.postDelayed(this, getBlinkInterval());
        }
    };

    public static boolean isCallFlashOn() {
        return MmkvStore.getInstance().getBoolean(KEY_CALL_FLASH, false);
    }

    public static void setCallFlashOn(boolean on) {
        MmkvStore.getInstance().putBoolean(KEY_CALL_FLASH, on);
    }

    public static int getBlinkInterval() {
        return MmkvStore.getInstance().getInt(KEY_BLINK_INTERVAL, DEFAULT_BLINK_INTERVAL);
    }

    public static void setBlinkInterval(int interval) {
        MmkvStore.getInstance().putInt(KEY_BLINK_INTERVAL, interval);
    }

    /**
     * Starts blinking the torch, unless the call-flash switch is off or it blinks already.
     */
    public static void flashIfAllowed(String reason) {
        // Refusing while blinking keeps exactly one blink chain; a second post would double the
        // toggle rate.
        if (!isCallFlashOn() || blinking) {
            LogUtil.d("FlashLamp", "no flash for " + reason);
            return;
        }
        blinking = true;
        handler.post(blink);
    }

    /**
     * Stops blinking and turns the torch off.
     */
    public static void stop() {
        blinking = false;
        // Removes the queued tick before the torch is turned off, so no pending flip can switch it
        // back on.
        handler.removeCallbacks(blink);
        setTorch(false);
    }

    public static boolean isTorchOn() {
        return torchOn;
    }

    /**
     * Turns the first camera's torch on or off; false when there is no camera or it is busy.
     */
    public static boolean setTorch(boolean on) {
        CameraManager manager = (CameraManager) Utils.getApp().getSystemService(Context.CAMERA_SERVICE);
        try {
            String[] ids = manager.getCameraIdList();
            // Only ids[0] is used; if that camera has no flash unit, setTorchMode throws
            // IllegalArgumentException, which the catch below turns into false.
            if (ids.length == 0) {
                return false;
            }
            manager.setTorchMode(ids[0], on);
            torchOn = on;
            return true;
        } catch (CameraAccessException | IllegalArgumentException e) {
            LogUtil.d("FlashLamp", "torch: " + e.getMessage());
            return false;
        }
    }
}
