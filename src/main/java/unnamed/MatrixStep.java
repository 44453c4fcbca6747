package unnamed;

/**
 * Node in a backward-linked chain of steps, each applied to a bits object and a byte array. shift
 * and mask append a new step whose parent is this one, and EMPTY is a parentless shift step with
 * zero value and count.
 */
abstract class MatrixStep {

    static final MatrixStep EMPTY = new ShiftStep(null, 0, 0);

    private final MatrixStep parent;

    MatrixStep(MatrixStep parent) {
        this.parent = parent;
    }

    final MatrixStep mask(int value, int count) {
        return new MaskStep(this, value, count);
    }

    abstract void apply(com.google.zxing.common.u3025 bits, byte[] bytes);

    final MatrixStep getParent() {
        return this.parent;
    }

    final MatrixStep shift(int value, int count) {
        return new ShiftStep(this, value, count);
    }
}
