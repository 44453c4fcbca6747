/*
 * Immutable parameters for loading short video: a content id, fixed when the builder is created,
 * and an optional listener set on the builder.
 */
package com.obraren.content.video;

import com.obraren.content.ContentListener;

/**
 * 小视频加载参数
 */
public class VideoParams {

    private final String contentId;
    private final ContentListener listener;

    private VideoParams(String contentId, ContentListener listener) {
        this.contentId = contentId;
        this.listener = listener;
    }

    public static Builder newBuilder(String contentId) {
        return new Builder(contentId);
    }

    public String getContentId() {
        return contentId;
    }

    public ContentListener getListener() {
        return listener;
    }

    public static final class Builder {
        private final String contentId;
        /**
         * Stays null unless listener() is called. build takes the value current at that moment, so
         * later builder calls don't change an already built VideoParams.
         */
        private ContentListener listener;

        private Builder(String contentId) {
            this.contentId = contentId;
        }

        public Builder listener(ContentListener listener) {
            this.listener = listener;
            return this;
        }

        public VideoParams build() {
            return new VideoParams(contentId, listener);
        }
    }
}
