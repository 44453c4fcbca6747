/*
 * Presents a MaterialBean as a XiaomanEntranceMaterial by delegating each getter to the same-named
 * bean getter, with no conversion. XiaomanEntranceImpl creates these for loaded materials and
 * reads the place-material and material ids back in its stat calls.
 */
package com.velsania.scene.xiaoman;

import com.bx.syrivio.bean.MaterialBean;
import com.obraren.content.scene.xiaoman.XiaomanEntranceMaterial;

public final class XiaomanMaterialAdapter implements XiaomanEntranceMaterial {

    /**
     * Held for the adapter's lifetime; with a null bean every getter throws NullPointerException.
     */
    private final MaterialBean materialBean;

    public XiaomanMaterialAdapter(MaterialBean materialBean) {
        this.materialBean = materialBean;
    }

    @Override
    public String getButtonTitle() {
        return materialBean.getButtonTitle();
    }

    @Override
    public String getClickUrl() {
        return materialBean.getClickUrl();
    }

    @Override
    public String getMaterialId() {
        return materialBean.getMaterialId();
    }

    @Override
    public String getMaterialPath() {
        return materialBean.getMaterialPath();
    }

    @Override
    public String getPlaceId() {
        return materialBean.getPlaceId();
    }

    @Override
    public String getPlaceMaterialId() {
        return materialBean.getPlaceMaterialId();
    }

    @Override
    public String getShowUrl() {
        return materialBean.getShowUrl();
    }

    @Override
    public String getSubTitle() {
        return materialBean.getSubTitle();
    }

    @Override
    public String getTitle() {
        return materialBean.getTitle();
    }
}
