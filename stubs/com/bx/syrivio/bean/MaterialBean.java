package com.bx.syrivio.bean;

/** Stand-in for the campaign SDK's entrance material bean (com.bx.syrivio): the getters the project reads. */
public class MaterialBean {
    public String buttonTitle;
    public String clickUrl;
    public String materialId;
    public String materialPath;
    public String placeId;
    public String placeMaterialId;
    public String showUrl;
    public String subTitle;
    public String title;

    public String getButtonTitle() { return buttonTitle; }

    public String getClickUrl() { return clickUrl; }

    public String getMaterialId() { return materialId; }

    public String getMaterialPath() { return materialPath; }

    public String getPlaceId() { return placeId; }

    public String getPlaceMaterialId() { return placeMaterialId; }

    public String getShowUrl() { return showUrl; }

    public String getSubTitle() { return subTitle; }

    public String getTitle() { return title; }
}
