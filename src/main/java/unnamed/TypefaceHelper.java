/*
 * Static helpers that set a TextView's typeface or stroke weight; the private constructor keeps
 * the class from being instantiated.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Applies the app's text weights to a TextView, from the system's sans-serif family.
 */
public class TypefaceHelper {

    private TypefaceHelper() {
    }

    public static void applyRegular(TextView textView) {
        textView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
    }

    public static void applyMedium(TextView textView) {
        // Medium comes from the family name itself, with NORMAL style.
        textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
    }

    public static void applySemiBold(TextView textView) {
        // This is the same family and style as plain bold: sans-serif with Typeface.BOLD.
        textView.setTypeface(Typeface.create("sans-serif", Typeface.BOLD));
    }

    /**
     * Keeps the typeface and draws it thicker.
     */
    public static void applyFakeBold(TextView textView) {
        textView.getPaint().setFakeBoldText(true);
    }
}
