/*
 * Holds an index plus muted and visible flags, set only through constructors and read through
 * getters.
 */
package unnamed;

public class FlagState {
    private int index;
    private boolean muted = false;
    private boolean visible = true;

    public FlagState(int index, boolean muted, boolean visible) {
        this.index = index;
        this.muted = muted;
        this.visible = visible;
    }

    public boolean getVisible() {
        return visible;
    }

    public boolean getMuted() {
        return muted;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Leaves visible at its field default of true.
     */
    public FlagState(int index, boolean muted) {
        this.index = index;
        this.muted = muted;
    }
}
