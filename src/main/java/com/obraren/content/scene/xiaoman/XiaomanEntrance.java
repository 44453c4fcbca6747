/*
 * Entrance to the Xiaoman scene. Material is loaded either one item at a time or as a list, each
 * with its own listener. Clicks and impressions are reported either for the entrance as a whole or
 * for one given material.
 */
package com.obraren.content.scene.xiaoman;

import java.util.List;

/**
 * 小满场景入口：加载入口素材，上报入口点击和曝光
 */
public interface XiaomanEntrance {

    void loadMaterial(MaterialListener materialListener);

    void loadMaterials(MaterialsListener materialsListener);

    void statClick();

    void statShow();

    void statClick(XiaomanEntranceMaterial material);

    void statShow(XiaomanEntranceMaterial material);

    interface MaterialListener {
        void onSuccess(XiaomanEntranceMaterial material);

        void onError(String code, String message);
    }

    interface MaterialsListener {
        void onSuccess(List<XiaomanEntranceMaterial> materials);

        void onError(String code, String message);
    }
}
