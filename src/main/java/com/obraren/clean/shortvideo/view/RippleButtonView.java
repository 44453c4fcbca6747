/*
 * Compound button that inflates its layout into itself, labels it with text and a color taken from
 * XML attributes, and loads a looping Lottie ripple animation. The ripple does not start on its
 * own: callers start and stop it with playRipple and cancelRipple.
 */
package com.obraren.clean.shortvideo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.obraren.clean.R;

public class RippleButtonView extends LinearLayout {

    /**
     * Inflating with this view as the root attaches the children and returns this view, so lookups
     * on rootView find the children just added.
     */
    private View rootView;

    private LottieAnimationView rippleAnimation;

    private TextView labelView;

    private float density;

    private int textColor;

    private String buttonText;

    public RippleButtonView(@NonNull Context context) {
        this(context, null);
    }

    public RippleButtonView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleButtonView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before setupViews, because setupViews looks up the children
        // by id.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_ripple_buttom_view, this);
        density = context.getResources().getDisplayMetrics().density;
        // Attributes are read before setupViews because setupViews applies textColor and
        // buttonText to the label.
        readStyleAttrs(attrs);
        setupViews();
    }

    private void readStyleAttrs(AttributeSet attributeSet) {
        TypedArray ta = getContext().obtainStyledAttributes(attributeSet, R.styleable.RippleButtonView);
        // White is used when rbv_text_color is absent; getString returns null when rbv_text is
        // absent, and setText(null) shows empty text.
        textColor = ta.getColor(R.styleable.RippleButtonView_rbv_text_color, Color.WHITE);
        buttonText = ta.getString(R.styleable.RippleButtonView_rbv_text);
        // The TypedArray is recycled once both values are copied into fields, and must not be read
        // after this.
        ta.recycle();
    }

    private void setupViews() {
        rippleAnimation = rootView.findViewById(R.id.lav_ripple);
        labelView = rootView.findViewById(R.id.tv_btn);
        labelView.setText(buttonText);
        labelView.setTextColor(textColor);
        // This only loads the animation from assets; playRipple must be called before anything
        // plays.
        rippleAnimation.setAnimation("lottie/common_ripple_btn.json");
        //设置重复次数
        rippleAnimation.setRepeatCount(LottieDrawable.INFINITE);
        //设置重复模式（从头播放（REVERSE则是倒着来））
        rippleAnimation.setRepeatMode(LottieDrawable.RESTART);
    }

    public void cancelRipple() {
        // Cancelling stops the infinite loop; a later playRipple starts it again.
        rippleAnimation.cancelAnimation();
    }

    public void playRipple() {
        rippleAnimation.playAnimation();
    }

    /**
     * Gives callers the label so they can change it after the XML values have been applied.
     */
    public TextView getTextView() {
        return labelView;
    }
}
