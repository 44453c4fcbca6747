/*
 * Draws three copies of one star bitmap at fixed spots and makes each one pulse from nothing to
 * full size and back, repeating until the view is detached. The first positive size seen by
 * onSizeChanged scales design coordinates based on a width of 202 to the real view width.
 * startWhenReady starts the animators at once if sizing has happened, or sets a flag that
 * onSizeChanged later consumes. Each animator's update callback only rewrites its star's target
 * Rect. draw paints whichever rects exist and then invalidates itself, so drawing repeats every
 * frame.
 */
package com.obraren.page.speedup;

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

import com.obraren.page.R;

public class CompleteLogoView extends View {
    private Bitmap starBitmap;
    /**
     * Covers the whole bitmap, so each drawBitmap call scales the full image into a star's rect.
     */
    private Rect starSrcRect;
    private Paint paint;

    // 尺寸与位置（按比例换算，基于原效果图 202 宽度基准）
    private int topStarSize;
    private int midStarSize;
    private int bottomStarSize;

    private int topStarCenterX;
    private int topStarCenterY;

    private int midStarCenterX;
    private int midStarCenterY;

    private int bottomStarCenterX;
    private int bottomStarCenterY;

    // 绘制矩形
    private Rect topStarRect;
    private Rect midStarRect;
    private Rect bottomStarRect;

    /**
     * Set by the first onSizeChanged with positive width and height; until then draw paints no
     * stars and startWhenReady only defers.
     */
    private boolean sizeReady = false;
    /**
     * Records a startWhenReady call made before sizing, so onSizeChanged can start the animators
     * later.
     */
    private boolean startPending = false;

    private ValueAnimator topStarAnimator;
    private ValueAnimator midStarAnimator;
    private ValueAnimator bottomStarAnimator;

    public CompleteLogoView(Context context) {
        super(context);
        initStar();
    }

