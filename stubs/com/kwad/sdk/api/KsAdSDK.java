// Stand-in for the Kuaishou (kwad) ad/content SDK entry, which no registry serves: init accepts
// any config, getLoadManager loads the content page as a placeholder (see KsContentPage).
package com.kwad.sdk.api;

import android.content.Context;

public class KsAdSDK {

    private static final KsLoadManager LOAD_MANAGER = scene -> new KsContentPage(scene.getPosId());

    public static boolean init(Context context, SdkConfig config) {
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }
}
