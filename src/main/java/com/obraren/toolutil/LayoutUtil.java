/*
 * Builds a blank View that fills its parent's width at a fixed height, used to keep space at a
 * list's end.
 */
package com.obraren.toolutil;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class LayoutUtil {

    /**
     * An empty view as wide as its parent and height px tall, to keep space at a list's end.
     */
    public static View createSpacerView(int height, Context context) {
        View view = new View(context);
        // The height is in raw pixels, so callers must convert dp values before passing them.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }
}
