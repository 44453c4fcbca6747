/*
 * Hosts a permission-fixing flow in three fragments, list, tips and process, stacked in one
 * container, and switches which is visible with hide and show transactions. onCreate reads either
 * a list of AutoPermission or a single permission id from the intent and builds the list fragment
 * from it. Fragments drive the activity through its public methods: showProcessFragment and
 * hideProcessFragment swap views, updatePercessEvent forwards events to the process fragment, and
 * back returns the id and a result flag to the caller. A static isResume flag keeps the foreground
 * state from the latest onResume or onPause.
 */
package com.test.rommatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.IntentKeys;
import com.test.rommatch.fragment.PermissionListFragment;
import com.test.rommatch.fragment.PermissionProcessFragment;
import com.test.rommatch.fragment.PermissionTipsFragment;
import com.test.rommatch.util.PreferenceStore;
import com.test.rommatch.util.SensorsTracker;
import com.test.rommatch.util.ToastUtil;
import com.test.rommatch.util.PermissionManager;

import java.util.ArrayList;

import unnamed.AccessibilityServiceManager;

public class PermissionListActivity extends AppCompatActivity {

    /**
     * Extra keys for the launch intent: a parcelable AutoPermission list or a single int id.
     */
    private static final String PERMISSION_LIST_KEY = "dataListKey";

    private static final String PERMISSION_ID_KEY = "dataIdKey";

    private static final String LIST_FRAGMENT_TAG = "permissionListFragment";

    private static final String TIPS_FRAGMENT_TAG = "permissionTipsFragment";

    private static final String PROCESS_FRAGMENT_TAG = "permissionProcessFragment";

    private PermissionTipsFragment mPermissionTipsFragment;

    private PermissionListFragment mPermissionListFragment;

    private PermissionProcessFragment mPermissionProcessFragment;

    private ArrayList<AutoPermission> mDataList = new ArrayList<>();

    private Runnable runnable;

    public static boolean isAutoToOnePermission = false;

    private boolean isStartRequstPermission = false;

    /**
     * Read from the "ignore" extra, default false.
     */
    private boolean ignoreLimmit;

    /**
     * Zero means no single permission; read only when the list extra is absent and returned by
     * back.
     */
    private int mSinglePermissionId = 0;

    /**
     * Always true by the time the list fragment is created.
     */
    private boolean autuStart;

    private static boolean isResume;

    public static boolean isResume() {
        return isResume;
    }

    /**
     * The result code is always RESULT_OK; success is carried in RESULT_FLAG, and the id is 0 when
     * the screen was started with a list.
     */
    public void back(boolean result) {
        Intent intent = new Intent();
        intent.putExtra(IntentKeys.PERMISSION_ID, mSinglePermissionId);
        intent.putExtra(IntentKeys.RESULT_FLAG, result);
        this.setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Every way of closing, including back and onBackPressed, calls onConnected and marks
     * PermissionManager initialized before finishing.
     */
    @Override
    public void finish() {
        AccessibilityServiceManager.getInstance().onConnected();
        PermissionManager.setInitialized(true);
        super.finish();


    }

    /**
     * Does nothing if the list fragment is null. After 500 ms it swaps back to the list only when
     * PreferenceStore's fix count is at least 2.
     */
    public void handleStartAutoPermission() {
        if (mPermissionListFragment != null) {
            mPermissionListFragment.resetAllState();
            mPermissionListFragment.onClickRepair();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PreferenceStore.getOnrKeyFixCount() >= 2) {
                        hideProcessFragment();
                    }
                }
            }, 500);

        }

    }

    public void hideProcessFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.show(mPermissionListFragment)
                .hide(mPermissionTipsFragment).hide(mPermissionProcessFragment);
        // commitAllowingStateLoss commits even after state is saved instead of throwing, but then
        // the visibility change may not survive a restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public boolean isIgnoreLimmit() {
        return ignoreLimmit;
    }

    @Override
    public void onBackPressed() {
        back(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_list);

        ignoreLimmit = getIntent().getBooleanExtra("ignore", false);
        // The list extra wins; the single id is read only when it is missing, default 0.
        ArrayList<AutoPermission> mSelectedDatas = getIntent().getParcelableArrayListExtra(PERMISSION_LIST_KEY);
        if (mSelectedDatas != null) {
            mDataList.clear();
            mDataList.addAll(mSelectedDatas);
        } else {
            mSinglePermissionId = getIntent().getIntExtra(PERMISSION_ID_KEY, 0);
        }
        autuStart = true;
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            mPermissionListFragment = (PermissionListFragment) fragmentManager.findFragmentByTag(LIST_FRAGMENT_TAG);
            mPermissionTipsFragment = (PermissionTipsFragment) fragmentManager.findFragmentByTag(TIPS_FRAGMENT_TAG);
            mPermissionProcessFragment = (PermissionProcessFragment) fragmentManager.findFragmentByTag(PROCESS_FRAGMENT_TAG);
        }
        // Null unless restored, so the three fragments are added only when none were restored.
        if (mPermissionListFragment == null) {
            // A nonzero id builds a single-permission fragment; otherwise the list, which may be
            // empty, is passed.
            if (mSinglePermissionId != 0) {
                mPermissionListFragment = PermissionListFragment.newInstance(mSinglePermissionId, autuStart);
            } else {
                mPermissionListFragment = PermissionListFragment.newInstance(mDataList, autuStart);
            }
            mPermissionTipsFragment = PermissionTipsFragment.newInstance(null, null);
            mPermissionProcessFragment = PermissionProcessFragment.newInstance(null, null);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.content_layout, mPermissionListFragment, LIST_FRAGMENT_TAG)
                    .add(R.id.content_layout, mPermissionTipsFragment, TIPS_FRAGMENT_TAG)
                    .add(R.id.content_layout, mPermissionProcessFragment, PROCESS_FRAGMENT_TAG);
            // Only the list fragment is visible at first.
            fragmentTransaction.show(mPermissionListFragment)
                    .hide(mPermissionProcessFragment).hide(mPermissionTipsFragment);
            fragmentTransaction.commitAllowingStateLoss();
        }

        // Runs on every onCreate, including recreation.
        SensorsTracker.trackPageView("权限设置", "");

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResume = false;


    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);


    }

    @Override
    protected void onResume() {
        super.onResume();

        isResume = true;

        // Calls ToastUtil.cancelScheduled each time the activity comes back to the foreground.
        ToastUtil.cancelScheduled();

    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    public void setRunnable(Runnable runnable) {
        this.runnable = runnable;
    }

    public void showProcessFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The reverse of hideProcessFragment: only the process fragment is visible.
        fragmentTransaction.hide(mPermissionListFragment)
                .hide(mPermissionTipsFragment).show(mPermissionProcessFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void startRequstPermission() {
        isStartRequstPermission = true;

    }

    /**
     * Events are dropped while the process fragment is null.
     */
    public void updatePercessEvent(int type, int action) {
        if (mPermissionProcessFragment != null) {
            mPermissionProcessFragment.onPermissionEvent(type, action);
        }
    }
}
