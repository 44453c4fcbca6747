/*
 * Escapes strings by looking up each char in a replacement table indexed by char code, and hands
 * any char outside the safe range to a subclass hook. escape(String) scans only until the first
 * char that needs escaping and passes that index to escapeSlow from CharEscaper. A string that
 * needs no escaping is returned as the same instance.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;

import java.util.Map;

@Beta
@GwtCompatible
public abstract class ArrayCharEscaper extends CharEscaper {

  private final char[][] replacements;

  private final int replacementsLength;

  private final char safeMin;

  private final char safeMax;

  protected ArrayCharEscaper(Map<Character, String> replacementMap, char safeMin, char safeMax) {
    this(CharTable.fromMap(replacementMap), safeMin, safeMax);
  }

  protected ArrayCharEscaper(CharTable table, char safeMin, char safeMax) {
    Preconditions.checkNotNull(table);
    // Table rows are indexed by char value, so replacementsLength bounds every lookup and chars at
    // or past it can only be judged by the safe range.
    this.replacements = table.getTable();
    this.replacementsLength = replacements.length;
    if (safeMax < safeMin) {
      // Empty safe range: every character is treated as unsafe
      safeMax = (char) 0;
      safeMin = (char) -1;
    }
    this.safeMin = safeMin;
    this.safeMax = safeMax;
  }

  @Override
  public final String escape(String s) {
    Preconditions.checkNotNull(s);
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      // A char needs escaping if it has a table entry or lies outside the safe range; with safeMin
      // 'a' and safeMax 'z', input "ab1" switches to escapeSlow at index 2.
      if ((c < replacementsLength && replacements[c] != null)
          || c > safeMax
          || c < safeMin) {
        return escapeSlow(s, i);
      }
    }
    return s;
  }

  @Override
  protected final char[] escape(char c) {
    if (c < replacementsLength) {
      char[] chars = replacements[c];
      if (chars != null) {
        return chars;
      }
    }
    // A table entry wins over the range test; an in-range char with no entry returns null, meaning
    // it stays unchanged.
    return (c >= safeMin && c <= safeMax) ? null : escapeUnsafe(c);
  }

  protected abstract char[] escapeUnsafe(char c);
}
