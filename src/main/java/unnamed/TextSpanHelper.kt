/*
 * Adds styling spans (foreground color, absolute text size, underline) to the first occurrence of
 * a target substring in a SpannableStringBuilder, and also copies text without spans and parses
 * color strings with a fallback. Each span method changes the builder it is given and returns that
 * same builder, so calls can be chained on one builder.
 */
package unnamed

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import androidx.annotation.ColorInt
import com.obraren.app.StringCipher

object TextSpanHelper {

    @JvmStatic
    fun applyForegroundColor(builder: SpannableStringBuilder, targetText: String, colorString: String): SpannableStringBuilder {
        // Only the first match is styled, because indexOf returns the earliest position; later
        // repeats of targetText stay plain.
        if (!builder.contains(targetText) || colorString.isEmpty() || targetText.isEmpty()) {
            return builder
        }
        // The span covers [start, start + length) with exclusive ends, so text inserted at either
        // edge does not take on the color.
        builder.setSpan(
            ForegroundColorSpan(Color.parseColor(colorString)),
            builder.indexOf(targetText),
            builder.indexOf(targetText) + targetText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    @JvmStatic
    @Throws(Exception::class)
    fun applyAbsoluteSize(builder: SpannableStringBuilder, targetText: String, @ColorInt size: Int): SpannableStringBuilder {
        if (!builder.contains(targetText) || targetText.isEmpty()) {
            return builder
        }
        // The second argument true makes AbsoluteSizeSpan treat size as density-independent pixels
        // rather than raw pixels.
        builder.setSpan(
            AbsoluteSizeSpan(size, true),
            builder.indexOf(targetText),
            builder.indexOf(targetText) + targetText.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return builder
    }

    @JvmStatic
    fun copyWithoutSpans(source: CharSequence): SpannableStringBuilder {
        val builder = SpannableStringBuilder(source)
        // clearSpans removes the spans copied from source, so the result keeps the characters
        // without their styling.
        builder.clearSpans()
        return builder
    }

    @JvmStatic
    fun parseColorSafe(colorString: String): Int {
        return try {
            Color.parseColor(colorString)
        } catch (exception: Exception) {
            // If the given string cannot be parsed, a second parse is tried on a fixed string
            // produced by StringCipher.encrypt.
            Color.parseColor(StringCipher.encrypt(""))
        }
    }

    @JvmStatic
    fun addUnderline(builder: SpannableStringBuilder, targetText: String): SpannableStringBuilder {
        if (!builder.contains(targetText) || targetText.isEmpty()) {
            return builder
        }
        // A flags value of 0 is passed here, unlike the other span methods, which pass
        // SPAN_EXCLUSIVE_EXCLUSIVE.
        builder.setSpan(UnderlineSpan(), builder.indexOf(targetText), builder.indexOf(targetText) + targetText.length, 0)
        return builder
    }
}
