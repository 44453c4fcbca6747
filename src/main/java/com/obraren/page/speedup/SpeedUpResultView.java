/*
 * A result column whose description line is shown or hidden at play time, based on a flag set
 * beforehand.
 */
package com.obraren.page.speedup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obraren.page.R;

/**
 * 加速完成的结果页：闪烁的星星（CompleteLogoView）和“加速完成”；正常状态下多一行加速说明
 */
public class SpeedUpResultView extends LinearLayout {

    private final CompleteLogoView logoView;
    private boolean isNormalState;

    public SpeedUpResultView(@NonNull Context context) {
        this(context, null);
    }

    public SpeedUpResultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.pages_view_speed_up_result, this, true);
        logoView = findViewById(R.id.complete_logo);
    }

    /**
     * Only stores the flag. It takes effect at the next play, so call it before play.
     */
    public void setNormalState(boolean isNormalState) {
        this.isNormalState = isNormalState;
    }

    public void play() {
        // result_desc is looked up on each play. GONE, unlike INVISIBLE, drops its space, so the
        // column closes up beneath the logo.
        findViewById(R.id.result_desc).setVisibility(isNormalState ? View.VISIBLE : View.GONE);
        logoView.startWhenReady();
    }

    /**
     * 移除星星：它脱离窗口时停掉无限循环的动画
     */
    public void release() {
        removeView(logoView);
    }
}
