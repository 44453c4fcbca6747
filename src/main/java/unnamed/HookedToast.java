/*
 * Replaces the handler inside a Toast's internal helper object with a SafeHandler that wraps the
 * original. Both private fields are reached through reflection, and they are looked up once when
 * the class loads.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import com.obraren.app.StringCipher;

import java.lang.reflect.Field;

public class HookedToast extends Toast {

    public HookedToast(Context context) {
        super(context);
    }

    private static Field mTN;
    private static Field mHandlerField;

    static {
        // Lookup failures are swallowed and leave the fields null. In that case hook fails inside
        // its own try block and only prints the stack trace.
        try {
            mTN = Toast.class.getDeclaredField(StringCipher.encrypt(""));
            mTN.setAccessible(true);
            mHandlerField = mTN.getType().getDeclaredField(StringCipher.encrypt(""));
            mHandlerField.setAccessible(true);
        } catch (Exception e) {
        }
    }

    public static void hook(Toast toast) {
        try {
            Object tn = mTN.get(toast);
            Handler preHandler = (Handler) mHandlerField.get(tn);
            mHandlerField.set(tn, new SafeHandler(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
