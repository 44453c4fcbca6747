/*
 * Stand-in for the Meishu (bingomobi) ad SDK com.meishu.sdk, which no registry serves: called members
 * only. A load for a non-empty slot id answers with a plain placeholder ad (a solid view with the
 * word AD); an empty slot id gets the error callbacks.
 */
package com.meishu.sdk.core.ad.recycler;

import com.meishu.sdk.core.loader.AdPlatformError;

import java.util.List;

public interface RecyclerAdListener {
    void onAdLoaded(List<RecyclerAdData> ads);

    void onAdError();

    void onAdPlatformError(AdPlatformError error);
}
