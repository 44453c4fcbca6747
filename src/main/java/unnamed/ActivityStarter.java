/*
 * Launches an activity from the given Context or, when the Context is null, from the top Activity
 * reported by ActivityUtils. The Class-based and Intent-based paths follow the same rule: a
 * non-Activity context adds FLAG_ACTIVITY_NEW_TASK, and a null context with no top Activity makes
 * the call do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ActivityUtils;

public class ActivityStarter {

    public static void startActivity(Context context, Class<?> cls) {
        if (context == null) {
            // A null context falls back to the top Activity, which can launch without NEW_TASK
            // because it is itself an Activity.
            Activity a = ActivityUtils.getTopActivity();
            if (a == null) {
                return;
            }
            Intent intent = new Intent(a, cls);
            a.startActivity(intent);
        } else {
            Intent intent = new Intent(context, cls);
            // Android refuses to start an activity from a non-Activity context unless the intent
            // carries NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    public static void startActivity(Class<?> cls) {
        startActivity(null, cls);
    }

    public static void startActivity(@NonNull Intent intent) {
        startActivity(null, intent);
    }

    public static void startActivity(Context context, @NonNull Intent intent) {
        if (context == null) {
            Activity a = ActivityUtils.getTopActivity();
            if (a == null) {
                return;
            }
            a.startActivity(intent);
        } else {
            // setFlags replaces every flag the caller already put on this Intent rather than
            // adding NEW_TASK to them.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
