/*
 * Base class of the action-step nodes. clone relies on Object.clone, and if that fails it returns
 * the node itself, so callers never get null.
 */
package unnamed;

/**
 * A node of an accessibility action step (see ActionBean); copies are shallow.
 */
public class ActionNode implements Cloneable {

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            return this;
        }
    }
}
