/*
 * Base splash activity. onCreate injects ARouter fields. A subclass then calls checkPrivacy, which
 * reads a stored flag and either goes on at once or shows a modal dialog. Agreeing stores the flag
 * before going on. afterPrivacy always calls loadAd first and then doSomethingAfterAuditRequest,
 * telling it whether the agreement came from an earlier start.
 */
package com.obraren.tool.launch;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.R;

/**
 * The splash screen's base: checkPrivacy asks for the privacy agreement once; after it (at once
 * when it was given before) loadAd and doSomethingAfterAuditRequest run. Refusing closes the app.
 */
public abstract class BaseLaunchActivity extends AppCompatActivity {

    private static final String PREFS = "base_launch";
    private static final String KEY_PRIVACY_AGREED = "privacy_agreed";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so ARouter-injected fields are set before a subclass continues
        // in its own onCreate.
        ARouter.getInstance().inject(this);
    }

    /**
     * Nothing here calls this; a subclass has to, or neither abstract hook runs.
     */
    protected void checkPrivacy() {
        final SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        if (prefs.getBoolean(KEY_PRIVACY_AGREED, false)) {
            afterPrivacy(true);
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.coreui_privacy_title)
                .setMessage(R.string.coreui_privacy_message)
                .setCancelable(false)
                .setPositiveButton(R.string.coreui_privacy_agree, (dialog, which) -> {
                    // Saved before the hooks run, so the next start skips the dialog even if the
                    // hooks fail.
                    prefs.edit().putBoolean(KEY_PRIVACY_AGREED, true).apply();
                    afterPrivacy(false);
                })
                .setNegativeButton(R.string.coreui_privacy_refuse, (dialog, which) -> finish())
                .show();
    }

    private void afterPrivacy(boolean isAutoAgree) {
        loadAd();
        doSomethingAfterAuditRequest(isAutoAgree);
    }

    /**
     * @param isAutoAgree true when the agreement was given on an earlier start
     */
    protected abstract void doSomethingAfterAuditRequest(boolean isAutoAgree);

    protected abstract void loadAd();
}
