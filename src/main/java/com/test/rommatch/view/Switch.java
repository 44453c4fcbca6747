/*
 * Paints a static switch: setStyle loads the track drawables and thumb colours, setChecked picks
 * the state, and both invalidate so onDraw repaints with the track stretched over the whole view
 * and a circle at one end.
 */
package com.test.rommatch.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * A drawn switch for the guide animation (not touchable): the off or on track drawable with a
 * round thumb at the left (off) or right (on) in the matching thumb colour.
 */
public class Switch extends View {
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable offDrawable;
    private Drawable onDrawable;
    private int offThumbColor;
    private int onThumbColor;
    private boolean checked;

    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * offRes and onRes are drawable resource IDs; the thumb values are colour ints, not resource
     * IDs.
     */
    public void setStyle(int offRes, int onRes, int offThumbColor, int onThumbColor) {
        this.offDrawable = ContextCompat.getDrawable(getContext(), offRes);
        this.onDrawable = ContextCompat.getDrawable(getContext(), onRes);
        this.offThumbColor = offThumbColor;
        this.onThumbColor = onThumbColor;
        invalidate();
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // Before setStyle both drawables are null, so only the thumb is drawn.
        Drawable track = checked ? onDrawable : offDrawable;
        if (track != null) {
            track.setBounds(0, 0, w, h);
            track.draw(canvas);
        }
        // Leaves a margin of a tenth of the height around the thumb: for h = 40, radius = 20 - 4 =
        // 16.
        float radius = h / 2f - h / 10f;
        thumbPaint.setColor(checked ? onThumbColor : offThumbColor);
        // The centre sits h/2 from the chosen edge: with w = 100 and h = 40 the on thumb is
        // centred at x = 80, the off thumb at x = 20.
        canvas.drawCircle(checked ? w - h / 2f : h / 2f, h / 2f, radius, thumbPaint);
    }
}
