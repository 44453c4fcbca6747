/*
 * Receives each accessibility event together with the AccessibilityService that delivered it.
 */
package unnamed;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

public interface AccessibilityEventListener {
    void onAccessibilityEvent(AccessibilityService service, AccessibilityEvent event);
}
