/*
 * Looks up a drawable by its name in the app's own package.
 */
package com.obraren.toolutil;

import android.content.Context;

public class ResourceHelper {

    /**
     * The id of the app's drawable with this name, 0 when there is none.
     */
    public static Integer getResourceId(Context context, String name) {
        // getIdentifier does a lookup by name, and its int result is boxed to Integer here.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
