package com.obraren.flash.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.obraren.flash.R;

@SuppressWarnings({"unused", "UnusedReturnValue", "ConstantConditions"})
public class FlashSeekbar extends LinearLayout {

    private View bg1;
    private View bg2;
    private ImageView header;

    private int max = 100;
    private int progress = 0;
    private int touchX = 0;
    private int step = 0;

    private boolean enabled = true;

    private ProgressListener progressListener;

    public FlashSeekbar(Context context) {
        super(context);
        initViews(context);
    }

    public FlashSeekbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public FlashSeekbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void applyInitialProgress() {
        setProgress(progress);
    }

    // Clamps the fill end to bg1's bounds and centers the header on it, so the thumb never leaves
    // the track.
    private void layoutProgressTo(int endX) {
        if (endX <= bg1.getLeft()) {
            bg2.layout(bg1.getLeft(), bg2.getTop(), bg1.getLeft(), bg2.getBottom());
            header.layout(bg1.getLeft() - header.getWidth() / 2, header.getTop(), bg1.getLeft() + header.getWidth() / 2, header.getBottom());
        } else if (endX >= bg1.getRight()) {
            bg2.layout(bg2.getLeft(), bg2.getTop(), bg1.getRight(), bg2.getBottom());
            header.layout(bg1.getRight() - header.getWidth() / 2, header.getTop(), bg1.getRight() + header.getWidth() / 2, header.getBottom());
        } else {
            bg2.layout(bg2.getLeft(), bg2.getTop(), endX, bg2.getBottom());
            header.layout(endX - header.getWidth() / 2, header.getTop(), endX + header.getWidth() / 2, header.getBottom());
        }
    }

    private void initViews(Context context) {
        inflate(context, R.layout.layout_widget_flash_seekbar, this);
        bg1 = findViewById(R.id.bg1);
        bg2 = findViewById(R.id.bg2);
        header = findViewById(R.id.header);
    }

    private void refreshProgress() {
        float targetProgress;

        if (touchX > 0) {
            layoutProgressTo(touchX);
            // Example: bg2 120 px wide, bg1 200 px wide and max 100 give 60.
            targetProgress = (float) bg2.getWidth() / bg1.getWidth() * max;
        } else {
            // Example: bg1 200 px, progress 30, max 100 puts the end 60 px right of bg2's left.
            // Assumes max > 0; with a zero max the float division gives NaN or Infinity.
            layoutProgressTo((int) (bg1.getWidth() * ((float) progress / max)) + bg2.getLeft());
            targetProgress = progress;
        }


        // A step of 0 or less skips snapping. Otherwise progress snaps to the nearer multiple of
        // step.
        if (step > 0) {
            int pre = 0;
            for (int position = 0; position <= max; position = step + position) {
                // 前后两个刻度的中点
                float half = (position + pre) / 2f;

                // Example: step 10 and progress 34 give pre 30, position 40, half 35, so it snaps
                // to 30; 36 would snap to 40.
                if (targetProgress >= pre && targetProgress < half) {
                    int targetPosition = (int) (bg1.getWidth() * ((float) pre / max)) + bg2.getLeft();

                    bg2.layout(bg2.getLeft(), bg2.getTop(), targetPosition, bg2.getBottom());
                    header.layout(targetPosition - header.getWidth() / 2, header.getTop(), targetPosition + header.getWidth() / 2, header.getBottom());

                    targetProgress = pre;
                    break;
                } else if (targetProgress >= half && targetProgress <= position) {
                    int targetPosition = (int) (bg1.getWidth() * ((float) position / max)) + bg2.getLeft();

                    bg2.layout(bg2.getLeft(), bg2.getTop(), targetPosition, bg2.getBottom());
                    header.layout(targetPosition - header.getWidth() / 2, header.getTop(), targetPosition + header.getWidth() / 2, header.getBottom());

                    targetProgress = position;
                    break;
                }
                pre = position;
            }
        }


        // Truncated toward zero, so a fractional touch result rounds down.
        progress = (int) targetProgress;

        if (progressListener != null) {
            progressListener.onProgress(this, progress);
        }

        if (enabled) {
            header.setImageDrawable(progress > 0 ? getResources().getDrawable(R.drawable.seek_2) : getResources().getDrawable(R.drawable.seek_1));
        } else {
            header.setImageDrawable(getResources().getDrawable(R.drawable.seek_1));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!enabled) {
            // Events are consumed while disabled, so neither the thumb nor child views react.
            return true;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // touchX > 0 marks a drag; a touch at exactly x = 0 falls back to the stored
                // progress.
                touchX = (int) ev.getX();
                refreshProgress();
                // Stops a scrolling parent from taking over a horizontal drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            default:
                break;
        }
        // Reset after every event, so later programmatic refreshes use the stored progress instead
        // of a stale touch position.
        touchX = 0;
        return true;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Delayed so the children are laid out and their widths are non-zero before the first
        // layout pass.
        bg1.postDelayed(this::applyInitialProgress, 300);
    }

    public void setSeekEnabled(boolean enabled) {
        this.enabled = enabled;
        bg2.setVisibility(enabled ? VISIBLE : INVISIBLE);
        header.setImageDrawable(enabled && progress > 0 ? getResources().getDrawable(R.drawable.seek_2) : getResources().getDrawable(R.drawable.seek_1));
    }

    public FlashSeekbar setStep(int step) {
        this.step = step;
        return this;
    }

    public FlashSeekbar setMax(int max) {
        this.max = max;
        return this;
    }

    public int getProgress() {
        return progress;
    }

    public FlashSeekbar setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
        return this;
    }

    public FlashSeekbar setProgress(int progress) {
        // Only the upper bound is checked; negative values are accepted.
        if (progress > max) {
            throw new IllegalArgumentException("进度值不能大于最大进度值");
        } else {
            this.progress = progress;
            refreshProgress();
            return this;
        }
    }

    public interface ProgressListener {
        void onProgress(FlashSeekbar seekBar, int progress);
    }
}
