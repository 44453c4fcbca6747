/*
 * Static helpers for binary data: thin wrappers over RandomAccessFile reads and writes, relative
 * and absolute ByteBuffer and IntBuffer access, and conversions that treat signed Java primitives
 * as unsigned values. The unsigned helpers build on one another. Widening masks feed the
 * comparisons and the string, radix, double and float conversions. The private
 * toUnsignedBigInteger handles the one case a long cannot hold, a 64-bit value with its top bit
 * set. The narrowing casts from double and float follow Java's cast rules unchanged.
 */
package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;

public final class ByteUtils {
    private ByteUtils() {
        // Throwing here, not just keeping the constructor private, also stops reflective
        // instantiation.
        throw new Error("Do not instantiate");
    }

    // RandomAccessFile read and write functions

    public static int readBytesFrom(RandomAccessFile in, byte[] b, int off, int len) throws IOException {
        // Returns how many bytes were actually read, which can be fewer than len, or -1 at end of
        // file. Callers needing exactly len bytes must loop or use readFullyFrom.
        return  in.read(b,off,len);
    }

    public static byte readByteFrom(RandomAccessFile in) throws IOException {
        return in.readByte();
    }

    /**
     * The short, int, long and char readers decode big-endian values as DataInput defines them.
     * They throw EOFException when too few bytes remain.
     */
    public static short readShortFrom(RandomAccessFile in) throws IOException {
        return in.readShort();
    }

    public static int readIntFrom(RandomAccessFile in) throws IOException {
        return in.readInt();
    }

    public static long readLongFrom(RandomAccessFile in) throws IOException {
        return in.readLong();
    }

    public static char readCharFrom(RandomAccessFile in) throws IOException {
        return in.readChar();
    }

    /**
     * Blocks until b is completely filled. If the file ends first it throws EOFException, and b
     * may be left partly filled.
     */
    public static void readFullyFrom(RandomAccessFile in, byte[] b) throws IOException {
        in.readFully(b);
    }

    public static void writeBytesTo(RandomAccessFile out, byte[] b, int off, int len) throws IOException {
        out.write(b,off,len);
    }

    public static void writeByteTo(RandomAccessFile out, byte v) throws IOException {
        // writeByte keeps only the low 8 bits, so widening to 0..255 first writes the same byte as
        // v itself. For example, (byte)-1 becomes 255 and is written as 0xFF.
        out.writeByte(ByteUtils.unsignedByteToInt(v));
    }

    public static void writeShortTo(RandomAccessFile out, short v) throws IOException {
        // writeShort keeps the low 16 bits, so the unsigned widening writes the same two bytes as
        // v.
        out.writeShort(ByteUtils.unsignedShortToInt(v));
    }

    public static void writeIntTo(RandomAccessFile out, int v) throws IOException {
        out.writeInt(v);
    }

    public static void writeLongTo(RandomAccessFile out, long v) throws IOException {
        out.writeLong(v);
    }

    public static void writeCharTo(RandomAccessFile out, char v) throws IOException {
        out.writeChar(v);
    }

    // Buffer read functions (byte order follows the buffer)
    public static short readShort(ByteBuffer buf) {
        // Relative read: takes 2 bytes at position in the buffer's byte order and advances
        // position by 2. Throws BufferUnderflowException if fewer than 2 remain.
        return buf.getShort();
    }

    public static int readInt(ByteBuffer buf) {
        return buf.getInt();
    }

    public static ByteBuffer wrapRange(byte[] b, int off, int len) {
        // The buffer shares b. Its position is off, its limit is off+len and its capacity is
        // b.length, so rewind or clear exposes bytes before off.
        return ByteBuffer.wrap(b, off, len);
    }

    // Buffer bulk and indexed read functions

    public static ByteBuffer getBytesRange(ByteBuffer buf, byte[] b, int off, int len) {
        // Copies len bytes from buf's position into b at off and advances position. If fewer
        // remain it throws BufferUnderflowException and copies nothing. Returns buf for chaining.
        return buf.get(b, off, len);
    }

    public static void getBytes(ByteBuffer buf, byte[] b) {
        buf.get(b);
    }

    public static byte getByteAt(ByteBuffer buf, int index) {
        // Absolute read at index; position is unchanged.
        return buf.get(index);
    }

    public static byte readByte(ByteBuffer buf) {
        return buf.get();
    }

    // Buffer write functions

