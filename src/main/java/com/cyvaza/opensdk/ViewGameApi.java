/*
 * createView receives a Context and returns the view to add.
 */
package com.cyvaza.opensdk;

import android.content.Context;
import android.view.View;

/** A GameApi that also adds a view of its own over the game screen. */
public interface ViewGameApi extends GameApi {
    View createView(Context context);
}
