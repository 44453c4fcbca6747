/*
 * Abstract class with only a public no-argument constructor.
 */
package unnamed;

public abstract class EmptyBase {

    public EmptyBase() {
    }
}
