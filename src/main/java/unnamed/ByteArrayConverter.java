/*
 * Converts hex text and primitive numbers to byte arrays; every number conversion puts the lowest
 * byte first.
 */
package unnamed;

public final class ByteArrayConverter {

    public static byte[] hexStringToBytes(String s) {
        byte[] bytes;
        if (s == null || s.trim().equals("")) {
            bytes = new byte[0];
        } else {
            // Two hex digits make one byte, so an odd-length string drops its last digit, and a
            // non-hex pair throws NumberFormatException. For 0aFF this gives {10, -1}.
            bytes = new byte[s.length() / 2];
            for (int i = 0; i < s.length() / 2; i++) {
                String subStr = s.substring(i * 2, i * 2 + 2);
                bytes[i] = (byte) Integer.parseInt(subStr, 16);
            }
        }
        return bytes;
    }

    public static byte[] shortToBytes(Short num) {
        // A null Short throws on unboxing; 0x1234 becomes {0x34, 0x12}.
        byte[] byteNum = new byte[2];
        // byte[0]是低位, (byte)(num & 0xff)----To bytes[0],
        // (byte) ((num >> 8) & 0xff)----To bytes[1]
        byteNum[1] = (byte) (num.shortValue() >> 8 & 0xff);
        byteNum[0] = (byte) (num.shortValue() & 0xff);
        return byteNum;
    }

    public static byte[] longToBytes(long num) {
        byte[] byteNum = new byte[8];
        // little-endian: lowest byte first
        for (int ix = 0; ix < 8; ++ix) {
            // The mask takes only the low 8 bits at each step, so the sign bits that the
            // arithmetic shift brings in for negative numbers never reach a byte.
            byteNum[ix] = Long.valueOf(0xffL & num).byteValue();
            num >>= 8;
        }
        return byteNum;
    }

    public static byte[] intToBytes(int num) {
        byte[] byteNum = new byte[4];
        // Each cast keeps the low 8 bits of its shift, so 0x01020304 becomes {4, 3, 2, 1}.
        byteNum[3] = (byte) (num >> 24);
        byteNum[2] = (byte) (num >> 16);
        byteNum[1] = (byte) (num >> 8);
        byteNum[0] = (byte) (num & 0xff);
        return byteNum;
    }

    public static byte[] byteToBytes(byte data) {
        byte[] bytes = new byte[1];
        bytes[0] = data;
        return bytes;
    }
}