    public static ByteBuffer putByteAt(ByteBuffer buf, int index, byte b) {
        // Absolute puts write at index and leave position alone. The relative puts, such as
        // putByte, advance it.
        return buf.put(index, b);
    }

    public static ByteBuffer putByte(ByteBuffer buf, byte b) {
        return buf.put(b);
    }

    public static ByteBuffer putShortAt(ByteBuffer buf, int index, short b) {
        return buf.putShort(index, b);
    }

    public static ByteBuffer putShortValue(ByteBuffer buf, short b) {
        return buf.putShort(b);
    }

    public static ByteBuffer putIntIndexed(ByteBuffer buf, int index, int b) {
        // index is a byte offset, and 4 bytes from index must fit below the limit.
        return buf.putInt(index, b);
    }

    public static ByteBuffer putIntValue(ByteBuffer buf, int b) {
        return buf.putInt(b);
    }

    public static ByteBuffer putLongAt(ByteBuffer buf, int index, long b) {
        return buf.putLong(index, b);
    }

    public static IntBuffer putIntArray(IntBuffer buf, int[] data) {
        return buf.put(data);
    }

    public static IntBuffer putIntArrayRange(IntBuffer buf, int[] data, int offset, int length) {
        // IntBuffer offsets, lengths and indices count int elements, not bytes.
        return buf.put(data, offset, length);
    }

    public static IntBuffer putIntAt(IntBuffer buf, int index, int data) {
        return buf.put(index, data);
    }


    public static IntBuffer putIntElement(IntBuffer buf, int v) {
        return buf.put(v);
    }

    public static int getIntAt(IntBuffer buf, int index) {
        return buf.get(index);
    }

    public static ByteBuffer wrapBytes(byte[] buf) {
        // The buffer is backed by buf itself, so writes through it change the array.
        return ByteBuffer.wrap(buf);
    }

    // Unsigned comparison on primitives
    public static int compareUnsignedBytes(byte x, byte y) {
        // After widening, both bytes lie in 0..255, so the int comparison orders them as unsigned.
        // For example, (byte)-1 (255) compares greater than (byte)1.
        return ByteUtils.compareUnsignedInts(ByteUtils.unsignedByteToInt(x), ByteUtils.unsignedByteToInt(y));
    }

    public static int compareUnsignedShorts(short x, short y) {
        return ByteUtils.compareUnsignedInts(ByteUtils.unsignedShortToInt(x), ByteUtils.unsignedShortToInt(y));
    }

    public static int compareUnsignedInts(int x, int y) {
        // Adding MIN_VALUE flips the sign bit, which maps unsigned order onto signed order. x = -1
        // (unsigned 4294967295) becomes 2147483647 and y = 1 becomes -2147483647, so the result is
        // positive.
        return Integer.compare(x + Integer.MIN_VALUE, y + Integer.MIN_VALUE);
    }

    public static int compareUnsignedLongs(long x, long y) {
        // Same sign-bit flip as compareUnsignedInts, over 64 bits.
        return Long.compare(x + Long.MIN_VALUE, y + Long.MIN_VALUE);
    }

    // Conversion from unsigned to larger types to String
    public static String unsignedByteToString(byte v) {
        return Long.toString(ByteUtils.unsignedByteToLong(v));
    }

    public static String unsignedShortToString(short v) {
        return Long.toString(ByteUtils.unsignedShortToLong(v));
    }

    public static String unsignedIntToString(int v) {
        // An unsigned int always fits in a long, so Long.toString is enough. For example, -1 gives
        // "4294967295".
        return Long.toString(ByteUtils.unsignedIntToLong(v));
    }

    public static String unsignedLongToString(long v) {
        // An unsigned 64-bit value can exceed Long.MAX_VALUE, so it is printed through BigInteger.
        return ByteUtils.toUnsignedBigInteger(v).toString();
    }

    // Conversion from unsigned to String in the given radix
    public static String unsignedByteToRadixString(byte v, int radix) {
        // Long.toString and BigInteger.toString use radix 10 when radix is outside 2..36.
        return Long.toString(ByteUtils.unsignedByteToLong(v), radix);
    }

    public static String unsignedShortToRadixString(short v, int radix) {
        return Long.toString(ByteUtils.unsignedShortToLong(v), radix);
    }

    public static String unsignedIntToRadixString(int v, int radix) {
        return Long.toString(ByteUtils.unsignedIntToLong(v), radix);
    }
    public static String unsignedLongToRadixString(long v, int radix) {
        return ByteUtils.toUnsignedBigInteger(v).toString(radix);
    }

