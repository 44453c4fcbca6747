/*
 * Static Android helpers that start activities, check whether an intent resolves, open UTF-8
 * JsonReaders over files or assets, measure screen, status bar and navigation bar heights, and
 * read the Android ID. The navigation bar height is the real display height, read through
 * reflection, minus the visible height from getMetrics. getDeviceIdDigit builds on getAndroidId.
 * Most failures print a stack trace or are swallowed, and the method then returns null, 0, an
 * empty string or false instead of throwing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.JsonReader;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class AndroidUtils {

    /**
     * 打开Activity
     *
     * @param mContext 上下文
     * @param mCls     要打开的类
     */
    public static void startActivity(Context mContext, Class mCls, int fixType) {
        Intent mIntent = new Intent(mContext, mCls);
        // CLEAR_TOP finishes any activities above an existing instance of mCls in the task.
        // NEW_TASK lets a non-activity Context start it.
        mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The started activity reads the value back from the "fixtype" extra.
        mIntent.putExtra("fixtype", fixType);
        mContext.startActivity(mIntent);
    }

    /**
     * 处理startActivityForResult的安全方法
     *
     * @param activity    activity
     * @param intent      intent
     * @param requestCode request code
     * @return 总是返回true
     */
    public static boolean startActivityForResult(Activity activity, Intent intent, int requestCode) {
        // Only NullPointerException is caught, so other exceptions, such as a missing target
        // activity, reach the caller.
        try {
            activity.startActivityForResult(intent, requestCode);
            return true;
        } catch (NullPointerException e) {
            // 忽略空指针异常
        }
        return true;
    }

    public static boolean canResolveIntent(Context context, Intent intent) {
        if (intent == null) {
            return false;
        }

        // With flags 0, resolveActivity returns null when no activity matches, so false means
        // starting this intent would find no target.
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
        return resolveInfo != null;
    }

    public static JsonReader openJsonFile(File filePath, String fileName) {
        try {
            // Returns null when the file is missing or cannot be opened. The caller owns the
            // returned reader and closing it closes the file stream.
            File file = new File(filePath, fileName);
            if (!file.exists()) {
                return null;
            }
            return new JsonReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取屏幕的实际高度(包含底部的虚拟导航栏高度)
     *
     * @return 屏幕的实际高度
     */
    public static int getRealScreenHeight(Context activity) {
        int mRealHeight = 0;
        Display mDisplay = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        try {
            // If this reflective call fails, the height stays 0, and getNavigationBarHeight then
            // goes negative: for example, 0 - 2208 = -2208.
            Class.forName("android.view.Display").getMethod("getRealMetrics", DisplayMetrics.class).invoke(mDisplay, displayMetrics);
            mRealHeight = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mRealHeight;
    }

    /**
     * 获取android id
     */
    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        // An empty string is the result for a null context or when the lookup throws.
        String androidId = "";
        if (TextUtils.isEmpty(androidId)) {
            try {
                androidId = Settings.System.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                // 读取失败时返回空字符串
            }
        }
        return androidId;
    }

    /**
     * 取得设备id最后一位
     */
    public static int getDeviceIdDigit(Context context) {
        String androidId = getAndroidId(context);
        int idNum = 0;
        if (androidId != null && androidId.length() > 0) {
            try {
                // Parses the last character as a hex digit: for an ID ending in "f", the result is
                // 15. The range is 0 to 15, and a non-hex character leaves 0.
                idNum = Integer.parseInt(androidId.substring(androidId.length() - 1), 16);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return idNum;
    }

    public static JsonReader openJsonFileByPath(String filePath, String fileName) {
        try {
            // Same as openJsonFile, except that the directory is given as a path string.
            File file = new File(filePath, fileName);
            if (!file.exists()) {
                return null;
            }
            return new JsonReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取当前屏幕的虚拟导航栏高度
     *
     * @return 当前屏幕的虚拟导航栏高度
     */
    public static int getNavigationBarHeight(Context activity) {
        int mRealSize = getRealScreenHeight(activity);
        int mScreenSize = getScreenHeight(activity);
        // For example, a real height of 2340 and a visible height of 2208 give 132 px.
        return mRealSize - mScreenSize;
    }

    /**
     * 获取assets中json文件的reader
     */
    public static JsonReader openJsonAsset(Context context, String fileName) {
        AssetManager assetManager = context.getResources().getAssets();
        try {
            // A missing asset makes open throw, which is caught and gives null. The caller must
            // close the reader it receives.
            JsonReader jsonReader = new JsonReader(new InputStreamReader(
                    assetManager.open(fileName), "UTF-8"));
            return jsonReader;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 安全的StartActivity方法，以免出现非法的跳转请求而闪退
     */
    public static boolean safeStartActivity(Context context, Intent intent) {
        if (context == null || intent == null)
            return false;
        // Any exception from startActivity gives false instead of propagating.
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // 忽略跳转异常
        }
        return false;
    }

    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // getIdentifier returns 0 when the framework has no such dimen, so the result then stays
        // 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * 获取当前屏幕的可见高度(不包含底部的虚拟导航栏高度)
     *
     * @return 屏幕的可见区域的高度
     */
    public static int getScreenHeight(Context activity) {
        Object wm = activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) wm).getDefaultDisplay().getMetrics(dm);
        int mScreenHeight = dm.heightPixels;
        return mScreenHeight;
    }
}
