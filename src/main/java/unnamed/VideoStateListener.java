/*
 * Callback contract for a video list, combining base and refresh state with item, range, progress,
 * buffer, play, visibility and selection events. Each event passes either an ExtendedCallback or a
 * NoMoreDataSetter, and most also pass the current size and maxSize.
 */
package unnamed;

public interface VideoStateListener extends BaseStateListener, RefreshStateListener {
    void onItemStart(ExtendedCallback callback, int size, int maxSize);

    void onItemStop(ExtendedCallback callback, int size, int maxSize);

    void onRangeUpdate(NoMoreDataSetter setter, int size, int maxSize);

    /**
     * Carries the active flag, fractional progress and offset together with the list size and
     * maxSize.
     */
    void onProgressUpdate(ExtendedCallback callback, boolean active, float progress, int offset, int size, int maxSize);

    void onBufferUpdate(NoMoreDataSetter setter, int size, int maxSize);

    void onPlayStateChanged(NoMoreDataSetter setter, boolean active, float progress, int offset, int size, int maxSize);

    void onVisibilityChanged(ExtendedCallback callback, boolean active);

    void onSelectChanged(NoMoreDataSetter setter, boolean active);
}
