/*
 * Keeps one eagerly built instance whose listeners list only grows through the synchronized
 * addListener. Adding the same listener twice stores it twice.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Process-wide list of the game cells' listeners for changes of the game list's visible part. */
public class ListenerRegistry {
    private static final ListenerRegistry INSTANCE = new ListenerRegistry();
    /**
     * The list holds strong references, so a listener stays reachable for the life of the process.
     */
    private final List<Listener> listeners = new ArrayList<>();

    public static ListenerRegistry getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(Listener listener) {
        listeners.add(listener);
    }

    public interface Listener {
        void onChanged();
    }
}
