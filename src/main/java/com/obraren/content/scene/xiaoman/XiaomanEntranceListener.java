/*
 * Receives a ready XiaomanEntrance, or the Volley error when getting it failed.
 */
package com.obraren.content.scene.xiaoman;

import com.android.volley.VolleyError;

public interface XiaomanEntranceListener {

    void onSuccess(XiaomanEntrance entrance);

    void onError(VolleyError error);
}
