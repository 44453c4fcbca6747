/*
 * Chooses which permission lists apply to the current device from a JSON rule file and hands them
 * to a callback on the main thread. loadNecessaryPermissions reads the file on AsyncTask's thread
 * pool, preferring a copy in external storage over the bundled asset, and parses it with Gson.
 * Match items are tried in order, and the first one whose features all pass the rom, model and SDK
 * checks supplies the lists under the keys permission and allpermission. A file that can't be
 * read, no match, or any exception gives an empty Optional.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.function.Consumer;
import com.google.gson.Gson;
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils;
import com.test.rommatch.entity.FeatureItem;
import com.test.rommatch.entity.MatchItem;
import com.test.rommatch.entity.PermissionConfig;
import com.test.rommatch.util.DeviceFlagHelper;
import com.test.rommatch.util.PermissionListHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PermissionConfigLoader {

    /**
     * A null item counts as a match. Feature keys other than rom, ro.product.model and SDK_INT are
     * skipped, so an item made only of unknown keys matches every device.
     */
    private static boolean matchesAllFeatures(MatchItem matchItem) {
        if (matchItem == null) {
            return true;
        }
        for (FeatureItem f : matchItem.getFeature_items()) {
            switch (f.getKey()) {
                case "rom":
                    if (!checkRomFeature(f)) {
                        return false;
                    }
                    break;
                case "ro.product.model":
                    if (!checkModelFeature(f)) {
                        return false;
                    }
                    break;
                case "SDK_INT":
                    if (!checkSdkFeature(f)) {
                        return false;
                    }
                    break;
            }
        }
        return true;
    }

    private static boolean checkRomFeature(FeatureItem f) {
        String key = f.getKey();
        String value = f.getValue();
        String condition = f.getCondition();
        // Switching on a null condition throws NullPointerException, which reaches the catch in
        // loadNecessaryPermissions. An unknown condition returns false.
        switch (condition) {
            case "equals":
                return DeviceFlagHelper.checkFlag(value);
            case "contains": {
                // The condition matches when any comma-separated entry passes checkFlag. Entries
                // are not trimmed, so in "a, b" the second entry is " b" with a leading space.
                String[] array = value.split(",");
                if (array != null) {
                    List<String> list = Arrays.asList(array);
                    if (list != null) {
                        for (String s : list) {
                            if (DeviceFlagHelper.checkFlag(s)) {
                                return true;
                            }
                        }
                    }
                }
            }
            break;
            case "ne":
                return !DeviceFlagHelper.checkFlag(value);
        }
        return false;
    }

    private static boolean checkModelFeature(FeatureItem f) {
        String key = f.getKey();
        String value = f.getValue();
        String condition = f.getCondition();
        String model = DeviceUtils.getModel();
        switch (condition) {
            case "equals":
                return TextUtils.equals(value, model);
            case "contains": {
                String[] array = value.split(",");
                if (array != null) {
                    List<String> list = Arrays.asList(array);
                    if (list != null) {
                        // Each comma-separated entry is compared with the whole model string,
                        // exactly and case-sensitively, not as a substring.
                        if (list.contains(model)) {
                            return true;
                        }
                    }
                }
            }
            break;
            case "ne":
                return !TextUtils.equals(value, model);
        }
        return false;
    }

    private static boolean checkSdkFeature(FeatureItem f) {
        String key = f.getKey();
        String value = f.getValue();
        String condition = f.getCondition();
        int sdkInt = DeviceUtils.getSdkInt();
        switch (condition) {
            case "equals":
                // equals compares text, so a value of "028" never matches SDK 28, while the
                // numeric conditions parse the value first.
                return TextUtils.equals(value, String.valueOf(sdkInt));
            case "ne":
                // Integer.valueOf throws NumberFormatException on a non-numeric value, which also
                // ends in an empty result. For example, with value 26 on an SDK 28 device, less
                // and le give false, and greater, ge and ne give true.
                return sdkInt != Integer.valueOf(value);
            case "less":
                return sdkInt < Integer.valueOf(value);
            case "greater":
                return sdkInt > Integer.valueOf(value);
            case "le":
                return sdkInt <= Integer.valueOf(value);
            case "ge":
                return sdkInt >= Integer.valueOf(value);
            case "contains": {
                String[] array = value.split(",");
                if (array != null) {
                    List<String> list = Arrays.asList(array);
                    if (list != null) {
                        if (list.contains(String.valueOf(sdkInt))) {
                            return true;
                        }
                    }
                }
            }
        }
        // contains is the last case, so a miss falls through to this false.
        return false;
    }

    public static void loadNecessaryPermissions(Context context, Consumer<Optional<Map<String, List<Integer>>>> callback) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            try {
                InputStream inputStream = null;
                // a config on external storage takes precedence over the bundled asset
                if (PermissionListHelper.checkPermission("android.permission.READ_EXTERNAL_STORAGE", context)) {
                    // This file is read only when the storage permission is granted and the file
                    // exists and can be read. Otherwise the asset of the same name is opened, and
                    // if that asset is missing, open throws and control goes to the catch.
                    File file = new File(AccessibilityUtils.getStorageDir(), "necessary_permission_config.json");
                    if (file.exists() && file.canRead()) {
                        inputStream = new FileInputStream(file);
                    }
                }

                if (inputStream == null) {
                    AssetManager manager = context.getAssets();
                    if (manager != null) {
                        inputStream = manager.open("necessary_permission_config.json");
                    }
                }
                if (inputStream == null && callback != null) {
                    HandlerThreadUtils.postToMainThread(() -> {
                        callback.accept(Optional.empty());
                    });
                    return;
                }
                InputStreamReader reader = new InputStreamReader(inputStream);
                // Gson returns null for an empty stream, which skips straight to the empty result.
                PermissionConfig config = new Gson().fromJson(reader, PermissionConfig.class);
                Map<String, List<Integer>> permissionsMap = null;
                if (config != null) {
                    permissionsMap = new HashMap<>();
                    List<MatchItem> matchItemList = config.getMatch_items();
                    // Items are tried in file order and the loop returns at the first match, so a
                    // later item that also matches is never used. The map's values are whatever
                    // lists that item holds, possibly null.
                    for (MatchItem m : matchItemList) {
                        if (matchesAllFeatures(m)) {
                            permissionsMap.put("permission", m.getPermissions());
                            permissionsMap.put("allpermission", m.getAllpermissions());
                            if (callback != null) {
                                // The lambda needs an effectively final copy, since permissionsMap
                                // is reassigned above.
                                Map<String, List<Integer>> finalPermissionsMap = permissionsMap;
                                HandlerThreadUtils.postToMainThread(() -> {
                                    callback.accept(Optional.ofNullable(finalPermissionsMap));
                                });
                            }
                            return;
                        }
                    }
                }
                if (callback != null) {
                    HandlerThreadUtils.postToMainThread(() -> {
                        callback.accept(Optional.empty());
                    });
                }
            } catch (Exception e) {
                // Parse errors, a missing asset, non-numeric SDK values and null conditions all
                // land here and are reported as empty.
                e.printStackTrace();
                if (callback != null) {
                    HandlerThreadUtils.postToMainThread(() -> {
                        callback.accept(Optional.empty());
                    });
                }
            }
        });

    }
}
