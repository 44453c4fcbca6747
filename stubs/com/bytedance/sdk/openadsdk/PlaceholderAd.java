/*
 * Stand-in for the Pangle (穿山甲) ad SDK com.bytedance.sdk.openadsdk, which no registry serves:
 * called members only. A load for a non-empty slot id answers with a plain placeholder ad
 * (a solid view with the word AD); an empty slot id gets the error callback.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * The placeholder ad every load answers with: a solid view with the word AD. Shown full screen it
 * covers the activity's content and closes itself after {@link #SHOW_MILLIS}.
 */
abstract class PlaceholderAd {

    static final long SHOW_MILLIS = 3000;

    protected final Context context;
    protected final String codeId;
    private final Map<String, Object> mediaExtra = new HashMap<>();
    private View adView;

    PlaceholderAd(Context context, AdSlot adSlot) {
        this.context = context;
        this.codeId = adSlot.getCodeId();
        mediaExtra.put("code_id", codeId);
    }

    static View makeView(Context context) {
        TextView view = new TextView(context);
        view.setText("AD");
        view.setTextColor(Color.WHITE);
        view.setTextSize(24);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFF3F51B5);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    View getAdView() {
        if (adView == null) {
            adView = makeView(context);
        }
        return adView;
    }

    /**
     * Covers the activity with the placeholder; onShown runs at once, onClosed when it closes
     */
    void showOver(Activity activity, Runnable onShown, Runnable onClosed) {
        View view = makeView(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.addView(view);
        }
        onShown.run();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            onClosed.run();
        }, SHOW_MILLIS);
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    /**
     * Empty here, so no download callback ever fires; Pangle's ads report app-download progress to
     * this listener.
     */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void destroy() {
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
    }
}
