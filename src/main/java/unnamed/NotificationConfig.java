/*
 * Holds the settings for one notification as a plain value object. A caller chains setters on a
 * Builder, and build copies every Builder field into a new NotificationConfig that exposes only
 * getters. No field is checked or defaulted, so anything never set stays at the Java default of 0,
 * false or null, and whoever reads the getters must cope with that. The only ordering rule is in
 * the Builder: setClickPendingIntent acts on the RemoteViews already passed to setContentView, so
 * setContentView must be called first.
 */
package unnamed;

import android.app.PendingIntent;
import android.widget.RemoteViews;

import java.util.Objects;

/**
 * There are no public setters, and the fields are assigned only inside Builder.build.
 */
public class NotificationConfig {

    private int id;
    private int smallIcon;
    private boolean silent;
    private String subText;
    private String title;
    private PendingIntent contentIntent;
    private String contentText;
    private String tickerText;
    private boolean ongoing;
    private int number;
    /**
     * build assigns the Builder's RemoteViews reference directly. Click handlers added later
     * through setClickPendingIntent on that Builder therefore also show up in the view this getter
     * returns.
     */
    private RemoteViews contentView;
    private int priority;

    public boolean isSilent() {
        return silent;
    }

    public PendingIntent getContentIntent() {
        return contentIntent;
    }

    public String getSubText() {
        return subText;
    }

    public String getContentText() {
        return contentText;
    }

    public String getTickerText() {
        return tickerText;
    }

    public String getTitle() {
        return title;
    }

    public boolean isOngoing() {
        return ongoing;
    }

    public RemoteViews getContentView() {
        return contentView;
    }

    public int getPriority() {
        return priority;
    }

    public int getSmallIcon() {
        return smallIcon;
    }

    public int getNumber() {
        return number;
    }

    public int getId() {
        return id;
    }

    /**
     * Every setter returns this, so calls chain after create(). build can be called more than
     * once, and each call yields a separate config holding the values current at that moment.
     */
    public static final class Builder {
        private int id;
        private int smallIcon;
        private boolean silent;
        private String subText;
        private String title;
        private PendingIntent contentIntent;
        private String contentText;
        private String tickerText;
        private boolean ongoing;
        private int number;
        private RemoteViews contentView;
        private int priority;


        public static Builder create() {
            return new Builder();
        }

        public Builder setContentIntent(PendingIntent contentIntent) {
            this.contentIntent = contentIntent;
            return this;
        }

        public Builder setContentText(String contentText) {
            this.contentText = contentText;
            return this;
        }

        /**
         * Copies all twelve fields one by one. A field added to both classes must also be copied
         * here, or it silently stays at its default in every built config.
         */
        public NotificationConfig build() {
            NotificationConfig config2 = new NotificationConfig();
            config2.contentText = contentText;
            config2.title = title;
            config2.smallIcon = smallIcon;
            config2.contentIntent = contentIntent;
            config2.id = id;
            config2.silent = silent;
            config2.ongoing = ongoing;
            config2.number = number;
            config2.contentView = contentView;
            config2.priority = priority;
            config2.tickerText = tickerText;
            config2.subText = subText;

            return config2;
        }

        public Builder setSilent(boolean silent) {
            this.silent = silent;
            return this;
        }

        public Builder setSubText(String subText) {
            this.subText = subText;
            return this;
        }

        public Builder setTickerText(String tickerText) {
            this.tickerText = tickerText;
            return this;
        }

        public Builder setContentView(RemoteViews contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            this.ongoing = ongoing;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setSmallIcon(int smallIcon) {
            this.smallIcon = smallIcon;
            return this;
        }

        public Builder setNumber(int number) {
            this.number = number;
            return this;
        }

        /**
         * Registers the handler on the current contentView instead of storing it. If
         * setContentView has not run yet, requireNonNull throws a NullPointerException with this
         * message. A later setContentView with a different RemoteViews leaves the handler on the
         * old view.
         */
        public Builder setClickPendingIntent(int viewId, PendingIntent pendingIntent) {
            Objects.requireNonNull(contentView, "Please set remoteView before setOnClickPendingIntent!!!!").setOnClickPendingIntent(viewId, pendingIntent);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }
    }

}
