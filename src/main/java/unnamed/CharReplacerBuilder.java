package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;
import com.google.common.escape.CharEscaper;
import com.google.common.escape.Escaper;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.HashMap;
import java.util.Map;

/** A builder of escapers that map single characters to replacement strings. */
@Beta
@GwtCompatible
public final class CharReplacerBuilder {
    private final Map<Character, String> replacementMap = new HashMap<Character, String>();
    private int maxChar = -1;

    public CharReplacerBuilder() {}

    /**
     * Associates all of the specified characters with the specified substitute string.
     *
     * @param chars the characters to associate with the substitute
     * @param replacement the string that should replace each occurrence of the characters
     * @return this {@code CharReplacerBuilder} instance (for chaining)
     */
    @CanIgnoreReturnValue
    public CharReplacerBuilder addReplacements(char[] chars, String replacement) {
        Preconditions.checkNotNull(replacement);
        for (char c : chars) {
            addReplacement(c, replacement);
        }
        return this;
    }

    /**
     * Returns a new escaper constructed with the substitutions specified previously.
     *
     * @return a new {@code Escaper} instance
     */
    public Escaper build() {
        return new ArrayCharEscaper(this.toArray());
    }

    /** An escaper that looks up replacements in an array indexed by character. */
    private static class ArrayCharEscaper extends CharEscaper {

        private final char[][] replacements;
        private final int replacementsLength;

        ArrayCharEscaper(char[][] replacements) {
            this.replacements = replacements;
            this.replacementsLength = replacements.length;
        }

        @Override
        public String escape(String s) {
            int slen = s.length();
            for (int index = 0; index < slen; index++) {
                char c = s.charAt(index);
                if (c < replacements.length && replacements[c] != null) {
                    return escapeSlow(s, index);
                }
            }
            return s;
        }

        @Override
        protected char[] escape(char c) {
            return c < replacementsLength ? replacements[c] : null;
        }
    }

    /**
     * Returns a new {@code char[][]} based on the current configuration of this builder.
     */
    public char[][] toArray() {
        char[][] result = new char[maxChar + 1][];
        for (Map.Entry<Character, String> entry : replacementMap.entrySet()) {
            result[entry.getKey()] = entry.getValue().toCharArray();
        }
        return result;
    }

    /**
     * Associates the specified replacement character with the specified substitute string.
     *
     * @param c the character to replace
     * @param replacement the string to append to the output when the character is encountered
     * @return this {@code CharReplacerBuilder} instance (for chaining)
     */
    @CanIgnoreReturnValue
    public CharReplacerBuilder addReplacement(char c, String replacement) {
        replacementMap.put(c, Preconditions.checkNotNull(replacement));
        if (c > maxChar) {
            maxChar = c;
        }
        return this;
    }
}
