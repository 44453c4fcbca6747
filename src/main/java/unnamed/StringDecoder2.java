/*
 * Single-method contract turning one input string into its decoded form.
 */
package unnamed;

public interface StringDecoder2 {
    String decode(String input);
}
