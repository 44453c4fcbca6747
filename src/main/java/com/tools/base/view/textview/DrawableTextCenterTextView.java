/*
 * When a left compound drawable is set, onDraw shifts the canvas right so the drawable, its
 * padding and the text, measured together, sit centred in the padded width; without one it draws
 * normally.
 */
package com.tools.base.view.textview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that draws its left drawable and its text together in the middle of the view.
 */
public class DrawableTextCenterTextView extends AppCompatTextView {

    public DrawableTextCenterTextView(Context context) {
        super(context);
    }

    public DrawableTextCenterTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextCenterTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            // The whole text is measured as one line, so for multi-line text this is the width of
            // all lines joined.
            float contentWidth = getPaint().measureText(getText().toString())
                    + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            // Example: padded width 300, text 120, icon 24 and padding 6 give content 150 and
            // offset (300 - 150) / 2 = 75.
            float offset = (getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth) / 2;
            canvas.save();
            // Clamped at 0 so content wider than the view is never shifted left; save and restore
            // keep the shift to this draw only.
            canvas.translate(Math.max(0, offset), 0);
            super.onDraw(canvas);
            canvas.restore();
            return;
        }
        super.onDraw(canvas);
    }
}
