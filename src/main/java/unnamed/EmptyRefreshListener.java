/*
 * Implements VideoStateListener with an empty body for every callback: refresh start and end,
 * refresh state changes, item start and stop, range, selection, progress, visibility, buffer and
 * play-state updates. An instance can be registered where a listener is required but no events
 * matter, and a subclass can override only the callbacks it needs.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public class EmptyRefreshListener implements VideoStateListener {

    @Override
    public void onRefreshStart(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefreshEnd(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }

    @Override
    public void onItemStart(ExtendedCallback callback, int width, int height) {

    }

    @Override
    public void onItemStop(ExtendedCallback callback, int width, int height) {

    }

    @Override
    public void onRangeUpdate(NoMoreDataSetter x, int y, int z) {

    }

    @Override
    public void onSelectChanged(NoMoreDataSetter noMoreDataSetter, boolean isSelected) {

    }

    @Override
    public void onProgressUpdate(ExtendedCallback ExtendedCallback, boolean playing, float progress, int _cached, int inPlayCount, int inPlayInterval) {

    }

    @Override
    public void onVisibilityChanged(ExtendedCallback ExtendedCallback, boolean active) {

    }

    @Override
    public void onBufferUpdate(NoMoreDataSetter x, int y, int z) {

    }

    @Override
    public void onPlayStateChanged(NoMoreDataSetter player, boolean playing, float progress, int _cached, int inPlayCount, int inPlayInterval) {

    }
}
