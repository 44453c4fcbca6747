/*
 * Reuses the style 28 layout and adds setters to recolor its action button.
 */
package com.obraren.sceneadsdk.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

/**
 * 竖版视频信息流样式，按钮颜色可设
 */
public class VideoDrawStyle extends NativeAdStyle28 {

    public VideoDrawStyle(Context context, ViewGroup parent) {
        super(context, parent);
    }

    public void setBtnBackgroundColors(int[] colors) {
        // Only the first color is used, so {RED, BLUE} gives a solid red button; a null or empty
        // array leaves the default color.
        if (colors != null && colors.length > 0) {
            getBtnTV().setBackgroundColor(colors[0]);
        }
    }

    public void setBtnTextColor(int color) {
        getBtnTV().setTextColor(color);
    }
}
