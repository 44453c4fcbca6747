/*
 * Plain bean for one ad material's title, image and url, which are read and written only through
 * the getters and setters.
 */
package com.obraren.sceneadsdk.adcore.ad.adsources.zhike_ad.data;

/**
 * 直客广告素材
 */
public class MaterialDto {

    private String title;
    private String image;
    private String url;

    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
