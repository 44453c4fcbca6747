/*
 * Stand-in for DSBridge-Android's wendu.dsbridge.DWebView (served from JitPack only, not Maven
 * Central): a plain WebView; the app calls page JS on it through WebView.evaluateJavascript.
 */
package wendu.dsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * These constructors inject no JS bridge object, unlike DSBridge's DWebView.
 */
public class DWebView extends WebView {

    public DWebView(Context context) {
        super(context);
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
