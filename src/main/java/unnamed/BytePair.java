/*
 * Holds two byte arrays as an immutable pair of references; the constructor stores the arrays as
 * passed and the getters hand back those same arrays.
 */
package unnamed;

final class BytePair {

    private final byte[] first;

    private final byte[] second;

    BytePair(byte[] first, byte[] second) {
        this.first = first;
        this.second = second;
    }

    public byte[] getSecond() {
        return second;
    }

    public byte[] getFirst() {
        return first;
    }
}
