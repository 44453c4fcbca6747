/*
 * Callback contract for one ad load: loaded data, click, close and a failure message.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.ad.adsources.hudong_ad.data.HdAdData;

public interface HudongAdListener {

    void onAdLoaded(HdAdData data);

    void onAdClick();

    void onClose();

    void onFail(String msg);
}