    public CompleteLogoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initStar();
    }

    public CompleteLogoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStar();
    }

    /**
     * Turns the current animated value, between 0 and 1, into a pixel size and re-centres the
     * middle star's rect. The rect is created on the first update, so draw skips this star until
     * its animator has begun.
     */
    private void updateMidStar(ValueAnimator animation){
        //获取值
        float fraction = (float) animation.getAnimatedValue();
        //设置缩放的大小
        int scaledSize =(int)( fraction * midStarSize);
        //设置大小位置
        if (midStarRect == null) {
            midStarRect = new Rect();
        }
        setCenteredRect(midStarRect, scaledSize, midStarCenterX, midStarCenterY);
    }
    //计算大小
    private void computeSizes(int parentWidth) {
        // 以原效果图 202 宽度为基准
        float scaleX = parentWidth * 1.0f / 202f;
        topStarSize = (int) (17 * scaleX);
        midStarSize = (int) (scaleX * 8.76);
        bottomStarSize = (int) (scaleX * 8.76);

        topStarCenterX = (int) (35 * scaleX);
        topStarCenterY = (int) (20 * scaleX);

        midStarCenterX = (int) (25 * scaleX);
        midStarCenterY = (int) (30 * scaleX);

        bottomStarCenterX = (int) (167 * scaleX);
        bottomStarCenterY = (int) (187 * scaleX);
    }
    private void updateBottomStar(ValueAnimator animation){
        //获取值
        float fraction = (float) animation.getAnimatedValue();
        //设置缩放的大小
        int scaledSize =(int)( fraction * bottomStarSize);
        //设置大小位置
        if (bottomStarRect == null) {
            bottomStarRect = new Rect();
        }
        setCenteredRect(bottomStarRect, scaledSize, bottomStarCenterX, bottomStarCenterY);
    }
    private void updateTopStar(ValueAnimator animation){
        //获取值
        float fraction = (float) animation.getAnimatedValue();
        //设置缩放的大小
        int scaledSize =(int)( fraction * topStarSize);
        //设置大小位置
        if (topStarRect == null) {
            topStarRect = new Rect();
        }
        setCenteredRect(topStarRect, scaledSize, topStarCenterX, topStarCenterY);
    }
    /**
     * All three animators share the same 0 → 1 → 0 cycle of 800 ms, so each star grows for about
     * 400 ms and then shrinks. A ValueAnimator's start delay applies only before its first run,
     * not between repeats. The 300 ms and 600 ms delays therefore keep the middle and bottom stars
     * permanently out of phase with the top one.
     */
    private void startAnimators() {
        // 顶部大星：0 -> 1 -> 0 循环
        topStarAnimator = ValueAnimator.ofFloat(0f, 1f, 0f);
        topStarAnimator.addUpdateListener(this::updateTopStar);
        topStarAnimator.setRepeatCount(ValueAnimator.INFINITE);
        topStarAnimator.setDuration(800L);
        topStarAnimator.start();


        // 中间小星：错峰开始
        midStarAnimator = ValueAnimator.ofFloat(0f, 1f, 0f);
        midStarAnimator.addUpdateListener(this::updateMidStar);
        midStarAnimator.setRepeatCount(ValueAnimator.INFINITE);
        midStarAnimator.setDuration(800L);
        midStarAnimator.setStartDelay(300L);
        midStarAnimator.start();

        // 底部星：再错峰
        bottomStarAnimator = ValueAnimator.ofFloat(0f, 1f, 0f);
        bottomStarAnimator.addUpdateListener(this::updateBottomStar);
        bottomStarAnimator.setRepeatCount(ValueAnimator.INFINITE);
        bottomStarAnimator.setDuration(800L);
        bottomStarAnimator.setStartDelay(600L);
        bottomStarAnimator.start();
    }

    /**
     * Builds a square of side size around the centre. half uses integer division, so an odd size
     * such as 17 gives a 16-pixel square. The rect passed in is updated in place, which is how the
     * callers' fields change.
     */
    private void setCenteredRect(Rect rect, int size, int centerX, int centerY) {
        if (rect == null) {
            rect = new Rect();
        }
        int half = size / 2;
        rect.set(centerX - half, centerY - half, centerX + half, centerY + half);
    }

    /**
     * Decodes the star drawable once per view; all three stars share this bitmap and paint.
     * Filtering is off, so scaling picks the nearest pixels instead of blending them.
     */
    private void initStar() {
        starBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.common_complete_star);
        starSrcRect = new Rect(0, 0, starBitmap.getWidth(), starBitmap.getHeight());
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(false);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (!sizeReady) {
            // 未拿到宽度时不绘制
            return;
        }
        if (topStarRect != null) {
            canvas.drawBitmap(starBitmap, starSrcRect, topStarRect, paint);
        }
        if (midStarRect != null) {
            canvas.drawBitmap(starBitmap, starSrcRect, midStarRect, paint);
        }
        if (bottomStarRect != null) {
            canvas.drawBitmap(starBitmap, starSrcRect, bottomStarRect, paint);
        }
        // Requests another frame after each draw. The animators never invalidate the view
        // themselves, so this loop is what makes their rect changes appear.
        invalidate();
    }

    /**
     * 脱离窗口时取消全部动画
     */
    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the infinite repeats. Because the fields are nulled, a later
        // startWhenReady builds fresh animators.
        super.onDetachedFromWindow();
        if (topStarAnimator != null) {
            topStarAnimator.cancel();
            topStarAnimator = null;
        }
        if (midStarAnimator != null) {
            midStarAnimator.cancel();
            midStarAnimator = null;
        }
        if (bottomStarAnimator != null) {
            bottomStarAnimator.cancel();
            bottomStarAnimator = null;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only the first usable size is taken; later size changes keep the geometry computed here.
        if (sizeReady) {
            return;
        }
        if (w <= 0 || h <= 0) {
            return;
        }
        computeSizes(w);
        sizeReady = true;
        // Starts the animators deferred by startWhenReady, then clears the flag so they are not
        // started again from here.
        if (startPending) {
            startAnimators();
            startPending = false;
        }
    }

    /**
     * 外部调用开始动画；若当前尚未 layout，则等布局完成后自动启动
     */
    public void startWhenReady() {
        if (sizeReady) {
            startAnimators();
        } else {
            startPending = true;
        }
    }
}
