/*
 * Read-only value object with getters only. No setter or constructor here fills the fields, so
 * each getter returns null until they are set from outside this class.
 */
package unnamed;

/**
 * One row of a clean result's function list: icon, texts, button text and the action it opens
 * (an ARouter uri, or "floatWindow..." for the permission list).
 */
public class CleanResultFuncItem {
    private String action;
    private String iconSrc;
    private String title;
    private String desc;
    private String suggestion;
    private String btnText;

    public String getAction() {
        return action;
    }

    public String getIconSrc() {
        return iconSrc;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public String getBtnText() {
        return btnText;
    }
}
