/*
 * A plain ProgressBar subclass used as a page-loading indicator; both constructors pass straight
 * through and add no behaviour.
 */
package com.obraren.sceneadsdk.adcore.ad.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 页面加载中
 */
public class CommonPageLoading extends ProgressBar {

    public CommonPageLoading(Context context) {
        super(context);
    }

    public CommonPageLoading(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
