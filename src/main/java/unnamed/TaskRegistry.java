/*
 * Keeps notifications of type T in a SparseArray keyed by notification id and forwards state,
 * progress and cancel requests to them. Calls with an unknown id do nothing, and put replaces any
 * entry with the same id.
 */
package unnamed;

import android.util.SparseArray;

public class TaskRegistry<T extends AbstractNotification> {
    private final SparseArray<T> items = new SparseArray<>();

    public T get(int notID) {
        return items.get(notID);
    }

    public boolean contains(int notID) {
        return get(notID) != null;
    }

    public void updateState(int notID, int pendingState) {
        final T item = get(notID);
        if (item == null) return;
        item.setPendingState(pendingState);
        // The pending state is set before refresh, so refresh sees the new value.
        item.refresh(false);
    }

    public void updateProgress(int notID, int v1, int v2) {
        final T item = get(notID);
        if (item == null) return;
        // Every progress update forces pending state 3 before the two values are passed on.
        item.setPendingState(3);
        item.update(v1, v2);
    }

    public void cancelAll() {
        // Empties the map before cancelling from a copy, so cancel calls that touch this registry
        // cannot change the loop.
        final SparseArray<T> copy = items.clone();
        items.clear();
        for (int i = 0; i < copy.size(); i++) {
            copy.get(copy.keyAt(i)).cancel();
        }
    }

    public void put(T t) {
        items.remove(t.getNotificationId());
        items.put(t.getNotificationId(), t);
    }

    public T remove(int notificationId) {
        final T t = get(notificationId);
        if (t != null) {
            items.remove(notificationId);
        }
        return t;
    }

    /**
     * Removes the entry first and then cancels it; an unknown id does nothing.
     */
    public void cancelAndRemove(int notificationId) {
        final T abstractNotification = remove(notificationId);
        if (abstractNotification == null) return;
        abstractNotification.cancel();
    }
}
