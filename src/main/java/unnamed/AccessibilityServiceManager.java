/*
 * Holds one process-wide AccessibilityService and fans its events out to listeners. It is an
 * eagerly created singleton. The service calls bindService, then onConnected to mark it ready, and
 * passes each event to onAccessibilityEvent. There are two independent slots: one filled by
 * addListener and cleared by removeListener or closeService, and one set only through
 * setEventListener. closeService stops the service and resets the state.
 */
package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.os.Build;
import android.util.Log;
import android.view.accessibility.AccessibilityEvent;

public class AccessibilityServiceManager {

    private AccessibilityService service;
    /**
     * This is a single slot, so addListener replaces any earlier listener rather than adding
     * another.
     */
    private AccessibilityEventListener listener = null;
    /**
     * This slot is separate from the add/remove slot and is not cleared by closeService.
     */
    private AccessibilityEventListener eventListener;
    private boolean connected;
    private static AccessibilityServiceManager instance = new AccessibilityServiceManager();

    public static AccessibilityServiceManager getInstance() {
        return instance;
    }

    public boolean isConnected() {
        return connected;
    }

    public void onConnected() {
        connected = true;
    }

    public void removeListener(AccessibilityEventListener listener) {
        // Because only one slot exists, this clears it whatever argument is passed.
        this.listener = null;
    }

    public void bindService(AccessibilityService service) {
        // A newly bound service counts as disconnected until onConnected is called.
        connected = false;
        this.service = service;
    }

    public void setEventListener(AccessibilityEventListener listener) {
        eventListener = listener;
    }

    public AccessibilityService getService() {
        return service;
    }

    public void addListener(AccessibilityEventListener listener) {
        this.listener = listener;
    }

    public boolean closeService() {
        Log.e("Permission", "closeService");
        if (service != null) {
            // disableSelf exists only from API 24 (N); older versions fall back to stopSelf.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                service.disableSelf();
            } else {
                service.stopSelf();
            }
            removeListener(null);
            service = null;
            this.connected = false;
            return true;
        }
        return false;
    }

    /**
     * The add/remove listener is notified first, then the one set through setEventListener; either
     * may be absent.
     */
    public void onAccessibilityEvent(AccessibilityService service1, AccessibilityEvent accessibilityEvent) {
        if (listener != null) {
            listener.onAccessibilityEvent(service1, accessibilityEvent);
        }
        if (eventListener != null) {
            eventListener.onAccessibilityEvent(service1, accessibilityEvent);
        }
    }
}
