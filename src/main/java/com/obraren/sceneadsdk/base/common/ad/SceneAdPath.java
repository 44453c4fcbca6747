/*
 * Serializable path of an ad entrance. The two-argument constructor sets the first and second
 * level. Entrance, source, sceneId and adId can be set but not read back from this class.
 */
package com.obraren.sceneadsdk.base.common.ad;

import java.io.Serializable;

/**
 * 广告入口路径：一级、二级入口
 */
public class SceneAdPath implements Serializable {

    private String firstLevel;
    private String secondLevel;
    private String entrance;
    private String source;
    private String sceneId;
    private String adId;

    public SceneAdPath() {
    }

    /**
     * Either level may be null; the getters return exactly what was passed in.
     */
    public SceneAdPath(String firstLevel, String secondLevel) {
        this.firstLevel = firstLevel;
        this.secondLevel = secondLevel;
    }

    public String getFirstLevel() { return firstLevel; }
    public String getSecondLevel() { return secondLevel; }
    public void setEntrance(String entrance) { this.entrance = entrance; }
    public void setSource(String source) { this.source = source; }
    public void setSceneId(String sceneId) { this.sceneId = sceneId; }
    public void setAdId(String adId) { this.adId = adId; }
}
