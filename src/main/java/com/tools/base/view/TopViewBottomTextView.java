/*
 * A clickable tile that shows an image above a text label. The attributes are read and stored in
 * the constructor, then applied to the bound child views in onFinishInflate. Clicks on the whole
 * view look up a Runnable by the label's current text and post it through
 * ThreadPoolUtils.runOnMainThread. Every click is also reported to SensorsDataAutoTrackHelper.
 */
package com.tools.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tools.base.R;
import com.tools.base.databinding.LayoutTopimgBottomtextViewBinding;

import java.util.HashMap;

import unnamed.TypefaceHelper;
import unnamed.ThreadPoolUtils;

public class TopViewBottomTextView extends FrameLayout implements View.OnClickListener {
    private final LayoutTopimgBottomtextViewBinding binding;

    private final String titleTop;
    private final Drawable titleImg;
    private final int topMargin;
    private final int titleSizeGravity;
    private final int titleColor;
    private final int imgSize;

    public TopViewBottomTextView(Context context) {
        this(context, null);
    }

    public TopViewBottomTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The binding is inflated and attached here, before the attributes are read. The stored
     * attributes are applied in onFinishInflate.
     */
    public TopViewBottomTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = LayoutTopimgBottomtextViewBinding.inflate(LayoutInflater.from(context), this, true);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TopViewBottomTextView);
        titleTop = ta.getString(R.styleable.TopViewBottomTextView_titleTop);
        titleImg = ta.getDrawable(R.styleable.TopViewBottomTextView_title_img);
        // The defaults are a dp_6 top margin and a dp_48 image size. The default color is the
        // inflated TextView's current text color, which is why the binding must exist before the
        // attributes are read.
        topMargin = ta.getDimensionPixelOffset(R.styleable.TopViewBottomTextView_title_MarginTop, getResources().getDimensionPixelOffset(R.dimen.dp_6));
        // Only the value 1 has an effect: it applies the medium typeface in onFinishInflate.
        titleSizeGravity = ta.getInt(R.styleable.TopViewBottomTextView_titleSizeGravity, 0);
        titleColor = ta.getColor(R.styleable.TopViewBottomTextView_title_textColor, binding.functionTv.getCurrentTextColor());
        // The title_imgRadius value is used as both the width and the height of the image.
        imgSize = ta.getDimensionPixelOffset(R.styleable.TopViewBottomTextView_title_imgRadius, getResources().getDimensionPixelOffset(R.dimen.dp_48));
        ta.recycle();
    }

    /**
     * Maps label text to the action for that label. Putting the same text again replaces the
     * earlier action.
     */
    private final HashMap<String, Runnable> clickActions = new HashMap<>();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The view is its own click listener, so a later setOnClickListener call from outside
        // replaces this dispatch and its tracking.
        setOnClickListener(this);
        binding.functionTv.setText(titleTop);
        binding.functionTv.setTextColor(titleColor);
        binding.functionImg.setImageDrawable(titleImg);
        if (titleSizeGravity == 1) {
            TypefaceHelper.applyMedium(binding.functionTv);
        }
        LinearLayout.LayoutParams imgLp = (LinearLayout.LayoutParams) binding.functionImg.getLayoutParams();
        imgLp.width = imgLp.height = imgSize;
        binding.functionImg.setLayoutParams(imgLp);
        LinearLayout.LayoutParams tvLp = (LinearLayout.LayoutParams) binding.functionTv.getLayoutParams();
        tvLp.topMargin = topMargin;
        tvLp.width = tvLp.height = LayoutParams.WRAP_CONTENT;
        binding.functionTv.setLayoutParams(tvLp);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        if (clickActions.size() > 0) {
            // The lookup uses the text shown at click time. For example, with actions stored for
            // "A" and "B" and the label showing "B", only B's Runnable runs. If no key matches,
            // nothing runs, but the click is still tracked.
            String key = binding.functionTv.getText().toString();
            if (clickActions.containsKey(key)) {
                Runnable clickAction = clickActions.get(key);
                ThreadPoolUtils.runOnMainThread(clickAction);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setClickAction(String buttonName, Runnable clickAction) {
        clickActions.put(buttonName, clickAction);
    }

    /**
     * The key is taken from the text at the time of this call. If the label text changes later,
     * this action stops firing until the text matches again.
     */
    public void setClickActionForCurrentText(Runnable clickAction) {
        String key = binding.functionTv.getText().toString();
        clickActions.put(key, clickAction);
    }

}
