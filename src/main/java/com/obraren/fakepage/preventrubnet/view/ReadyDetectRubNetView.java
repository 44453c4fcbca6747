/*
 * A vertical, horizontally centred LinearLayout that inflates its content into itself and lets the
 * owner hook the start button's click.
 */
package com.obraren.fakepage.preventrubnet.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.page.R;

/**
 * 防蹭网扫描开始前显示的view：说明与“开始检测”按钮
 */
public class ReadyDetectRubNetView extends LinearLayout {

    public ReadyDetectRubNetView(@NonNull Context context) {
        // Passes null attrs for creation from code; the layout is inflated the same way.
        this(context, null);
    }

    public ReadyDetectRubNetView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.pages_view_ready_detect_rubnet, this, true);
    }

    public void setOnClickStartDetect(OnClickListener listener) {
        // The button is looked up on each call and must exist in the inflated layout.
        findViewById(R.id.start_detect_btn).setOnClickListener(listener);
    }
}
