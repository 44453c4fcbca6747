/*
 * Base for home-list game holders that report an exposure of their bound game. Each instance
 * registers a listener with the shared ListenerRegistry when it is constructed, and every
 * notification calls reportExposure. It reports only if a game is bound, the flag is still set and
 * the item view is visible. Subclasses set gameInfo and supply the position, layout and module
 * values sent with the report.
 */
package com.cmcm.cmgame.home.holder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameReporter;
import com.cmcm.cmgame.report.ReportManager;
import com.cmcm.cmgame.utils.ViewVisibilityUtils;

import java.lang.ref.WeakReference;

import unnamed.ListenerRegistry;

public abstract class BaseGameHolder extends RecyclerView.ViewHolder {

    protected GameInfo gameInfo;
    /**
     * Starts true and is cleared after the first report; nothing here sets it back, so each holder
     * instance reports at most once.
     */
    private boolean reported = true;

    public BaseGameHolder(@NonNull View itemView) {
        super(itemView);


        // 收到通知时尝试上报曝光
        ListenerRegistry.getInstance().addListener(newExposureListener(this));
    }

    /**
     * Static so the listener holds only a weak reference and not the holder itself; the registry
     * then does not keep a holder alive, and once the holder is collected, notifications do
     * nothing.
     */
    private static ListenerRegistry.Listener newExposureListener(BaseGameHolder holder) {
        final WeakReference<BaseGameHolder> holderRef = new WeakReference<>(holder);
        return new ListenerRegistry.Listener() {
            @Override
            public void onChanged() {
                BaseGameHolder target = holderRef.get();
                if (target != null) {
                    target.reportExposure();
                }
            }
        };
    }

    public abstract int getDisplayStyle();

    public abstract int getLayoutType();

    public abstract int getRank();

    public abstract int getRowPosition();

    public abstract int getGamePosition();

    public abstract int getSpanCount();

    public abstract String getModuleName();

    public abstract String getModuleId();

    public abstract boolean isReportable();

    public void reportExposure() {
        if (gameInfo != null && reported && ViewVisibilityUtils.isViewVisible(itemView)) {
            GameReporter gameReporter = new GameReporter();
            gameReporter.report(gameInfo.getName(), getGamePosition(), getRowPosition(),
                    GameReporter.formatTypeTags(gameInfo.getTypeTagList()), getModuleId(),
                    getDisplayStyle(), getLayoutType(), getRank(), getSpanCount()
            );

            // The GameReporter call above runs on every report; this second report through
            // ReportManager is sent only when the subclass allows it.
            if (isReportable()) {
                ReportManager reportManager = ReportManager.getInstance();
                reportManager.reportExposure(gameInfo.getGameId(), gameInfo.getTypeTagList(), "hp_list", getModuleId(),
                        getModuleName(), getGamePosition(), getRowPosition());
            }

            reported = false;
        }
    }
}
