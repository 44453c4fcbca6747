/*
 * Immutable cost record for one candidate path while encoding bytes into a BitArray: the current
 * mode, the count of pending bytes not yet closed into a run, the bits spent, and a MatrixStep
 * chain of emitted values. Every operation returns a new state that extends the chain, so
 * candidates can share a common prefix. isBetterThan compares two candidates, and toBitArray
 * replays a chain from its root.
 */
package unnamed;

import com.google.zxing.common.BitArray;

import java.util.Iterator;
import java.util.LinkedList;

final class EncodeState {
    static final EncodeState INITIAL = new EncodeState(MatrixStep.EMPTY, 0, 0, 0);
    private final MatrixStep encoding;
    private final int mode;
    private final int bytes;
    private final int bits;

    private EncodeState(MatrixStep step, int i, int i2, int i3) {
        this.encoding = step;
        this.mode = i;
        this.bytes = i2;
        this.bits = i3;
    }

    /**
     * Gives the overhead already charged for a pending run beyond 8 bits per byte; for 32 bytes
     * addByte charges 18 + 30×8 + 18 = 276 = 32×8 + 20.
     */
    private static int charCountBits(EncodeState encodeState) {
        int bytes = encodeState.bytes;
        if (bytes > 62) {
            return 21;
        }
        if (bytes > 31) {
            return 20;
        }
        return bytes > 0 ? 10 : 0;
    }

    @Override
    public String toString() {
        return String.format("%s bits=%d bytes=%d", EncodeTables.MODE_NAMES[this.mode], Integer.valueOf(this.bits), Integer.valueOf(this.bytes));
    }

    int getBits() {
        return this.bits;
    }

    int getBytes() {
        return this.bytes;
    }

    MatrixStep getEncoding() {
        return this.encoding;
    }

    /**
     * True when this state's bits, plus the cost of switching into the other's mode and the gap in
     * pending-run overhead, do not exceed the other's bits; ties count as better. A longer pending
     * run than a non-empty other adds 10.
     */
    boolean isBetterThan(EncodeState encodeState) {
        int i = this.bits + (EncodeTables.TRANSITIONS[this.mode][encodeState.mode] >> 16);
        int i2 = this.bytes;
        int i3 = encodeState.bytes;
        if (i2 < i3) {
            i += charCountBits(encodeState) - charCountBits(this);
        } else if (i2 > i3 && i3 > 0) {
            i += 10;
        }
        return i <= encodeState.bits;
    }

    EncodeState transitionTo(int i, int i2) {
        int i3 = this.bits;
        MatrixStep step = this.encoding;
        int i4 = this.mode;
        if (i != i4) {
            int i5 = EncodeTables.TRANSITIONS[i4][i];
            // Each TRANSITIONS entry packs the emitted value in its low 16 bits and its width in
            // bits in the high 16 bits.
            step = step.shift(65535 & i5, i5 >> 16);
            i3 += i5 >> 16;
        }
        int i6 = i == 2 ? 4 : 5;
        return new EncodeState(step.shift(i2, i6), i, 0, i3 + i6);
    }

    EncodeState flushSegment(int i) {
        int i2 = this.bytes;
        if (i2 == 0) {
            return this;
        }
        // Closes the pending run as ending just before index i, then clears the count; with 3
        // pending bytes and i = 10 this calls mask(7, 3).
        return new EncodeState(this.encoding.mask(i - i2, i2), this.mode, 0, this.bits);
    }

    EncodeState appendSegment(int i, int i2) {
        int i3 = this.mode == 2 ? 4 : 5;
        MatrixStep shift = this.encoding.shift(EncodeTables.LATCH_CODES[this.mode][i], i3);
        shift = shift.shift(i2, 5);
        return new EncodeState(shift, this.mode, 0, this.bits + i3 + 5);
    }


    BitArray toBitArray(byte[] text) {
        EncodeState state = flushSegment(text.length);
        LinkedList linkedList = new LinkedList();
        MatrixStep encoding = state.getEncoding();
        // getParent walks back toward the root, so addFirst leaves the steps oldest-first for
        // apply.
        while (encoding != null) {
            linkedList.addFirst(encoding);
            encoding = encoding.getParent();
        }
        BitArray bitArray = new BitArray();
        Iterator it = linkedList.iterator();
        while (it.hasNext()) {
            ((MatrixStep) it.next()).apply(bitArray, text);
        }
        return bitArray;
    }

    EncodeState addByte(int i) {
        MatrixStep encoding = this.encoding;
        int mode = this.mode;
        int t0 = this.bits;
        if (mode == 4 || mode == 2) {
            int t1 = EncodeTables.TRANSITIONS[mode][0];
            encoding = encoding.shift(65535 & t1, t1 >> 16);
            t0 += t1 >> 16;
            mode = 0;
        }
        int t2 = this.bytes;
        // The first byte of a run and the one after 31 pending cost 18 bits, the one after 62
        // costs 9, and all others cost 8; once the run reaches 2078 it is flushed at i + 1.
        int t3 = t2 != 0 && t2 != 31 && t2 != 62 ? 8 : t2 == 62 ? 9 : 18;
        EncodeState encodeState = new EncodeState(encoding, mode, t2 + 1, t0 + t3);
        return encodeState.bytes == 2078 ? encodeState.flushSegment(i + 1) : encodeState;
    }

    int getMode() {
        return this.mode;
    }
}
