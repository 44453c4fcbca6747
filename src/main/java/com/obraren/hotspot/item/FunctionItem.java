/*
 * Immutable pair of a display title and a drawable resource id for one home-screen entry, whose
 * title also selects its click action.
 */
package com.obraren.hotspot.item;

import androidx.annotation.DrawableRes;

public class FunctionItem {
    private final String title;
    @DrawableRes
    private final int iconRes;

    public FunctionItem(String title, @DrawableRes int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }
}
