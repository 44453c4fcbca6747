/*
 * Fills the whole view with a fixed three-colour diagonal gradient. The shader is rebuilt on every
 * size change.
 */
package com.obraren.clean.shortvideo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class LinearGradientBg extends View {
    private Paint paint;
    private int width;
    private int height;
    private int startColor ;
    private int middleColor ;
    private int endColor ;
    public LinearGradientBg(Context context) {
        super(context);
        initPaintAndColors();
    }

    public LinearGradientBg(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaintAndColors();
    }

    public LinearGradientBg(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaintAndColors();
    }

    private void initPaintAndColors() {
        paint = new Paint();
        // The first two blues are nearly equal, so the visible shift lies between the middle and
        // the end colour.
        startColor = 0xFF1B7FFF;
        middleColor = 0xFF1C7EFF;
        endColor = 0xFF394CFF;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (paint == null) {
            return;
        }
        // Before the first size change, width and height are 0, so nothing shows.
        canvas.drawRect(0, 0, width, height, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
        // The gradient runs from top-left (0, 0) to bottom-right (w, h). Null positions spread the
        // three colours evenly at start, middle and end.
        LinearGradient linearGradient = new LinearGradient(0, 0, w, h, new int[]{startColor, middleColor, endColor},
                null, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
    }
}
