package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;
import com.google.common.escape.Escaper;
import com.google.common.escape.Escapers;

/**
 * HTML escapers.
 */
@GwtCompatible
@Beta
public final class HtmlEscaping {
    private static final Escaper HTML_ESCAPER
            = Escapers.builder()
            .addEscape('"', "&quot;")
            .addEscape('\'', "&#39;")
            .addEscape('&', "&amp;")
            .addEscape('<', "&lt;")
            .addEscape('>', "&gt;").build();

    private HtmlEscaping() {

    }

    /**
     * Returns a {@link Escaper} instance that escapes HTML. For example:
     * {@code "rock & roll!"} becomes {@code "rock &amp; roll!"}.
     */
    public static Escaper htmlEscaper() {
        return HTML_ESCAPER;
    }
}
