/*
 * A reusable title bar. The constructor only reads the XML attributes into fields. onFinishInflate
 * then inflates the bar's layout into this view, looks up the child views and calls applyStyle,
 * which pushes those stored values onto the children. Most setters and getters act on those child
 * views, so they only work after onFinishInflate has run. Some setters check for null first and
 * quietly do nothing before then, while others such as setRightText, setTopSpaceHeight and
 * setBackVisible expect the views to exist.
 */
package com.tools.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.tools.base.R;

import unnamed.RomTypeUtils;
import unnamed.TypefaceHelper;

/**
 * @Description: 自定义通用标题栏
 **/
public class BaseCustomTitleBar extends RelativeLayout{

    private ImageView backImg;
    private TextView titleText;
    private ImageView leftImg;
    private ImageView rightImg;
    private RelativeLayout titleBarLayout;
    private LinearLayout rightImageLayout;
    private LinearLayout leftImageLayout;

    private final String title;
    private int titleColor;
    private final boolean mediumText;
    private final int backgroundRes;
    private final int backImgColor;

    private final float tbHeight;
    private final boolean hideUnderLine;
    private final Drawable backIcon;
    private final boolean hideBack;
    private View topSpace;
    private LinearLayout rightTextLayout;
    private TextView rightText;
    private ImageView rightTextArrow;
    private View underLine;
    private View rootView;
    private final boolean defaultTopMargin;
    private float titleSize;

    public BaseCustomTitleBar(Context context) {
        this(context, null);
    }

    public BaseCustomTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCustomTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults when an attribute is absent: black title, white background, back tint 0 (no
        // filter), height -1 and title size 0 (keep the layout's own values), and top spacing
        // enabled.
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.BaseCustomTitleBar);
        title = ta.getString(R.styleable.BaseCustomTitleBar_title);
        titleColor = ta.getColor(R.styleable.BaseCustomTitleBar_title_color, Color.BLACK);
        mediumText = ta.getBoolean(R.styleable.BaseCustomTitleBar_is_medium_text, false);
        backgroundRes = ta.getResourceId(R.styleable.BaseCustomTitleBar_title_bar_background_color, R.color.color_white);
        backImgColor = ta.getColor(R.styleable.BaseCustomTitleBar_common_action_bar_back_img_color, 0);
        defaultTopMargin = ta.getBoolean(R.styleable.BaseCustomTitleBar_tb_is_default_top_margin, true);
        tbHeight = ta.getDimension(R.styleable.BaseCustomTitleBar_tb_height, -1);
        hideUnderLine = ta.getBoolean(R.styleable.BaseCustomTitleBar_hide_under_line, false);
        backIcon = ta.getDrawable(R.styleable.BaseCustomTitleBar_back_icon);
        hideBack = ta.getBoolean(R.styleable.BaseCustomTitleBar_hide_back, false);
        titleSize = ta.getDimension(R.styleable.BaseCustomTitleBar_title_size, 0);
        ta.recycle();

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Because inflate is given this as the root and attaches to it, it returns this bar
        // itself. rootView is therefore this view, and the root background setters change the
        // bar's own background.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.super_commom_action_bar_layout, this);
        backImg = rootView.findViewById(R.id.back_img);
        titleText = rootView.findViewById(R.id.title_tx);
        titleBarLayout = rootView.findViewById(R.id.title_bar_layout);
        underLine = rootView.findViewById(R.id.title_bar_under_line);
        topSpace = rootView.findViewById(R.id.top_space);

        leftImageLayout = rootView.findViewById(R.id.left_image_layout);
        leftImg = rootView.findViewById(R.id.title_bar_left_view);
        rightImageLayout = rootView.findViewById(R.id.right_image_layout);
        rightImg = rootView.findViewById(R.id.title_bar_right_view);
        rightTextLayout = rootView.findViewById(R.id.right_text_layout);
        rightText = rootView.findViewById(R.id.right_text);
        rightTextArrow = rootView.findViewById(R.id.right_text_arrow);
        applyStyle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Re-applies every stored attribute value, so calling it again resets the title text, color,
     * visibility and sizes to those values.
     */
    public void applyStyle() {
        titleText.setText(title);
        titleText.setTextColor(titleColor);
        if (titleSize != 0)
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        if (mediumText) {
            TypefaceHelper.applyMedium(titleText);
        }
        if (backIcon != null) {
            // The back_icon attribute sets the left image, not backImg, and this does not change
            // the visibility of the left image layout.
            leftImg.setImageDrawable(backIcon);
        }
        if (backImgColor != 0) {
            backImg.setColorFilter(backImgColor);
        }
        setBackgroundResource(backgroundRes);
        if (tbHeight != -1) {
            // The layout params are changed in place, so the new height takes effect on the next
            // layout pass. Before the first layout, as when called from onFinishInflate, it
            // applies at once.
            titleBarLayout.getLayoutParams().height = (int) tbHeight;
        }
        if (defaultTopMargin) {
            adjustTopSpace();
        }
        if (hideUnderLine) {
            underLine.setVisibility(GONE);
        } else {
            underLine.setVisibility(VISIBLE);
        }
        // The hide flag is passed straight through: true hides the back arrow.
        setBackVisible(hideBack);
    }

