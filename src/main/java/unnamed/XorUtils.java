/*
 * Reads a stream to its end and XORs each byte with a repeating key.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * xor工具类
 *
 */
public class XorUtils {
    public static byte[] xorDecrypt(InputStream in, byte[] key) {
        try {
            ByteArrayOutputStream os = new ByteArrayOutputStream();

            int b;
            int count = 0;
            while((b = in.read()) != -1) {
                // The key repeats by position: with a 3-byte key, the fifth byte (count 4) uses
                // key[1].
                b = b ^ key[count++ % key.length];
                os.write(b);
            }

            return os.toByteArray();
        } catch (IOException e) {
            // A read failure returns null instead of partial output.
            return null;
        }
    }
}
