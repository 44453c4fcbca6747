/*
 * Shows a countdown number in the held TextView by formatting the given count, and hides the view
 * once the count goes negative.
 */
package unnamed;

import android.widget.TextView;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.utils.common.ViewUtils;

/**
 * 倒计时实现类
 *
 */
public class CountTextRenderer extends CountdownTextHolder {

    public CountTextRenderer(TextView textView) {
        super(textView);
    }

    @Override
    public void render(int i) {
        TextView countTextView = getTextView();
        if (countTextView != null) {
            TextView textView = countTextView;
            // The format string comes from StringCipher and receives the count as its only
            // argument.
            String format = StringCipher.encrypt("FFFK");
            int second = i;
            textView.setText(String.format(format, second));
        }

        // A negative count is still written to the view first, then the view is hidden.
        if (i < 0) {
            ViewUtils.hide(countTextView);
        }
    }

}
