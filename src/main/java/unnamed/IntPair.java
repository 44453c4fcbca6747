/*
 * Immutable holder of two ints with value equality, usable as a map or set key.
 */
package unnamed;

public class IntPair {

    private final int first;
    private final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IntPair)) {
            return false;
        }
        IntPair intPair = (IntPair) obj;
        return this.first == intPair.first && this.second == intPair.second;
    }

    @Override
    public final int hashCode() {
        // XOR lets swapped pairs collide: (1,2) and (2,1) both hash to 3, and any (n,n) hashes to
        // 0. equals still tells these pairs apart.
        return this.first ^ this.second;
    }

    @Override
    public final String toString() {
        return this.first + "(" + this.second + ")";
    }

    public final int getFirst() {
        return this.first;
    }

    public final int getSecond() {
        return this.second;
    }
}
