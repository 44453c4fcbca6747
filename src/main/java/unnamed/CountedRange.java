/*
 * A start/end pair that records its owning QrVersionInfo and a hit count. The count starts at zero
 * and is raised by increment().
 */
package unnamed;

final class CountedRange extends IntPair {

    private int count;
    private final QrVersionInfo owner;

    CountedRange(int start, int end, QrVersionInfo owner) {
        super(start, end);
        this.owner = owner;
    }

    void increment() {
        count++;
    }

    QrVersionInfo getOwner() {
        return owner;
    }

    int getCount() {
        return count;
    }

}
