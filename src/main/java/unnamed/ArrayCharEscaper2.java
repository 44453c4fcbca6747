/*
 * Escapes strings using a per-character replacement table plus a safe character range, with a
 * subclass hook for anything left over. A character is escaped when it has a table entry or falls
 * outside the safe range. escape scans for the first such character and hands the rest of the work
 * to escapeFrom. nextEscapeIndex applies the same test to find later escape points. getEscape
 * picks the table entry first, null for in-range characters, and lookupEscape otherwise.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;

import java.util.Map;

@Beta
@GwtCompatible
public abstract class ArrayCharEscaper2 extends UnicodeEscaper {
    private final char[][] replacements;
    private final int replacementsLength;

    // Safe character range, pre-join.
    private final int unsafeMin;
    private final int unsafeMax;

    // Safe character range, post-join.
    private final char safeMin;
    private final char safeMax;

    /**
     * Builds the table from the map, then runs the same range setup as the table-based
     * constructor.
     */
    protected ArrayCharEscaper2(Map<Character, String> replacementMap, int safeMin, int safeMax, String replacement) {
        this(CharTable.fromMap(replacementMap), safeMin, safeMax, replacement);
    }

    @Override
    public final String escape(String s) {
        com.google.common.base.Preconditions.checkNotNull(s);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            // This is the fast char-only test, using the clamped char bounds, so every surrogate
            // falls into the escaping path.
            if ((c < replacementsLength && replacements[c] != null) || c > safeMax ||
                    c < safeMin) {
                return escapeFrom(s, i);
            }
        }
        return s;
    }

    @Override
    protected final char[] getEscape(int c) {
        if (c < replacementsLength) {
            char[] chars = replacements[c];
            if (chars != null) {
                return chars;
            }
        }
        // Returning null means the character is written unchanged; the int bounds here are the
        // unclamped ones.
        if (c >= unsafeMin && c <= unsafeMax) {
            return null;
        }
        return lookupEscape(c);
    }

    /**
     * Escapes a character that has no table entry and lies outside the safe range.
     *
     * @param c 要被转义的字符
     */
    protected abstract char[] lookupEscape(int c);

    @Override
    protected final int nextEscapeIndex(CharSequence s, int start, int end) {
        int index = start;
        while (index < end) {
            char c = s.charAt(index);
            if ((c < replacementsLength && replacements[c] != null) || c > safeMax || c < safeMin) {
                break;
            }
            index++;
        }
        return index;
    }

    protected ArrayCharEscaper2(CharTable table, int safeMin, int safeMax, String replacement) {
        com.google.common.base.Preconditions.checkNotNull(table);
        this.replacements = table.getTable();
        this.replacementsLength = this.replacements.length;
        // An inverted range becomes empty: with min at Integer.MAX_VALUE and max at -1, no
        // character can satisfy min <= c <= max.
        if (safeMax < safeMin) {
            safeMax = -1;
            safeMin = Integer.MAX_VALUE;
        }
        this.unsafeMin = safeMin;
        this.unsafeMax = safeMax;
        // 55296 is the first surrogate code unit. A range starting there leaves the char bounds
        // empty (65535..0), so every char is escaped. Otherwise the maximum is clamped to 55295,
        // so a range of 32..126 stays 32..126.
        if (safeMin >= 55296) {
            this.safeMin = (char) 65535;
            this.safeMax = 0;
        } else {
            this.safeMin = (char) safeMin;
            this.safeMax = (char) Math.min(safeMax, 55295);
        }
    }
}
