/*
 * Callback for a typed event on a view, with its state and visibility.
 */
package unnamed;

import android.view.View;

public interface ViewEventListener {
    void onViewEvent(String type, View v, int state, int visibility);
}
