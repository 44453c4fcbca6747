/*
 * Wraps one boolean fixed at construction; getFlag returns it unchanged.
 */
package unnamed;

public class ImmutableFlagHolder {
    private final boolean flag;

    public ImmutableFlagHolder(boolean flag){
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
