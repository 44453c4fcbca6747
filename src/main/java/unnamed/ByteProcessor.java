package unnamed;

/**
 * Implement this interface to process a byte array.
 */
public interface ByteProcessor {

    byte[] process(byte[] bytes, int length);
}
