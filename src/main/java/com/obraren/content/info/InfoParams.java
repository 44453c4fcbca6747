/*
 * Immutable info request built through a fluent Builder: newBuilder fixes the content id, the
 * setters fill optional fields, and build copies every field across. Only the content id and
 * listener have getters, so the other fields are carried but cannot be read from outside.
 */
package com.obraren.content.info;

/**
 * 资讯加载参数，由 {@link #newBuilder(String)} 构建
 */
public class InfoParams {

    private final String contentId;
    /**
     * Zero when unset; no default or range check is applied.
     */
    private final int pageSize;
    private final int requestTimeout;
    private final String localCity;
    private final boolean darkMode;
    private final InfoTextSize textSize;
    private final InfoListener listener;

    private InfoParams(Builder builder) {
        contentId = builder.contentId;
        pageSize = builder.pageSize;
        requestTimeout = builder.requestTimeout;
        localCity = builder.localCity;
        darkMode = builder.darkMode;
        textSize = builder.textSize;
        listener = builder.listener;
    }

    public static Builder newBuilder(String contentId) {
        return new Builder(contentId);
    }

    public String getContentId() {
        return contentId;
    }

    public InfoListener getListener() {
        return listener;
    }

    public static final class Builder {
        private final String contentId;
        private int pageSize;
        private int requestTimeout;
        private String localCity;
        private boolean darkMode;
        /**
         * Defaults to NORMAL; the other Builder fields default to 0, false or null.
         */
        private InfoTextSize textSize = InfoTextSize.NORMAL;
        private InfoListener listener;

        private Builder(String contentId) {
            this.contentId = contentId;
        }

        public Builder pageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder requestTimeout(int requestTimeout) {
            this.requestTimeout = requestTimeout;
            return this;
        }

        public Builder localCity(String localCity) {
            this.localCity = localCity;
            return this;
        }

        public Builder darkMode(boolean darkMode) {
            this.darkMode = darkMode;
            return this;
        }

        public Builder textSize(InfoTextSize textSize) {
            this.textSize = textSize;
            return this;
        }

        /**
         * The load result comes back only through this listener; ContentActivity passes itself.
         */
        public Builder listener(InfoListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each call makes a new params object, so one Builder can produce several sharing the same
         * settings.
         */
        public InfoParams build() {
            return new InfoParams(this);
        }
    }
}
