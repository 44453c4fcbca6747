package unnamed;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonDecoder;
import com.google.zxing.common.reedsolomon.ReedSolomonException;

import java.util.Map;

public final class CodeDecoder {

    private final ReedSolomonDecoder rsDecoder;

    public CodeDecoder() {
        rsDecoder = new ReedSolomonDecoder(GenericGF.ቅ);
    }

    private void correctErrors(byte[] codewordBytes,
                               int start,
                               int dataCodewords,
                               int numDataCodewords,
                               int mode) throws ChecksumException {
        int codewords = dataCodewords + numDataCodewords;
        int divisor = mode == MODE_ALL ? 1 : 2;

        int[] codewordsInts = new int[codewords / divisor];
        for (int i = 0; i < dataCodewords + numDataCodewords; i++) {
            if (mode == MODE_ALL || i % 2 == mode - 1) {
                codewordsInts[i / divisor] = codewordBytes[i + start] & 0xFF;
            }
        }
        try {
            rsDecoder.decode(codewordsInts, numDataCodewords / divisor);
        } catch (ReedSolomonException ignored) {
            throw ChecksumException.getChecksumInstance();
        }
        // Copy back into array of bytes -- only need to worry about the bytes that were data
        // We don't care about errors in the error-correction codewords
        for (int i = 0; i < dataCodewords; i++) {
            if (mode == MODE_ALL || i % 2 == mode - 1) {
                codewordBytes[i + start] = (byte) codewordsInts[i / divisor];
            }
        }

    }

    private static final int MODE_ALL = 0;
    private static final int MODE_EVEN = 1;
    private static final int MODE_ODD = 2;

    /**
     * <p>Decodes a code represented as a {@link BitMatrix}, without hints.</p>
     *
     * @param image the modules of the code
     * @return text and bytes encoded within the code
     * @throws FormatException if the code cannot be decoded
     * @throws ChecksumException if error correction fails
     */
    public DecoderResult decode(BitMatrix image) throws ChecksumException, FormatException {
        return decodeWithHints(image, null);
    }

    /**
     * <p>Decodes a code represented as a {@link BitMatrix}.</p>
     *
     * @param bits input bits
     * @param hints decoding hints (not used)
     * @return text and bytes encoded within the code
     * @throws FormatException if the code cannot be decoded
     * @throws ChecksumException if error correction fails
     */
    public DecoderResult decodeWithHints(BitMatrix bits, Map<DecodeHintType,?> hints)
                                       throws FormatException, ChecksumException {

        // 读取码字
        byte[] mode_spin = new MatrixBitReader(bits).readCodewords();

        //判断模式
        correctErrors(mode_spin, 0, 10, 10, MODE_ALL);
        int modeNumber = mode_spin[0] & 0xF;// INITIAL MODE

        byte[] data;

        switch (modeNumber) {
            case 2:
            case 3:
            case 4:
                correctErrors(mode_spin, 20, 84, 40, MODE_EVEN);
                correctErrors(mode_spin, 20, 84, 40, MODE_ODD);
                data = new byte[94];
                break;
            case 5:
                correctErrors(mode_spin, 20, 68, 56, MODE_EVEN);
                correctErrors(mode_spin, 20, 68, 56, MODE_ODD);
                data = new byte[78];
                break;
            default:
                throw FormatException.getFormatInstance();
        }

        //数据
        System.arraycopy(mode_spin, 0, data, 0, 10);
        System.arraycopy(mode_spin, 20, data, 10, data.length - 10);


        return BitStreamDecoder.decode(data, modeNumber);

    }

}
