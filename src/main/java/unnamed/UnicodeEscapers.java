/*
 * Supplies escapers and adapts one escaper kind to another. A shared escaper returns its input
 * unchanged, and the Builder gathers its settings into an ArrayCharEscaper. toUnicodeEscaper lets
 * a per-char escaper handle full code points by escaping each UTF-16 surrogate separately. A null
 * char[] from an escaper means no change is needed, and the String helpers pass that null through.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.HashMap;
import java.util.Map;

@Beta
@GwtCompatible
public final class UnicodeEscapers {
  /**
   * Returns the input after a null check, and escape(char) returns null, so no char is ever
   * changed.
   */
  private static final CharEscaper2 standardEscaper =
      new CharEscaper() {
        @Override
        public String escape(String string) {
          return Preconditions.checkNotNull(string);
        }

        @Override
        protected char[] escape(char c) {
          return null;
        }
      };

  private UnicodeEscapers() {}

  public static CharEscaper2 getStandardEscaper() {
    return standardEscaper;
  }

  @Beta
  public static final class Builder {
    private final Map<Character, String> replacementMap;
    private char safeMin;
    private char safeMax;
    private String safeChars;

    private Builder() {
      replacementMap = new HashMap<>();
      safeMin = (char) 0;
      safeMax = Character.MAX_VALUE;
      safeChars = null;
    }

    @CanIgnoreReturnValue
    public Builder setSafeChars(String safeChars) {
      this.safeChars = safeChars;
      return this;
    }

    @CanIgnoreReturnValue
    public Builder addReplacement(char c, String replacement) {
      // A null replacement fails at once; adding the same char again replaces its earlier entry.
      replacementMap.put(c, Preconditions.checkNotNull(replacement));
      return this;
    }

    @CanIgnoreReturnValue
    public Builder setSafeRange(char safeMin, char safeMax) {
      this.safeMin = safeMin;
      this.safeMax = safeMax;
      return this;
    }

    public CharEscaper2 build() {
      return new ArrayCharEscaper(replacementMap, safeMin, safeMax) {
        // Copied from safeChars when build runs, so later Builder calls don't affect it.
        // escapeUnsafe returns this same array for any char it is given, or null when no safe
        // characters were set.
        private final char[] safeCharsArray = safeChars != null
            ? safeChars.toCharArray()
            : null;
        @Override
        protected char[] escapeUnsafe(char c) {
          return safeCharsArray;
        }
      };
    }
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  public static String escapeCodePoint(UnicodeEscaper escaper, int cp) {
    return charsToString(escaper.escape(cp));
  }

  public static String escapeChar(CharEscaper escaper, char c) {
    return charsToString(escaper.escape(c));
  }

  private static String charsToString(char[] chars) {
    return chars == null ? null : new String(chars);
  }

  static UnicodeEscaper toUnicodeEscaper(CharEscaper2 escaper) {
    Preconditions.checkNotNull(escaper);
    // Returns an escaper that already handles code points as is, wraps a CharEscaper, and rejects
    // any other kind.
    if (escaper instanceof UnicodeEscaper) {
      return (UnicodeEscaper) escaper;
    } else if (escaper instanceof CharEscaper) {
      return createSupplementaryAware((CharEscaper) escaper);
    } else {
      throw new IllegalArgumentException(
          "Cannot create a UnicodeEscaper from: " + escaper.getClass().getName());
    }
  }

  private static UnicodeEscaper createSupplementaryAware(final CharEscaper escaper) {
    return new UnicodeEscaper() {
      @Override
      protected char[] escape(int cp) {
        // A code point below U+10000 fits in one char, so the wrapped escaper sees it directly.
        if (cp < Character.MIN_SUPPLEMENTARY_CODE_POINT) {
          return escaper.escape((char) cp);
        }
        final char[] surrogatePair = new char[2];
        Character.toChars(cp, surrogatePair, 0);
        char[] high = escaper.escape(surrogatePair[0]);
        char[] low = escaper.escape(surrogatePair[1]);
        // If neither surrogate needs escaping, null marks the code point as unchanged.
        if (high == null && low == null) {
          return null;
        }
        // A half that is not escaped takes one slot for its raw surrogate. For example, if only
        // the high half escapes to six chars, the result is 7 chars long: those six, then the
        // original low surrogate at index 6.
        final int highLen = (high != null) ? high.length : 1;
        final int lowLen = (low != null) ? low.length : 1;
        char[] dest = new char[highLen + lowLen];
        if (high != null) {
          for (int n = 0; n < high.length; ++n) {
            dest[n] = high[n];
          }
        } else {
          dest[0] = surrogatePair[0];
        }
        if (low != null) {
          for (int n = 0; n < low.length; ++n) {
            dest[highLen + n] = low[n];
          }
        } else {
          dest[highLen] = surrogatePair[1];
        }
        return dest;
      }
    };
  }
}
