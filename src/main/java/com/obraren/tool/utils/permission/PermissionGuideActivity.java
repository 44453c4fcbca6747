/*
 * Shows a permission hint screen. launch() stores the caller's callback in a static field and
 * starts the screen with the hint and the permissions. When permissions are given, onCreate takes
 * the callback, asks for the permissions through PermissionX, reports the result and closes; with
 * no permissions the hint stays until it is tapped.
 */
package com.obraren.tool.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.obraren.tool.R;
import com.permissionx.guolindev.PermissionX;

import java.util.List;

/**
 * A screen that shows a hint on why permissions are needed. Opened by launch, it also requests
 * them and hands the result to the caller's callback, then closes; opened with the hint alone, a
 * tap closes it.
 */
public class PermissionGuideActivity extends AppCompatActivity {

    public static final String EXTRA_TIPS = "tips";
    public static final String EXTRA_PERMISSIONS = "permissions";

    /**
     * Lives between launch() and onCreate(), and only one launch can wait at a time: a second
     * launch before the screen opens replaces the callback.
     */
    private static PermissionCallback sCallback;

    public interface PermissionCallback {
        void onResult(boolean allGranted, List<String> permissions, List<String> deniedPermissions);
    }

    public static void launch(Activity activity, String tips, PermissionCallback callback,
                              String... permissions) {
        // Stored before the screen starts, because the callback cannot travel in the Intent.
        sCallback = callback;
        Intent intent = new Intent(activity, PermissionGuideActivity.class);
        intent.putExtra(EXTRA_TIPS, tips);
        // The varargs array travels as a string-array extra; with no permissions it is an empty
        // array.
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        setContentView(R.layout.coreui_activity_permission_guide);
        TextView tips = findViewById(R.id.coreui_permission_tips);
        tips.setText(getIntent().getStringExtra(EXTRA_TIPS));
        String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
        // An empty or missing list means the screen shows the hint only, and the callback is left
        // in place.
        if (permissions == null || permissions.length == 0) {
            tips.setOnClickListener(v -> finish());
            return;
        }
        // Taken and cleared at once, so the callback is reported at most once and a later opening
        // cannot reach an old one.
        final PermissionCallback callback = sCallback;
        sCallback = null;
        PermissionX.init(this)
                .permissions(permissions)
                .request((allGranted, grantedList, deniedList) -> {
                    if (callback != null) {
                        callback.onResult(allGranted, grantedList, deniedList);
                    }
                    // Closes after the result is handed on, even when there is no callback.
                    finish();
                });
    }
}
