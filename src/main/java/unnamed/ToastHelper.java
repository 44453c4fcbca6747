/*
 * Looks up the host app's label and icon through PackageManager and shows one reused custom toast
 * built from the permission-guide layout. The toast is filled with a message, the app name and the
 * app icon, and every context comes from PermissionManager. The first call to showToast builds the
 * toast and keeps it in a static field. Later calls only replace the message text and show it
 * again.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.test.rommatch.R;
import com.test.rommatch.util.DisplayUtils;
import com.test.rommatch.util.PermissionManager;

public class ToastHelper {
    /**
     * Built once and then shared by all showToast calls. The app name, icon and second tip line
     * are set only when it is first built.
     */
    private static Toast toast;

    /**
     * Returns null for null arguments or on any lookup failure, such as an unknown package. A
     * label that is a CharSequence but not a String fails the cast, which is also caught and
     * returns null.
     */
    public static String getAppName(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            return (String) packageManager.getApplicationLabel(appInfo);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void showToast(String msg)
    {
        if(toast==null)
        {
            View layout = LayoutInflater.from(PermissionManager.getInstance().getContext()).inflate(R.layout.activity_permission_guide, null);

            final String appName = getAppName(PermissionManager.getInstance().getContext(), PermissionManager.getInstance().getContext().getPackageName());
            final Drawable appIcon = getAppIcon(PermissionManager.getInstance().getContext(), PermissionManager.getInstance().getContext().getPackageName());

            TextView tipsTV = (TextView)layout.findViewById(R.id.tips_tv1);
            TextView tipsTV2 = (TextView)layout.findViewById(R.id.tips_tv2);
            TextView appNameTV = (TextView)layout.findViewById(R.id.app_name_tv);
            ImageView icon = (ImageView)layout.findViewById(R.id.app_icon_iv);

            tipsTV.setText(msg);
            // The second tip line is cleared so that only the given message shows.
            tipsTV2.setText("");
            appNameTV.setText(appName);
            icon.setImageDrawable(appIcon);

            toast=new Toast(PermissionManager.getInstance().getContext());
            WindowManager windowManager=(WindowManager) PermissionManager.getInstance().getContext().getSystemService(Context.WINDOW_SERVICE);

            // Anchored to the bottom of the screen, raised 50dp converted to pixels.
            toast.setGravity(Gravity.BOTTOM, 0, DisplayUtils.dpToPx(50));
            toast.setDuration(Toast.LENGTH_LONG);
            toast.setView(layout);
            toast.show();

        }
        else
        {
            // Relies on getView returning the layout set when the toast was built, so only the
            // message text changes.
            TextView tipsTV = (TextView)toast.getView().findViewById(R.id.tips_tv1);
            tipsTV.setText(msg);
            toast.show();
        }

    }

    /**
     * Same null rules as getAppName, but it returns the icon Drawable.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        if (context == null || packageName == null) {
            return null;
        }

        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, 0);
            return appInfo.loadIcon(packageManager);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
