/*
 * Ad reporting record built through its nested Builder: callers chain setters and putParam, then
 * build copies every builder field into a new event that exposes them only through getters.
 * Strings such as titles, names and ids default to empty, while the enum fields, sceneId, adUnitId
 * and success default to null, so consumers must handle both. The extra-parameter map is passed by
 * reference, not copied.
 */
package unnamed;

import com.bytedance.uroi.sdk.stats.sdk.ad.enums.UROIAdEnum;

import java.util.HashMap;
import java.util.Map;

public final class UroiAdEvent {
    private UROIAdEnum.Channel channel;
    private Map<String, Object> extraParams;
    private String sourceId;
    private UROIAdEnum.Operate operate;
    //广告位ID
    private String adUnitId;
    private String adTitle;
    private UROIAdEnum.ADN adn;
    private String sceneId;
    private String eventName;
    private String pageName;
    private UROIAdEnum.UnionType unionType;
    private String mediaId;
    private String extra;
    //广告状态
    private Boolean success;

    /**
     * Copies each builder field by reference; extraParams becomes the builder's own HashMap, so
     * later putParam calls on that builder, or another build from it, show up in this event.
     */
    private UroiAdEvent(Builder builder) {
        sceneId = builder.sceneId;
        adUnitId = builder.adUnitId;
        adTitle = builder.adTitle;
        operate = builder.operate;
        eventName = builder.eventName;
        pageName = builder.pageName;
        adn = builder.adn;
        sourceId = builder.sourceId;
        unionType = builder.unionType;
        extra = builder.extra;
        channel = builder.channel;
        mediaId = builder.mediaId;
        success = builder.success;
        extraParams = builder.extraParams;
    }

    public UROIAdEnum.Channel getChannel() {
        return channel;
    }

    public String getPageName() {
        return pageName;
    }

    public UROIAdEnum.Operate getOperate() {
        return operate;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getEventName() {
        return eventName;
    }

    public UROIAdEnum.UnionType getUnionType() {
        return unionType;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Returns the live map, not a copy; changes through it reach the builder and every event built
     * from it.
     */
    public Map<String, Object> getExtraParams() {
        return extraParams;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getSceneId() {
        return sceneId;
    }

    public Boolean getSuccess() {
        return success;
    }

    public UROIAdEnum.ADN getAdn() {
        return adn;
    }

    public String getExtra() {
        return extra;
    }

    public static final class Builder {
        private UROIAdEnum.Channel channel;
        private Map<String, Object> extraParams;
        private String sourceId;
        private UROIAdEnum.Operate operate;
        //广告位ID
        private String adUnitId;
        private String adTitle;
        private UROIAdEnum.ADN adn;
        private String sceneId;
        private String eventName;
        private String pageName;
        private UROIAdEnum.UnionType unionType;
        private String mediaId;
        private String extra;
        //广告状态
        private Boolean success;

        /**
         * sceneId, adUnitId, operate, adn, unionType, channel and success start null; adTitle,
         * eventName, pageName, sourceId, extra and mediaId start empty; extraParams starts as an
         * empty HashMap created once per builder.
         */
        public Builder() {
            sceneId = null;
            adUnitId = null;
            adTitle = "";
            operate = null;
            eventName = "";
            pageName = "";
            adn = null;
            sourceId = "";
            unionType = null;
            extra = "";
            channel = null;
            mediaId = "";
            success = null;
            extraParams = new HashMap<>();
        }

        /**
         * Setters overwrite the defaults without checks, so null can replace an empty-string
         * default.
         */
        public Builder setSourceId(String sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public Builder setSuccess(Boolean success) {
            this.success = success;
            return this;
        }

        public Builder setAdn(UROIAdEnum.ADN adn) {
            this.adn = adn;
            return this;
        }

        public Builder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder setSceneId(String sceneId) {
            this.sceneId = sceneId;
            return this;
        }

        public Builder setAdTitle(String adTitle) {
            this.adTitle = adTitle;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        /**
         * Only String values can be added here although the map holds Object; a repeated key
         * replaces the earlier value under HashMap rules.
         */
        public Builder putParam(String key, String value) {
            this.extraParams.put(key, value);
            return this;
        }

        public Builder setUnionType(UROIAdEnum.UnionType unionType) {
            this.unionType = unionType;
            return this;
        }

        public Builder setOperate(UROIAdEnum.Operate operate) {
            this.operate = operate;
            return this;
        }

        public Builder setChannel(UROIAdEnum.Channel channel) {
            this.channel = channel;
            return this;
        }

        /**
         * Can be called more than once; each call makes a new event, but all of them share the
         * builder's extraParams map.
         */
        public UroiAdEvent build() {
            return new UroiAdEvent(this);
        }

        public Builder setPageName(String pageName) {
            this.pageName = pageName;
            return this;
        }
    }
}
