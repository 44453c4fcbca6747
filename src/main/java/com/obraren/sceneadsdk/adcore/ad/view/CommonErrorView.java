/*
 * A centered TextView that reads "Retry"; setRetryClickListener makes the whole view the retry
 * click target.
 */
package com.obraren.sceneadsdk.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 加载失败页，点击重试
 */
public class CommonErrorView extends TextView {

    public CommonErrorView(Context context) {
        // Passes null attrs on, so both constructors share the centering and the fixed text.
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("Retry");
    }

    public void setRetryClickListener(OnClickListener listener) {
        setOnClickListener(listener);
    }
}
