/*
 * Contract for an ad view holder that binds a MaterialDto, takes an integer display mode, exposes
 * its View and can be destroyed.
 */
package unnamed;

import android.view.View;

import com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data.MaterialDto;

public interface AdContainer {

    void bindMaterial(MaterialDto materialDto);

    void setDisplayMode(int displayMode);

    /**
     * 广告的容器
     * @return container
     */
    View getContainer();

    /**
     * 广告销毁
     */
    void destroy();
}
