/*
 * Holds a name, a path and an enabled flag; all three are set only by the constructor and exposed
 * through getters.
 */
package unnamed;

public class DownloadItem {
    private String path;
    private boolean enabled;
    private String name;

    public DownloadItem(String name, String path, boolean enabled) {
        this.name = name;
        this.path = path;
        this.enabled = enabled;
    }

    public String getPath() {
        return path;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getName() {
        return name;
    }
}
