/*
 * Plain mutable holder of major, minor and patch numbers with no validation or comparison.
 */
package unnamed;

public class Version {

    public int major;
    public int minor;
    public int patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }
}
