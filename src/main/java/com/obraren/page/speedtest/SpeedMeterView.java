/*
 * Draws a speed gauge on top of a RelativeLayout: a translucent 270-degree track, a white arc
 * whose length follows progress, and a pointer bitmap rotated to match. animateTo moves progress
 * from the last shown value to the new one with a 500 ms ValueAnimator, and each frame invalidates
 * the view so draw paints track, progress and pointer in that order. Progress is a fraction, 0 for
 * empty and 1 for a full sweep.
 */
package com.obraren.page.speedtest;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.SizeUtils;
import com.obraren.page.R;

public class SpeedMeterView extends RelativeLayout {

    /**
     * Arcs start at START_ANGLE + 90 = 135 degrees clockwise from 3 o'clock and sweep 270 degrees
     * to 45, leaving the 90-degree gap at the bottom.
     */
    private static final float START_ANGLE = 45;
    private static final float SWEEP_ANGLE = 270;
    /**
     * ARGB white with alpha 0x26, about 15% opaque, shared by the track and the outline.
     */
    private static final int TRACK_COLOR = 0x26FFFFFF;

    /**
     * 实际进度
     */
    private float progress;

    /**
     * 显示进度
     */
    private float displayProgress;

    private ValueAnimator animator;

    private float viewWidth, viewHeight;

    private Paint trackPaint, progressPaint, outlinePaint;
    // 指针的图片和画笔
    private Bitmap pointerBitmap;
    private Paint pointerPaint;
    private int pointerWidth;

    public SpeedMeterView(Context context) {
        this(context, null, 0);
        initBitmap();
    }

    /**
     * The pointer turns by START_ANGLE + progress * 270 degrees; at progress 0.5 that is 45 + 135
     * = 180. Both centering offsets use the bitmap's width, so it pivots on a point half its width
     * in from the top-left.
     */
    private void drawPointer(Canvas canvas) {
        Matrix matrix = new Matrix();
        // 以图片中心为原点，将其移动到0，0坐标（宽高都使用图片的宽度）
        matrix.postTranslate(-pointerWidth / 2f, -pointerWidth / 2f);
        // 再根据当前进度进行旋转
        matrix.postRotate(START_ANGLE + progress * SWEEP_ANGLE);
        //  把Bitmap放到控件的中心
        matrix.postTranslate(viewWidth / 2f, viewHeight / 2f);
        canvas.drawBitmap(pointerBitmap, matrix, pointerPaint);
        matrix.reset();
    }


    /**
     * 绘制轨道
     */
    @SuppressLint("NewApi")
    private void drawTrack(Canvas canvas) {
        // The thick track goes through drawSweep, inset 50 px on each side, while the 1 dp outline
        // uses the full view bounds, so the two arcs share a center but have different radii.
        if (trackPaint != null && outlinePaint != null) {
            drawSweep(canvas, trackPaint, SWEEP_ANGLE);
        }
        if (outlinePaint != null) {
            canvas.drawArc(0, 0, viewWidth, viewHeight, START_ANGLE + 90, SWEEP_ANGLE, false, outlinePaint);
        }
    }

    private void initBitmap() {
        pointerBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.img_speed_meter_pointer);
        pointerWidth = pointerBitmap.getWidth();
        initPaints();
    }

    private void initPaints() {
        trackPaint = new Paint();
        trackPaint.setColor(TRACK_COLOR);
        // The 16 dp width matches progressPaint so the white arc lies exactly over the track.
        trackPaint.setStrokeWidth(SizeUtils.dp2px(16));
        trackPaint.setDither(true);
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setStrokeJoin(Paint.Join.ROUND);

        outlinePaint = new Paint();
        outlinePaint.setColor(TRACK_COLOR);
        outlinePaint.setStrokeWidth(SizeUtils.dp2px(1));
        outlinePaint.setDither(true);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);

        progressPaint = new Paint();
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStrokeWidth(SizeUtils.dp2px(16));
        progressPaint.setDither(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setAntiAlias(true);

        Paint textPaint = new Paint();
        textPaint.setColor(Color.RED);
        textPaint.setTextSize(SizeUtils.sp2px(12));
        textPaint.setDither(true);
        textPaint.setAntiAlias(true);

        pointerPaint = new Paint();
        pointerPaint.setColor(Color.WHITE);

        progressPaint.setStyle(Paint.Style.STROKE);
    }

    @SuppressLint("NewApi")
    private void drawSweep(Canvas canvas, Paint paint, float angle) {
        canvas.drawArc(50, 50, viewWidth - 50, viewHeight - 50, START_ANGLE + 90, angle, false, paint);
    }

    private void onProgressUpdate(ValueAnimator animation) {
        // Negative values are raised to 0 on every frame; the upper bound of 1 is applied only in
        // onAnimationEnd.
        progress = (float)animation.getAnimatedValue();
        if (progress < 0) {
            progress = 0;
        }
        invalidate();
        displayProgress = progress;
    }

    /**
     * 绘制当前进度
     */
    private void drawProgress(Canvas canvas) {
        // At 0 no white arc is drawn; at 0.5 it sweeps 135 degrees.
        if (progressPaint != null && progress != 0) {
            drawSweep(canvas, progressPaint, SWEEP_ANGLE * progress);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // super.draw paints the background and children first, so the gauge layers land on top of
        // them.
        super.draw(canvas);
        drawTrack(canvas);
        drawProgress(canvas);
        drawPointer(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
    }

    public void animateTo(float newProgress) {
        // A call made while an animation is running is dropped, not queued.
        if ((animator != null) && animator.isRunning()) {
            return;
        }
        // progress takes the capped value at once, but the first animation frame overwrites it
        // with the start value.
        progress = Math.min(newProgress, 1f);
        // reset() calls animateTo(0), which this turns into a 0-to-0 animation instead of a sweep
        // down from the previous reading.
        if (newProgress == 0) {
            displayProgress = 0;
        }
        // The end value is newProgress itself, not the capped value; animateTo(1.2) animates up to
        // 1.2, then onAnimationEnd sets progress to 1.
        animator = ValueAnimator.ofFloat(displayProgress, newProgress);
        animator.setDuration(500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> onProgressUpdate(animation));
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                if (progress < 0) {
                    progress = 0;
                    invalidate();
                }

                if (progress > 1) {
                    progress = 1;
                    invalidate();
                }
            }
        });
        animator.start();
    }

    public float getProgress() {
        return progress;
    }

    public void reset() {
        if ((animator != null) && animator.isRunning()) {
            // Cancelling first is needed because animateTo ignores calls while an animation runs.
            animator.cancel();
        }
        progress = 0;
        animateTo(progress);
    }

    public SpeedMeterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedMeterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBitmap();
        // A ViewGroup that will not draw may skip draw() and only dispatch to its children;
        // clearing the flag lets the overridden draw run.
        setWillNotDraw(false);
    }
}
