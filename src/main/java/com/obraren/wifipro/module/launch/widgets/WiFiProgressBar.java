/*
 * Draws a pill-shaped progress bar with a stroked outline, a rounded fill whose right end moves
 * with progress/maxProgress, diagonal stripes kept inside the fill, and a thumb bitmap at the end
 * of the fill. Colours, sizes and starting values come from XML attributes. The paints and the
 * thumb are built only in the two-argument constructor, the one inflation uses. onMeasure takes
 * the width from the parent and fixes the height to viewHeight, and onDraw derives every
 * coordinate from those two numbers plus barHeight and knobWidth. setProgress rejects values above
 * the maximum and asks for a redraw.
 */
package com.obraren.wifipro.module.launch.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obraren.app.R;

public class WiFiProgressBar extends View {

    // 进度条
    private Paint progressPaint;
    // 边框画笔
    private Paint borderPaint;
    // 图片 画笔
    private Paint bitmapPaint;

    // 条纹的画笔
    private Paint stripePaint;

    // 边框属性
    private int outlineColor = Color.WHITE;
    // 填充颜色
    private int fillColor = Color.WHITE;
    // 未达到区域的颜色属性
    private int trackColor = 0xFFD1F4DE;
    // 文本颜色
    private int textColor = Color.WHITE;

    private int glowColor = 0x50FFFFFF;
    // 控件的宽度 与 高度
    private float viewHeight = 100;
    private int viewWidth;
    // 内部进度条高度 与 宽度
    private float barHeight = 40, knobWidth = 30;

    // 最大进度
    private float maxProgress = 100;
    // 当前进度
    private float progress = 0;
    private Bitmap thumbBitmap;


    public WiFiProgressBar(Context context) {
        super(context);

    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.WiFiProgressBar);
        // Each attribute is read by index into the styleable array, with the field's current value
        // as the default.
        outlineColor = ta.getColor(6, outlineColor);
        fillColor = ta.getColor(3, fillColor);
        trackColor = ta.getColor(1, trackColor);
        textColor = ta.getColor(9, textColor);
        glowColor = ta.getColor(8, glowColor);
        // Dimensions are cut to whole pixels by the int cast.
        viewHeight = (int) ta.getDimension(2, viewHeight);
        barHeight = (int) ta.getDimension(4, barHeight);
        knobWidth = (int) ta.getDimension(0, knobWidth);
        progress = ta.getInteger(7, (int) progress);
        maxProgress = ta.getInteger(5, (int) maxProgress);

        // The TypedArray must be recycled after the last read.
        ta.recycle();

        // The thumb is drawn at 85% of the decoded resource's size.
        thumbBitmap = shrinkBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.huojian));
    }

    public WiFiProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        readAttributes(attrs);

        borderPaint = new Paint();
        borderPaint.setColor(outlineColor);
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(2);
        borderPaint.setStyle(Paint.Style.STROKE);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(Color.parseColor("#24CAFF"));
        progressPaint.setStrokeWidth(2);

        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);

        stripePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        stripePaint.setColor(Color.parseColor("#6AFFFFFF"));
        stripePaint.setStrokeWidth(15);
        // SRC_ATOP paints stripes only over pixels already in the layer, so they show only inside
        // the fill.
        stripePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
    }

    public WiFiProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WiFiProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Builds a rounded copy: a round-rect mask is drawn first, then SRC_IN keeps the bitmap only
     * where the mask is.
     */
    private Bitmap roundBitmap(Bitmap bitmap, float round) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        final Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);

        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, round, round, paint);

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With the defaults viewHeight 100, barHeight 40, knobWidth 30 and a 600 px width,
        // difference is 30, startPoint 50, innerStart 55 and widthPanding 460. The outline then
        // spans x 50–550 and y 30–70, and the fill's right edge moves from 85 at zero to 545 at
        // maxProgress.
        super.onDraw(canvas);
        /*视图高度与进度条高度差值 用以绘制至垂直中心位置*/
        float difference = (viewHeight - barHeight) / 2;
        /*进度条的绘制起点*/
        float startPoint = viewHeight / 2;
        /*进度填充与条纹的起点*/
        float innerStart = (barHeight - knobWidth) / 2 + startPoint;
        /*进度可移动的宽度*/
        float widthPanding = viewWidth - innerStart * 2 - knobWidth;

        // 边界
        RectF rectF = new RectF(startPoint, difference, viewWidth - startPoint,
                barHeight + difference);
        canvas.drawRoundRect(rectF, barHeight / 2, barHeight / 2, borderPaint);

        // An offscreen layer, so SRC_ATOP for the stripes sees only the fill and not the outline
        // drawn before it.
        int saveFlag = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // 进度
        canvas.drawRoundRect(new RectF(
                startPoint + 2,
                difference + 2,
                knobWidth + innerStart + (getProgress() * widthPanding / maxProgress),
                barHeight + difference - 2), barHeight / 2, barHeight / 2, progressPaint);

        // 绘制条纹
        float mCurrent = getProgress() / maxProgress * getWidth();
        //注意条纹的效果用循环绘制，本控件 条纹group距离是30，宽度是15
        for (int i = 0; i < mCurrent; i += 30) {
            // Lines cover progress/maxProgress of the full width, not of widthPanding. Each runs
            // from 10 px above to 10 px below the view, slanting 60 px left. At half progress on
            // 600 px, i takes 0 to 270, so 10 lines are drawn.
            canvas.drawLine(innerStart + i, -10, innerStart + i - 60, getHeight() + 10, stripePaint);
        }
        // 恢复画布状态
        canvas.restoreToCount(saveFlag);

        // The thumb is centred vertically in viewHeight, and its left edge sits at the fill's end
        // minus the bitmap's height.
        float top = (viewHeight - thumbBitmap.getHeight())/2f;
        float start = (innerStart + knobWidth + (widthPanding * getProgress() / maxProgress)) - thumbBitmap.getHeight();
        canvas.drawBitmap(thumbBitmap, start, top, bitmapPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width is taken from the spec size whatever its mode; height is always viewHeight.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(viewWidth, (int) viewHeight);
    }

    public void setMaxProgress(int maxProgress) {
        // Does not redraw; the next draw uses the new maximum.
        this.maxProgress = maxProgress;
    }

    public int getProgress() {
        return (int) progress;
    }

    /**
     * 拉伸  x 2倍 y 1.1倍
     */
    public Bitmap stretchBitmap(Bitmap origin) {
        Matrix matrix = new Matrix();
        matrix.postScale(2f, 1.1f);
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }

    /**
     * 缩小  x 0.85倍 y 0.85倍
     */
    public Bitmap shrinkBitmap(Bitmap origin) {
        Matrix matrix = new Matrix();
        matrix.postScale(0.85f, 0.85f);
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }

    public void setProgress(int progress) {
        if (progress > maxProgress) {
            // A value equal to maxProgress passes; only larger ones throw.
            throw new RuntimeException("progress mast less than  mMaxProgress");
        }
        this.progress = progress;
        // postInvalidate lets this be called off the UI thread.
        postInvalidate();
    }
}
