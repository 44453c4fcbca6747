/*
 * Walks a user through enabling a list of AutoPermission entries shown in a RecyclerView: it opens
 * the matching system settings screen and a guide activity, then asks or checks whether the
 * permission was turned on. The permission in progress is held in currentPermission, which
 * startPermissionSetting or launchPermissionSetting set and the dialog handlers clear, so
 * confirmPermission acts only between those calls. Confirmed answers are saved to PreferenceStore
 * by setPermissionSwitch and reported through SensorsTracker; updatePermissionStates re-checks
 * every entry and runs onFinished once none is left off.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.imusic.ringshow.accessibilitysuper.permissionfix.WindowStateChecker;
import com.imusic.ringshow.accessibilitysuper.util.PreferenceStore;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.DeviceFlagHelper;
import com.test.rommatch.util.PermissionManager;
import com.test.rommatch.util.SensorsTracker;

import java.util.ArrayList;
import java.util.Iterator;

public class PermissionSettingHelper {
    /**
     * Notified after entry states change so the list redraws.
     */
    private RecyclerView.Adapter adapter;
    private Activity activity;
    /**
     * Entry whose settings screen was last opened; null means no flow is pending, and both dialog
     * handlers then only record the click and return.
     */
    private AutoPermission currentPermission;
    private Fragment fragment;
    /**
     * Run by updatePermissionStates when no entry remains ungranted.
     */
    private Runnable onFinished;

    public PermissionSettingHelper(RecyclerView.Adapter adapter2, Fragment fragment2, Runnable runnable) {
        this.adapter = adapter2;
        this.fragment = fragment2;
        this.onFinished = runnable;
        // The activity is read from the fragment once, so the fragment should be attached when
        // this is built; otherwise activity stays null and confirmPermission never acts.
        this.activity = fragment2.getActivity();
    }


    /**
     * Tries the Huawei system manager's permission screen for this app's package; if that launch
     * throws, it falls back to PermissionManager's general settings intent.
     */
    private void openHuaweiManager() {
        try {
            Intent intent = new Intent();
            intent.setFlags(268435456);
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
            intent.putExtra("packageName", PermissionManager.getInstance().getContext().getPackageName());
            this.fragment.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            this.fragment.startActivity(PermissionManager.getInstance().buildSettingsIntent());
        }
    }

    /**
     * Positive-button handler: saves the switch as on, marks the matching list entry as state 1
     * and refreshes the adapter, reports the close, clears currentPermission and runs the caller's
     * runnable. Only types 1, 3, 31, 32 and 100 update an entry; any other type goes straight to
     * tracking. The click is passed to trackDialog on both exits.
     */
    @SensorsDataInstrumented
    private void onPermissionEnabled(ArrayList<AutoPermission> list, Runnable runnable, DialogInterface dialogInterface, int i) {
        if (this.currentPermission == null) {
            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
            return;
        }
        // Saved whatever the type; setPermissionSwitch writes nothing for types outside its five
        // keys.
        setPermissionSwitch(this.currentPermission.getPermissionType(), true);
        if (this.currentPermission.getPermissionType() == 1) {
            // Only the first entry of the matching type is updated and the loop then breaks, so a
            // duplicate of the same type keeps its old state.
            Iterator<AutoPermission> it = list.iterator();
            while (true) {
                if (it.hasNext()) {
                    AutoPermission next = it.next();
                    if (next.getPermissionType() == 1) {
                        next.setPermissionState(1);
                        this.adapter.notifyDataSetChanged();
                        break;
                    }
                } else {
                    break;
                }
            }
        } else if (this.currentPermission.getPermissionType() == 3) {
            Iterator<AutoPermission> it2 = list.iterator();
            while (true) {
                if (it2.hasNext()) {
                    AutoPermission next2 = it2.next();
                    if (next2.getPermissionType() == 3) {
                        next2.setPermissionState(1);
                        this.adapter.notifyDataSetChanged();
                        break;
                    }
                } else {
                    break;
                }
            }
        } else if (this.currentPermission.getPermissionType() == 31) {
            Iterator<AutoPermission> it3 = list.iterator();
            while (true) {
                if (it3.hasNext()) {
                    AutoPermission next3 = it3.next();
                    if (next3.getPermissionType() == 31) {
                        next3.setPermissionState(1);
                        this.adapter.notifyDataSetChanged();
                        break;
                    }
                } else {
                    break;
                }
            }
        } else if (this.currentPermission.getPermissionType() == 32) {
            Iterator<AutoPermission> it4 = list.iterator();
            while (true) {
                if (it4.hasNext()) {
                    AutoPermission next4 = it4.next();
                    if (next4.getPermissionType() == 32) {
                        next4.setPermissionState(1);
                        this.adapter.notifyDataSetChanged();
                        break;
                    }
                } else {
                    break;
                }
            }
        } else if (this.currentPermission.getPermissionType() == 100) {
            Iterator<AutoPermission> it5 = list.iterator();
            while (true) {
                if (it5.hasNext()) {
                    AutoPermission next5 = it5.next();
                    if (next5.getPermissionType() == 100) {
                        next5.setPermissionState(1);
                        this.adapter.notifyDataSetChanged();
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        // The reported flag reads currentPermission's own state, which reflects the update above
        // only when currentPermission is the same object as the matched list entry.
        SensorsTracker.trackOnetouchClose(this.currentPermission.getPermissionType(), this.currentPermission.getPermissionState() == 1);
        // Cleared before the runnable runs, so a new flow that the runnable starts through
        // startPermissions keeps its own currentPermission instead of having it wiped.
        this.currentPermission = null;
        runnable.run();
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }

    /**
     * Requires a non-null currentPermission, since the message is built from its type name; the
     * positive button leads to onPermissionEnabled with the list and runnable, the negative to
     * onPermissionDisabled.
     */
    private void showConfirmDialog(ArrayList<AutoPermission> arrayList, Runnable runnable) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setMessage("是否已开启[" + PermissionManager.getPermissionName(this.currentPermission.getPermissionType()) + "]权限？");
        builder.setPositiveButton("已经开启", (dialogInterface, i) -> onPermissionEnabled(arrayList, runnable, dialogInterface, i));
        builder.setNegativeButton("未开启", (dialogInterface, i) -> onPermissionDisabled(dialogInterface, i));
        builder.show();
    }

    /**
     * Negative-button handler: saves the switch as off and reports the close, but leaves list
     * entries untouched and does not run the caller's runnable, then clears currentPermission and
     * dismisses the dialog.
     */
    @SensorsDataInstrumented
    private void onPermissionDisabled(DialogInterface dialogInterface, int i) {
        if (this.currentPermission == null) {
            SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
            return;
        }
        setPermissionSwitch(this.currentPermission.getPermissionType(), false);
        SensorsTracker.trackOnetouchClose(this.currentPermission.getPermissionType(), this.currentPermission.getPermissionState() == 1);
        this.currentPermission = null;
        dialogInterface.dismiss();
        SensorsDataAutoTrackHelper.trackDialog(dialogInterface, i);
    }

    // 按权限类型保存开关状态
    public static void setPermissionSwitch(int i, boolean z) {
        if (i != 1) {
            if (i != 3) {
                if (i != 100) {
                    if (i != 31) {
                        if (i == 32) {
                            PreferenceStore.getInstance(PermissionManager.getInstance().getContext()).putBoolean("screen_lock_display", z);
                        }
                    } else {
                        PreferenceStore.getInstance(PermissionManager.getInstance().getContext()).putBoolean("write_system_setting", z);
                    }
                } else {
                    PreferenceStore.getInstance(PermissionManager.getInstance().getContext()).putBoolean("start_bg_activity", z);
                }
            } else {
                PreferenceStore.getInstance(PermissionManager.getInstance().getContext()).putBoolean("cm_permission_auto_start", z);
            }
        } else {
            PreferenceStore.getInstance(PermissionManager.getInstance().getContext()).putBoolean("float_window_permission", z);
        }
    }

    /**
     * Acts only on an entry not yet at state 1, recording it as currentPermission.
     * PermissionManager's intent for the type is tried first, falling back to general settings if
     * the launch throws; with no intent, Huawei devices get the vendor manager and others general
     * settings. In every branch the guide activity for the type is started after the settings
     * launch.
     */
    public void startPermissionSetting(AutoPermission autoPermission) {
        PermissionManager.setInitialized(true);
        Log.i("PermissionListFragment", "startPermissionSetting");
        if (autoPermission.getPermissionState() != 1) {
            this.currentPermission = autoPermission;
            Intent intentByType = PermissionManager.getInstance().getIntentByType(autoPermission.getPermissionType());
            if (intentByType != null) {
                try {
                    this.fragment.startActivity(intentByType);
                } catch (Exception unused) {
                    this.fragment.startActivity(PermissionManager.getInstance().buildSettingsIntent());
                }
            } else if (DeviceFlagHelper.isHuawei()) {
                openHuaweiManager();
            } else {
                this.fragment.startActivity(PermissionManager.getInstance().buildSettingsIntent());
            }
            PermissionGuideActivity.startPermissionGuideActivity(autoPermission.getPermissionType(), this.fragment.getActivity());
        }
    }

    /**
     * Does nothing unless the activity exists, is neither destroyed nor finishing, and a
     * permission is pending.
     */
    public void confirmPermission(ArrayList<AutoPermission> arrayList, Runnable runnable) {
        Activity activity2 = this.activity;
        if (activity2 != null && !activity2.isDestroyed() && !this.activity.isFinishing() && this.currentPermission != null) {
            // Status 3 is the value updatePermissionStates also treats as granted; here it only
            // reports the close, leaving currentPermission set and skipping both the dialog and
            // the runnable.
            if (WindowStateChecker.getPermissionStatus(this.activity, this.currentPermission.getPermissionType(), 2) == 3) {
                SensorsTracker.trackOnetouchClose(this.currentPermission.getPermissionType(), this.currentPermission.getPermissionState() == 1);
            } else {
                showConfirmDialog(arrayList, runnable);
            }
        }
    }

    /**
     * Returns true once it starts a flow, false for a null or empty list or when every entry is at
     * state 1. A one-entry list goes to launchPermissionSetting, which opens settings even for
     * state 1; longer lists start the first entry not at state 1. Example: states [1, 3, 3] start
     * the second entry, and [1] still launches its single entry.
     */
    public boolean startPermissions(ArrayList<AutoPermission> arrayList) {
        if (arrayList == null) {
            return false;
        }
        Iterator<AutoPermission> it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                return false;
            }
            AutoPermission next = it.next();
            if (arrayList.size() == 1) {
                launchPermissionSetting(next);
                return true;
            } else if (next.getPermissionState() != 1) {
                startPermissionSetting(next);
                return true;
            }
        }
    }

    /**
     * Same launch sequence as startPermissionSetting without the state check, so it always
     * replaces currentPermission and opens settings.
     */
    public void launchPermissionSetting(AutoPermission autoPermission) {
        PermissionManager.setInitialized(true);
        this.currentPermission = autoPermission;
        Intent intentByType = PermissionManager.getInstance().getIntentByType(autoPermission.getPermissionType());
        if (intentByType != null) {
            try {
                this.fragment.startActivity(intentByType);
            } catch (Exception unused) {
                this.fragment.startActivity(PermissionManager.getInstance().buildSettingsIntent());
            }
        } else if (DeviceFlagHelper.isHuawei()) {
            openHuaweiManager();
        } else {
            this.fragment.startActivity(PermissionManager.getInstance().buildSettingsIntent());
        }
        PermissionGuideActivity.startPermissionGuideActivity(autoPermission.getPermissionType(), this.fragment.getActivity());
    }

    public AutoPermission getCurrentPermission() {
        return this.currentPermission;
    }

    /**
     * Re-checks each entry with WindowStateChecker: status 3 sets state 1, any other status sets
     * state 3 and is counted. Returns how many are still off; at 0 onFinished runs before the
     * adapter refresh, which includes an empty list. Example: statuses [3, 2] give states [1, 3]
     * and return 1.
     */
    public int updatePermissionStates(ArrayList<AutoPermission> arrayList) {
        int i = 0;
        Iterator<AutoPermission> it = arrayList.iterator();
        while (it.hasNext()) {
            AutoPermission next = it.next();
            if (WindowStateChecker.getPermissionStatus(this.activity, next.getPermissionType(), 1) == 3) {
                next.setPermissionState(1);
            } else {
                i++;
                next.setPermissionState(3);
            }
        }
        if (i == 0) {
            this.onFinished.run();
        }
        this.adapter.notifyDataSetChanged();
        return i;
    }

    /**
     * Uses each entry's isGranted rather than the states set here; returns false at the first
     * entry not granted and true for an empty list.
     */
    public boolean areAllGranted(ArrayList<AutoPermission> arrayList) {
        Iterator<AutoPermission> it = arrayList.iterator();
        while (it.hasNext()) {
            if (!it.next().isGranted()) {
                return false;
            }
        }
        return true;
    }
}
