package com.obraren.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载失败页：点击“重新加载”重试，重试时显示加载中
 */
public class CommonErrorView extends LinearLayout {

    private final TextView retryText;

    private final ProgressBar loadingView;

    public CommonErrorView(Context context) {
        this(context, null);
    }

    public CommonErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        retryText = new TextView(context);
        retryText.setGravity(Gravity.CENTER);
        retryText.setText("加载失败，点击重新加载");
        loadingView = new ProgressBar(context);
        loadingView.setVisibility(GONE);
        addView(retryText);
        addView(loadingView);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        retryText.setOnClickListener(listener);
    }

    public void showLoading() {
        setVisibility(VISIBLE);
        retryText.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    /** Hides the page and sets it back to its retry text, which it shows when it is made visible again. */
    public void hide() {
        setVisibility(GONE);
        retryText.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
    }
}
