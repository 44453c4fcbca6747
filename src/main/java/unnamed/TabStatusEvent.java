/*
 * Holds a tab's clickable flag, id and unparsed colour string in public, writable fields that the
 * getters only read.
 */
package unnamed;

/**
 * 底部 tab 栏是否可点击，以及可点击时的背景色
 */
public class TabStatusEvent {

    public boolean enabled;

    public int tabId;

    public String color;

    public boolean getEnabled() {
        return enabled;
    }

    public int getTabId() {
        return tabId;
    }

    public String getColor() {
        return color;
    }
}
