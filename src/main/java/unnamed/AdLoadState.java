/*
 * Mutable snapshot of an ad position's load and display state. Its fields are package-private and
 * written directly by code in the unnamed package, while outside callers get read-only getters
 * plus setters for title and subtitle.
 */
package unnamed;

import java.util.List;

public final class AdLoadState {
    int position;
    boolean loaded;
    boolean visible;
    String title;
    String subtitle;
    boolean finished;
    /**
     * getItems hands out this same list, so callers share it with this object.
     */
    List<GuideDetail> items;
    int errorCode;
    boolean cached;

    int totalCount;
    boolean enabled;
    boolean paused;

    /**
     * Package-private, so only classes in this package can create instances.
     */
    AdLoadState() {
    }

    public boolean isLoaded() {
        return loaded;
    }

    public int getPosition() {
        return position;
    }

    public void setTitle(String title){
        this.title = title;
    }

    public void setSubtitle(String subtitle){
        this.subtitle = subtitle;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isCached() {
        return cached;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getTitle() {
        return title;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public List<GuideDetail> getItems() {
        return items;
    }

    public int getTotalCount() {
        return totalCount;
    }
}
