/*
 * Mutable holder for one string whose field starts null and is package-visible.
 */
package unnamed;

public class StringHolder {

    String value;

    public void setValue (String value) {
        this.value = value;
    }

    public String getValue () {
        return this.value;
    }

}
