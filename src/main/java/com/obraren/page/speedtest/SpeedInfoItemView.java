/*
 * Vertical LinearLayout that inflates a title-and-description row into itself; the title comes
 * from the SpeedInfoItemView_title XML attribute at construction, and the description is set later
 * through setDesc.
 */
package com.obraren.page.speedtest;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obraren.page.R;

public class SpeedInfoItemView extends LinearLayout {

    private TextView descView;

    public SpeedInfoItemView(Context context) {
        // The one- and two-argument constructors both end in the three-argument one, so
        // initAttributes runs once per instance.
        this(context, null);
    }

    private void initAttributes(@Nullable AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.SpeedInfoItemView);
        String title = typedArray.getString(R.styleable.SpeedInfoItemView_title);
        // The title is read before recycling because the TypedArray must not be used after
        // recycle().
        typedArray.recycle();

        setOrientation(LinearLayout.VERTICAL);
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_speed_info, this, true);
        final TextView tvTitle = view.findViewById(R.id.title_info);
        descView = view.findViewById(R.id.tv_delay_desc);
        tvTitle.setText(title);
    }


    public void setDesc(String desc) {
        // descView is assigned in initAttributes, which every constructor reaches, so setDesc can
        // be called right after construction.
        descView.setText(desc);
    }


    public SpeedInfoItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpeedInfoItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }
}
