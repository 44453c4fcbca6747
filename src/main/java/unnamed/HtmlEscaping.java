package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;

/**
 * HTML escapers.
 */
@GwtCompatible
@Beta
public final class HtmlEscaping {
    private static final CharEscaper2 HTML_ESCAPER
            = UnicodeEscapers.newBuilder()
            .addEscape('"', "&quot;")
            .addEscape('\'', "&#39;")
            .addEscape('&', "&amp;")
            .addEscape('<', "&lt;")
            .addEscape('>', "&gt;").build();

    private HtmlEscaping() {

    }

    /**
     * Returns a {@link CharEscaper2} instance that escapes HTML. For example:
     * {@code "rock & roll!"} becomes {@code "rock &amp; roll!"}.
     */
    public static CharEscaper2 htmlEscaper() {
        return HTML_ESCAPER;
    }
}
