/*
 * Immutable event that tells listeners whether ads are allowed; the value is fixed at construction
 * and read through isAllowed.
 */
package unnamed;

/**
 * 广告开关变化事件
 */
public class AdSwitchEvent {

    private final boolean allowed;

    public AdSwitchEvent(boolean allowed) {
        this.allowed = allowed;
    }

    public boolean isAllowed() {
        return allowed;
    }
}
