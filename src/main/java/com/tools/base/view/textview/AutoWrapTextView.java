/*
 * setAdaptiveText measures each character with the view's paint and inserts a newline before any
 * character that would overflow the padded width, then sets the result as the text.
 */
package com.tools.base.view.textview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that breaks its text by characters where a line is full, so mixed text (a Wi-Fi
 * name inside a sentence) fills each line instead of jumping to the next at a word.
 */
public class AutoWrapTextView extends AppCompatTextView {

    public AutoWrapTextView(Context context) {
        super(context);
    }

    public AutoWrapTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoWrapTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the text with line breaks where the view's current width is full; call it once the view
     * is laid out.
     */
    public void setAdaptiveText(String text) {
        // Before layout getWidth is 0, so available is not positive and the text is set unchanged.
        float available = getWidth() - getPaddingLeft() - getPaddingRight();
        if (text == null || available <= 0) {
            setText(text);
            return;
        }
        Paint paint = getPaint();
        StringBuilder out = new StringBuilder();
        float lineWidth = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Existing newlines are kept and restart the width count.
            if (c == '\n') {
                out.append(c);
                lineWidth = 0;
                continue;
            }
            // Each character is measured on its own, so the running total can differ slightly from
            // measuring the whole line at once.
            float w = paint.measureText(String.valueOf(c));
            // With available 100 and characters 30 wide, three fit (90) and the fourth would make
            // 120, so a newline goes before it; the lineWidth > 0 test keeps a character wider
            // than the whole line from getting a break in front of it on an empty line.
            if (lineWidth + w > available && lineWidth > 0) {
                out.append('\n');
                lineWidth = 0;
            }
            out.append(c);
            lineWidth += w;
        }
        setText(out.toString());
    }
}
