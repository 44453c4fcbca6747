/*
 * Draws three copies of a star bitmap that pulse in size at fixed spots. Positions and peak sizes
 * are computed once, from the first positive view size. requestStart starts three repeating
 * animators, deferring the start until that size is known, and each animator keeps a centred
 * destination rect up to date. draw paints every rect that exists and invalidates itself to keep
 * redrawing, and detaching cancels the animators.
 */
package com.obraren.clean.shortvideo.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.obraren.clean.R;

/**
 * 清理完成界面 使用的图标
 */
public class CleanCompleteLogoView extends View {
    private Bitmap starBitmap;
    /**
     * Covers the whole bitmap, so each draw scales the entire star into its destination rect.
     */
    private Rect sourceRect;
    private Paint paint;

    /**
     * Destination rects stay null until their animator first updates. draw skips null rects, so a
     * delayed star is not drawn before it starts.
     */
    private Rect firstRect;
    private int firstMaxWidth;
    private Rect secondRect;

    private int secondMaxWidth;
    private Rect thirdRect;

    private int thirdMaxWidth;
    private int firstX, firstY, secondX, secondY, thirdX, thirdY;
    private ValueAnimator firstAnimator, secondAnimator, thirdAnimator;

    /**
     * Set once, by the first positive size. Later size changes are ignored.
     */
    private boolean sizeReady;
    /**
     * Remembers a start request made before the size was known.
     */
    private boolean startPending;

    public CleanCompleteLogoView(Context context) {
        super(context);
        initBitmapAndPaint();
    }

    public CleanCompleteLogoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBitmapAndPaint();
    }

    public CleanCompleteLogoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBitmapAndPaint();
    }

    /**
     * Sets out to a square of side wh centred on the given point. Integer halving drops a pixel
     * for odd sizes: wh 17 at (80, 72) gives (72, 64, 88, 80).
     */
    private void fillCenteredRect(Rect out, int wh, int centerX, int centerY) {
        Rect rect = (out != null) ? out : new Rect();
        int half = wh / 2;
        rect.set(centerX - half, centerY - half, centerX + half, centerY + half);
    }

    private void initBitmapAndPaint() {
        starBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.common_cleam_complete_star);
        sourceRect = new Rect(0, 0, starBitmap.getWidth(), starBitmap.getHeight());
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(false);
    }

    private void startAnimations() {
        // 第一颗星星：节奏0-800ms，延迟0
        firstAnimator = ValueAnimator.ofFloat(0f, 1f, 0f);
        firstAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                // The side grows from 0 to the peak and back. For example, a peak of 17 at
                // progress 0.5 gives 8.
                int wh = (int) (firstMaxWidth * progress);
                if (firstRect == null) {
                    firstRect = new Rect();
                }
                fillCenteredRect(firstRect, wh, firstX, firstY);
            }
        });
        // Values run 0 to 1 to 0 over 800 ms, so the star peaks at 400 ms. This repeats until the
        // animator is cancelled on detach.
        firstAnimator.setRepeatCount(ValueAnimator.INFINITE);
        firstAnimator.setDuration(800L);
        firstAnimator.start();

        // 第二颗星星：节奏0-800ms，延迟300ms
        secondAnimator = ValueAnimator.ofFloat(0f, 1f, 0f);
        secondAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                int wh = (int) (secondMaxWidth * progress);
                if (secondRect == null) {
                    secondRect = new Rect();
                }
                fillCenteredRect(secondRect, wh, secondX, secondY);
            }
        });
        secondAnimator.setRepeatCount(ValueAnimator.INFINITE);
        secondAnimator.setDuration(800L);
        // The start delay applies only before the first cycle. Because all three durations are
        // equal, the offset between stars is kept from then on.
        secondAnimator.setStartDelay(300L);
        secondAnimator.start();

        // 第三颗星星：节奏0-800ms，延迟600ms
        thirdAnimator = ValueAnimator.ofFloat(0f, 1f, 0f);
        thirdAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (float) animation.getAnimatedValue();
                int wh = (int) (thirdMaxWidth * progress);
                if (thirdRect == null) {
                    thirdRect = new Rect();
                }
                fillCenteredRect(thirdRect, wh, thirdX, thirdY);
            }
        });
        thirdAnimator.setRepeatCount(ValueAnimator.INFINITE);
        thirdAnimator.setDuration(800L);
        thirdAnimator.setStartDelay(600L);
        thirdAnimator.start();
    }

    /**
     * Every size and centre comes from the width alone, so the height does not affect the layout.
     */
    private void computeSizes(int viewWidth) {
        // 以宽度202为基准缩放
        float s = viewWidth / 202f;

        // For example, a width of 404 gives a scale of 2: the first peak is 34, the other two
        // peaks are 17, and the first centre is (160, 144).
        firstMaxWidth = (int) (17f * s);
        thirdMaxWidth = secondMaxWidth = (int) (s * 8.76);

        // 中心点设计稿：x=80,y=72；x=61,y=86；x=147,y=117
        firstX = (int) (80f * s);
        firstY = (int) (72f * s);

        secondX = (int) (61f * s);
        secondY = (int) (86f * s);

        thirdX = (int) (147f * s);
        thirdY = (int) (117f * s);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!sizeReady) {
            return;
        }
        if (firstRect != null) {
            canvas.drawBitmap(starBitmap, sourceRect, firstRect, paint);
        }
        if (secondRect != null) {
            canvas.drawBitmap(starBitmap, sourceRect, secondRect, paint);
        }
        if (thirdRect != null) {
            canvas.drawBitmap(starBitmap, sourceRect, thirdRect, paint);
        }
        // The animators only move the rects, so requesting another frame after each draw is what
        // makes the changes appear.
        invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancel and drop each animator so that none keeps updating after the view leaves the
        // window.
        if (firstAnimator != null) {
            firstAnimator.cancel();
            firstAnimator = null;
        }
        if (secondAnimator != null) {
            secondAnimator.cancel();
            secondAnimator = null;
        }
        if (thirdAnimator != null) {
            thirdAnimator.cancel();
            thirdAnimator = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (sizeReady) {
            return;
        }
        // A zero width or height is skipped, so a later real size can still set things up.
        if (w > 0 && h > 0) {
            computeSizes(w);
            sizeReady = true;
            if (startPending) {
                startAnimations();
                startPending = false;
            }
        }
    }

    /**
     * Can be called before layout. It starts now if sizes are known, and otherwise at the first
     * positive size.
     */
    public void requestStart() {
        if (sizeReady) {
            startAnimations();
        } else {
            startPending = true;
        }
    }
}