    public ImageView getRightImg() {
        return rightImg;
    }

    /**
     * Does nothing before inflation, when rootView is still null. Any exception thrown while
     * setting the background is printed and swallowed.
     */
    public void setRootBackground(Drawable drawable) {
        if (rootView == null) return;
        try {
            rootView.setBackground(drawable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public LinearLayout getLeftImageLayout() {
        return leftImageLayout;
    }

    /**
     * Replaces the back arrow with a custom left image by hiding backImg and showing the left
     * image layout.
     */
    public void setLeftImageResource(int resId) {
        if (leftImg != null) {
            backImg.setVisibility(GONE);
            leftImageLayout.setVisibility(VISIBLE);
            leftImg.setImageResource(resId);
        }
    }

    public LinearLayout getRightImageLayout() {
        return rightImageLayout;
    }

    public LinearLayout getRightTextLayout() {
        return rightTextLayout;
    }

    public void setTopSpaceHeight(int h) {
        topSpace.getLayoutParams().height = h;
    }

    public TextView getRightText() {
        return rightText;
    }

    /**
     * The parameter means hide, not show: true sets GONE and false sets VISIBLE.
     */
    public void setBackVisible(boolean hideBack) {
        if (hideBack) {
            backImg.setVisibility(GONE);
        } else {
            backImg.setVisibility(VISIBLE);
        }
    }

    public void setBackClickListener(OnClickListener listener) {
        backImg.setOnClickListener(listener);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        setBackClickListener(listener);
    }

    /**
     * 调整topspace
     */
    public void adjustTopSpace() {
        // Reads the flags of the current top activity's window, not necessarily the window that
        // hosts this view.
        Window window = ActivityUtils.getTopActivity().getWindow();
        int flags = window.getAttributes().flags;
        // Clearing the FLAG_FULLSCREEN bit leaves flags unchanged only when that bit was already
        // off. So if the window is fullscreen the result is false, and the top space keeps its
        // layout height.
        boolean isNotFullScreen = (flags & ~WindowManager.LayoutParams.FLAG_FULLSCREEN)
                == flags;
        if (isNotFullScreen) {
            // When the window is not fullscreen, the top space takes the height returned by
            // RomTypeUtils.getStatusBarHeight.
            int defaultHeight = RomTypeUtils.getStatusBarHeight(getContext());
            topSpace.getLayoutParams().height = defaultHeight;
        }
    }

    public void hideUnderLine() {
        underLine.setVisibility(GONE);
    }

    public void setTitle(String title) {
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * 设置标题栏高度
     *
     * @param h_px 像素
     */
    public void setTitleBarHeight(int h_px) {
        if (titleBarLayout != null) {
            titleBarLayout.getLayoutParams().height = h_px;
        }
    }

    public void setRightImageResource(int resId) {
        if (rightImg != null) {
            rightImageLayout.setVisibility(VISIBLE);
            rightImg.setImageResource(resId);
        }
    }

    public TextView getTitleView() {
        return titleText;
    }

    public ImageView getLeftImg() {
        return leftImg;
    }

    /**
     * The title field is final, so a later applyStyle call brings back the XML title but keeps
     * this new color.
     */
    public void setTitleAndColor(String title, int titleColor) {
        if (titleText != null) {
            titleText.setText(title);
            this.titleColor = titleColor;
            titleText.setTextColor(titleColor);
        }
    }

    /**
     * Unlike setTitle there is no null check, so this must be called after inflation. It also
     * makes the right text layout visible.
     */
    public void setRightText(String content) {
        rightTextLayout.setVisibility(VISIBLE);
        rightText.setText(content);
    }

    public View getTopSpace() {
        return topSpace;
    }

    public void setRootBackgroundColor(int color) {
        if (rootView == null) return;
        try {
            rootView.setBackgroundColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public View getUnderLine() {
        return underLine;
    }

    /**
     * Switches the title to the regular typeface, replacing the medium one applyStyle sets when
     * is_medium_text is true.
     */
    public void applyTitleFont() {
        if (titleText != null) {
            TypefaceHelper.applyRegular(titleText);
        }
    }

    public ImageView getBackImg() {
        return backImg;
    }

    public ImageView getRightTextArrow() {
        return rightTextArrow;
    }
}
