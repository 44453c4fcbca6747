/*
 * Holds the parts of an Intent (package, class, action, data URI, MIME type and one key=value
 * extra) and builds the Intent from them in toIntent. An explicit component is set only when there
 * is no action and a class name exists. On Android P and later on EMUI, a class name ending in
 * StartupAppControlActivity is swapped for a different system-manager activity. The extra is split
 * at the first '=' and added only when both sides are non-empty; mimeType is stored but toIntent
 * does not apply it.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.test.rommatch.util.DeviceFlagHelper;

public class ComponentIntentInfo implements Cloneable {
    private String packageName;
    private String className;
    private String action;
    private String mimeType;
    private String dataUri;
    private String extraKeyValue;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getClassName() {
        return className;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public void setDataUri(String dataUri) {
        this.dataUri = dataUri;
    }

    public String getDataUri() {
        return dataUri;
    }

    public void setExtraKeyValue(String extraKeyValue) {
        this.extraKeyValue = extraKeyValue;
    }

    public String getExtraKeyValue() {
        return extraKeyValue;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }


    /**
     * The package is set in every case, so an action-based Intent is still limited to packageName.
     * With both action and className null, the Intent carries only the package, plus data and
     * extra when present.
     */
    public Intent toIntent() {
        Intent intent = new Intent(action);
        if (action == null && className != null) {
            intent.setComponent(new ComponentName(packageName, resolveActivityClass(className)));
        }
        intent.setPackage(packageName);
        if (dataUri != null) {
            intent.setData(Uri.parse(dataUri));
        }
        applyExtra(intent);
        return intent;
    }

    /**
     * 在 API 28 及以上的 EMUI 上，把自启动管理页替换为普通应用列表页
     */
    private String resolveActivityClass(String className) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (DeviceFlagHelper.isEmui()) {
                if (className.endsWith("StartupAppControlActivity")) {
                    return "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity";
                }
            }
        }
        return className;
    }


    /**
     * Shallow copy; since every field is an immutable String, setting a field on the copy leaves
     * the original unchanged.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            o = this;
        }
        return o;
    }

    /**
     * Example: "from=guide" gives key "from" and value "guide", and "a=b=c" gives key "a" and
     * value "b=c", because only the first '=' splits. With no '=' the key comes back empty, so
     * putExtra is skipped.
     */
    public void applyExtra(Intent intent) {
        if (extraKeyValue == null || extraKeyValue.isEmpty()) {
            return;
        }
        String key = extractExtraKey();
        String value = extractExtraValue();
        if (key.isEmpty() || value.isEmpty()) {
            return;
        }
        intent.putExtra(key, value);
    }

    /*************************************************
     *
     *
     * 私有的方法
     *
     *
     **************************************************/

    private String extractExtraValue() {
        // With no '=' indexOf returns -1, so the start is 0 and the whole string is returned.
        try {
            return extraKeyValue.substring(extraKeyValue.indexOf("=") + 1);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * With no '=' this becomes substring(0, -1), which throws; the catch turns that into an empty
     * key.
     */
    private String extractExtraKey() {
        try {
            return extraKeyValue.substring(0, extraKeyValue.indexOf("="));
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


}
