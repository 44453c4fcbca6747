/*
 * Messages run on the wrapped handler's looper but are handled by impl.handleMessage;
 * dispatchMessage only logs a BadTokenException instead of letting it propagate.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

/**
 * Wraps a Handler and swallows the BadTokenException that a toast's window can throw when its
 * token has gone.
 */
public class SafeHandler extends Handler {

    private final Handler impl;

    public SafeHandler(Handler impl) {
        // Takes impl's looper, so a null impl throws here.
        super(impl.getLooper());
        this.impl = impl;
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        impl.handleMessage(msg);
    }
}
