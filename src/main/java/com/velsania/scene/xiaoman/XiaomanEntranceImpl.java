/*
 * Loads entrance materials for one place and reports entrance shows and clicks through SyriVio.
 * The user id is read from XiaomanModule once at construction, so a later change there is not seen
 * by this instance. Loaded MaterialBean objects are wrapped in XiaomanMaterialAdapter before they
 * reach the listener. Stat calls made without a material report empty material ids.
 */
package com.velsania.scene.xiaoman;

import com.syrivio.core.SyriVio;
import com.bx.syrivio.bean.MaterialBean;
import com.bx.syrivio.util.MaterialTm;
import com.obraren.content.ContentLog;
import com.obraren.content.scene.XiaomanModule;
import com.obraren.content.scene.xiaoman.XiaomanEntrance;
import com.obraren.content.scene.xiaoman.XiaomanEntranceMaterial;

import java.util.ArrayList;
import java.util.List;

public final class XiaomanEntranceImpl implements XiaomanEntrance {
    private final String userId;
    private final String placeId;

    public XiaomanEntranceImpl(String placeId) {
        this.placeId = placeId;
        this.userId = XiaomanModule.getUserId();
    }

    @Override
    public void loadMaterial(final MaterialListener materialListener) {
        // A new MaterialTm is made per call and the result arrives through the callback; with a
        // null listener the result is dropped.
        MaterialTm materialTm = new MaterialTm();
        materialTm.loadMaterialData(userId, placeId, new MaterialTm.Callback() {
            @Override
            public void onSuccess(MaterialBean bean) {
                if (materialListener != null) {
                    materialListener.onSuccess(new XiaomanMaterialAdapter(bean));
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (materialListener != null) {
                    materialListener.onError(code, errorMsg);
                }
            }
        });
    }

    @Override
    public void loadMaterials(final MaterialsListener materialsListener) {
        MaterialTm materialTm = new MaterialTm();
        materialTm.loadMaterialDatas(userId, placeId, new MaterialTm.Callbacks() {
            @Override
            public void onSuccess(ArrayList<MaterialBean> materialBeans) {
                if (materialsListener != null) {
                    // Beans are wrapped in order, so the list keeps the loader's order; an empty
                    // bean list gives an empty material list.
                    List<XiaomanEntranceMaterial> materials = new ArrayList<>();
                    for (MaterialBean materialBean : materialBeans) {
                        materials.add(new XiaomanMaterialAdapter(materialBean));
                    }
                    materialsListener.onSuccess(materials);
                }
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (materialsListener != null) {
                    materialsListener.onError(code, errorMsg);
                }
            }
        });
    }

    @Override
    public void statClick() {
        ContentLog.d("scene_xiaoman", "上报入口点击, 自定义的素材");
        // Empty place-material and material ids mark a click on the entrance's custom material,
        // not on a loaded one.
        SyriVio.click(userId, placeId, "", "");
    }

    @Override
    public void statShow() {
        ContentLog.d("scene_xiaoman", "上报入口曝光, 自定义的素材");
        // Same empty ids as statClick, for an exposure.
        SyriVio.exposure(userId, placeId, "", "");
    }

    @Override
    public void statClick(XiaomanEntranceMaterial material) {
        // A null material falls back to the custom-material report with empty ids.
        if (material == null) {
            statClick();
            return;
        }
        ContentLog.d("scene_xiaoman", "上报入口点击, 小满的素材PlaceMaterialId = " + material.getPlaceMaterialId() + ", MaterialId = " + material.getMaterialId());
        // The material's own ids are sent so the click is tied to that loaded material.
        SyriVio.click(userId, placeId, material.getPlaceMaterialId(), material.getMaterialId());
    }

    @Override
    public void statShow(XiaomanEntranceMaterial material) {
        // As in statClick, a null material falls back to the plain exposure report.
        if (material == null) {
            statShow();
            return;
        }
        ContentLog.d("scene_xiaoman", "上报入口曝光, 小满的素材PlaceMaterialId = " + material.getPlaceMaterialId() + ", MaterialId = " + material.getMaterialId());
        SyriVio.exposure(userId, placeId, material.getPlaceMaterialId(), material.getMaterialId());
    }
}
