package unnamed;

import com.google.zxing.common.BitArray;

import java.util.List;

/**
 * Packs the 12-bit values held by a list of triple keys into a bit array.
 */
final class SymbolBitsBuilder {

    private SymbolBitsBuilder() {
    }

    /**
     * Every value takes 12 bits. The first key only contributes its second value,
     * every later key its first value and, when present, its second value.
     *
     * @param tripleKeys triples
     * @return the packed bits
     */
    static BitArray buildBits(final List<TripleKey> tripleKeys) {
        //Number of 12-bit values
        int totalBitsNum = (tripleKeys.size() << 1) - 1;
        //The last key has no second value
        if (tripleKeys.get(tripleKeys.size() - 1).getSecond() == null) {
            totalBitsNum -= 1;
        }
        BitArray bits = new BitArray(totalBitsNum * 12);
        int bitsOffset = 0;
        //Second value of the first key
        int value = tripleKeys.get(0).getSecond().getValue();
        //Write the value most significant bit first
        for (int i = 11; i >= 0; --i) {
            if ((value & 1 << i) != 0) {
                bits.set(bitsOffset);
            }
            bitsOffset += 1;
        }
        //From the second key on
        TripleKey tmpKey;
        for (int i = 1; i < tripleKeys.size(); ++i) {
            tmpKey = tripleKeys.get(i);
            value = tmpKey.getFirst().getValue();
            for (int j = 11; j >= 0; --j) {
                if ((value & 1 << j) != 0) {
                    bits.set(bitsOffset);
                }
                bitsOffset += 1;
            }
            if (tmpKey.getSecond() != null) {
                value = tmpKey.getSecond().getValue();
                for (int j = 11; j >= 0; --j) {
                    if ((value & 1 << j) != 0) {
                        bits.set(bitsOffset);
                    }
                    bitsOffset += 1;
                }
            }
        }
        return bits;
    }
}
