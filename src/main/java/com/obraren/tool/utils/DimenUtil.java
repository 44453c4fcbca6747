/*
 * Converts dp to pixels through SizeUtils.
 */
package com.obraren.tool.utils;

import com.blankj.utilcode.util.SizeUtils;

public class DimenUtil {

    public static int dp2px(float dp) {
        return SizeUtils.dp2px(dp);
    }
}