    // Conversion from unsigned to larger types to double
    public static double unsignedByteToDouble(byte v) {
        // The widened value is never negative, so toUnsignedBigInteger takes its
        // BigInteger.valueOf branch.
        return ByteUtils.toUnsignedBigInteger(ByteUtils.unsignedByteToLong(v)).doubleValue();
    }

    public static double unsignedShortToDouble(short v) {
        return ByteUtils.toUnsignedBigInteger(ByteUtils.unsignedShortToLong(v)).doubleValue();
    }

    public static double unsignedIntToDouble(int v) {
        return ByteUtils.toUnsignedBigInteger(ByteUtils.unsignedIntToLong(v)).doubleValue();
    }

    public static double unsignedLongToDouble(long v) {
        // Rounds to the nearest double, so unsigned values above 2^53 can lose low bits.
        return ByteUtils.toUnsignedBigInteger(v).doubleValue();
    }

    // Conversion from unsigned to larger types to float
    public static float unsignedByteToFloat(byte v) {
        return ByteUtils.toUnsignedBigInteger(ByteUtils.unsignedByteToLong(v)).floatValue();
    }

    public static float unsignedShortToFloat(short v) {
        return ByteUtils.toUnsignedBigInteger(ByteUtils.unsignedShortToLong(v)).floatValue();
    }

    public static float unsignedIntToFloat(int v) {
        return ByteUtils.toUnsignedBigInteger(ByteUtils.unsignedIntToLong(v)).floatValue();
    }

    public static float unsignedLongToFloat(long v) {
        return ByteUtils.toUnsignedBigInteger(v).floatValue();
    }

    // Conversion from signed value to unsigned larger type

    public static int unsignedByteToInt(byte n) {
        // The mask drops sign extension: (byte)-1 gives 255, and (byte)127 stays 127.
        return n & 0xFF;
    }

    public static short unsignedByteToShort(byte n) {
        return (short) (n & 0xFF);
    }

    public static long unsignedByteToLong(byte n) {
        return n & 0xFFL;
    }

    public static int unsignedShortToInt(short n) {
        return n & 0xFFFF;
    }

    public static long unsignedShortToLong(short n) {
        return n & 0xFFFFL;
    }

    public static long unsignedIntToLong(int n) {
        // The L suffix keeps the mask 64-bit. An int 0xFFFFFFFF would be -1 and would keep the
        // sign extension. For example, -1 gives 4294967295.
        return n & 0xFFFFFFFFL;
    }

    // Narrowing casts from floating-point types
    public static byte doubleToByte(double n) {
        // Java narrows double to byte through int: 300.7 becomes 300, whose low 8 bits give 44.
        // NaN gives 0.
        return (byte) n;
    }

    public static short doubleToShort(double n) {
        return (short) n;
    }

    public static int doubleToInt(double n) {
        // Casts to int and long saturate at MIN_VALUE or MAX_VALUE, and NaN gives 0.
        return (int) n;
    }

    public static long doubleToLong(double n) {
        return (long) n;
    }

    public static byte floatToByte(float n) {
        return (byte) n;
    }

    public static short floatToShort(float n) {
        return (short) n;
    }

    public static int floatToInt(float n) {
        return (int) n;
    }

    public static long floatToLong(float n) {
        return (long) n;
    }

    // Low byte of a char as an unsigned value

    public static short charToShort(char n) {
        return (short) (n & 0xFF);
    }

    public static int charToUnsignedInt(char n) {
        return n & 0xFF;
    }

    public static long charToUnsignedLong(char n) {
        return n & 0xFFL;
    }

    // Unsigned value as BigInteger
    private static BigInteger toUnsignedBigInteger(long n) {
        // A non-negative long already equals its unsigned value.
        if (n >= 0)
            return BigInteger.valueOf(n);
        else {
            // A negative n has its top bit set. It is split into 32-bit halves, each read
            // unsigned, and recombined as upper*2^32+lower. n = -1 gives 4294967295*2^32 +
            // 4294967295 = 18446744073709551615.
            int upper = (int) (n >>> 32);
            int lower = (int) n;

            return (BigInteger.valueOf(ByteUtils.unsignedIntToLong(upper)).shiftLeft(32)).
                add(BigInteger.valueOf(ByteUtils.unsignedIntToLong(lower)));
        }
    }
}
