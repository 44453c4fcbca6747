package com.imusic.ringshow.accessibilitysuper.cmshow;

import android.content.Context;

import com.imusic.ringshow.accessibilitysuper.ui.PopupInfo;

import unnamed.DialerRequestHelper;

/**
 * Stand-in for the permission-fix SDK's popup window (an SDK overlay is not rebuilt): show draws
 * nothing; dismiss of a shown popup reports onFinish(0) to the listener.
 */
public class PopupHelper {
    private final int type;
    private final int flags;
    private DialerRequestHelper.FinishListener finishListener;
    private boolean shown;

    public PopupHelper(int type, int flags) {
        this.type = type;
        this.flags = flags;
    }

    public void setFinishListener(DialerRequestHelper.FinishListener listener) {
        this.finishListener = listener;
    }

    public void show(Context context, PopupInfo info) {
        shown = true;
    }

    public void dismiss() {
        if (shown) {
            shown = false;
            if (finishListener != null) {
                finishListener.onFinish(0);
            }
        }
    }
}
