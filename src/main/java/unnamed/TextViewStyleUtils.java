/*
 * Applies the app's number font or a faux-bold title look to a TextView, and does nothing for a
 * null view.
 */
package unnamed;

import android.graphics.Typeface;
import android.widget.TextView;

public class TextViewStyleUtils {

    private static final String NUMBER_FONT = "fonts/DIN-Alternate-Bold.ttf";

    /**
     * Numbers are shown in the app's number font.
     */
    public static void applyNumberStyle(TextView textView) {
        if (textView == null) {
            return;
        }
        textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), NUMBER_FONT));
    }

    /**
     * Titles are bold.
     */
    public static void applyTitleStyle(TextView textView) {
        if (textView == null) {
            return;
        }
        // Fake bold thickens the strokes of whatever typeface is already set, so it stacks with
        // applyNumberStyle when both run.
        textView.getPaint().setFakeBoldText(true);
    }
}
