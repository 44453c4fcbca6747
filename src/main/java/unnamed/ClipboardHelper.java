/*
 * Plain-text clipboard helpers over ClipboardManager: writing replaces the primary clip, and
 * reading returns the first item's text or null.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardHelper {
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is only a description of the clip; the reader here uses only the text.
        ClipData clip = ClipData.newPlainText("Label", text);
        // Without the clipboard service the copy does nothing and reports nothing.
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
    }

    public static String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return null;
        }

        ClipData clip = clipboard.getPrimaryClip();
        // Only the first item is read; null means no service, no clip or no text.
        if (clip != null && clip.getItemCount() > 0) {
            ClipData.Item item = clip.getItemAt(0);
            // items holding only a URI or an intent have no text
            if (item != null && item.getText() != null) {
                return item.getText().toString();
            }
        }
        return null;
    }
}
