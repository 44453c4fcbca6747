/*
 * Turns a string into the decimal text of its hashCode.
 */
package unnamed;

public class HashCodeHasher implements StringDecoder2 {
    @Override
    public String decode(String original) {
        return String.valueOf(original.hashCode());
    }
}
