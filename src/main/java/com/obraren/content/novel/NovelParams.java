/*
 * Immutable novel request built through a fluent Builder, like InfoParams: newBuilder fixes the
 * content id, the setters fill the user id, account mode and two listeners, and build copies them
 * all. Every field has a getter for the loading code.
 */
package com.obraren.content.novel;

/**
 * 小说加载参数
 */
public class NovelParams {

    private final String contentId;
    private final String userId;
    private final boolean autoAccount;
    /**
     * Load-level result; detailListener covers events inside the reading page.
     */
    private final NovelListener listener;
    private final NovelDetailListener detailListener;

    private NovelParams(Builder builder) {
        contentId = builder.contentId;
        userId = builder.userId;
        autoAccount = builder.autoAccount;
        listener = builder.listener;
        detailListener = builder.detailListener;
    }

    public static Builder newBuilder(String contentId) {
        return new Builder(contentId);
    }

    public String getContentId() {
        return contentId;
    }

    public String getUserId() {
        return userId;
    }

    /**
     * 为 true 时用户id取登录用户或设备id
     */
    public boolean isAutoAccount() {
        return autoAccount;
    }

    public NovelListener getListener() {
        return listener;
    }

    public NovelDetailListener getDetailListener() {
        return detailListener;
    }

    public static final class Builder {
        private final String contentId;
        private String userId;
        /**
         * False unless set; userId and both listeners stay null when unset, and build checks none
         * of them.
         */
        private boolean autoAccount;
        private NovelListener listener;
        private NovelDetailListener detailListener;

        private Builder(String contentId) {
            this.contentId = contentId;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder autoAccount(boolean autoAccount) {
            this.autoAccount = autoAccount;
            return this;
        }

        public Builder listener(NovelListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder detailListener(NovelDetailListener detailListener) {
            this.detailListener = detailListener;
            return this;
        }

        /**
         * Each call makes a new params object, so one Builder can produce several.
         */
        public NovelParams build() {
            return new NovelParams(this);
        }
    }
}
