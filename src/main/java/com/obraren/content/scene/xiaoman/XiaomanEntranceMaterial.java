/*
 * Read-only data of one entrance material: titles, button text, ids, material path, and its show
 * and click URLs.
 */
package com.obraren.content.scene.xiaoman;

/**
 * 一条入口素材
 */
public interface XiaomanEntranceMaterial {

    String getButtonTitle();

    String getClickUrl();

    String getMaterialId();

    String getMaterialPath();

    String getPlaceId();

    String getPlaceMaterialId();

    String getShowUrl();

    String getSubTitle();

    String getTitle();
}
