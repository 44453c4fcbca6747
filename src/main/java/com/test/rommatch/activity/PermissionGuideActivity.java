/*
 * Shows a bottom-anchored hint naming one permission and this app, meant to sit on top of a
 * settings screen. A caller passes the permission id through startPermissionGuideActivity.
 * onCreate then takes the title from PermissionListHelper.getPermissionById, and the app's name
 * and icon from ToastHelper.
 */
package com.test.rommatch.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.test.rommatch.R;
import com.test.rommatch.util.PermissionListHelper;

import unnamed.ToastHelper;

/**
 * The hint shown over a permission's settings page: which permission to turn on for this app.
 * A tap closes it.
 */
public class PermissionGuideActivity extends Activity {
    private static final String EXTRA_PERMISSION_ID = "permission_id";

    public static void startPermissionGuideActivity(int permissionId, Context context) {
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        intent.putExtra(EXTRA_PERMISSION_ID, permissionId);
        // NEW_TASK lets a non-Activity context, such as the application context, start this
        // screen; without the flag such a start fails.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_guide);
        getWindow().setGravity(Gravity.BOTTOM);
        // A missing extra reads as 0. If an id has no case in getPermissionById the title is null,
        // and the text view then shows nothing.
        int permissionId = getIntent().getIntExtra(EXTRA_PERMISSION_ID, 0);
        ((TextView) findViewById(R.id.tips_tv1)).setText(PermissionListHelper.getPermissionById(permissionId).getTitle());
        ((TextView) findViewById(R.id.app_name_tv)).setText(ToastHelper.getAppName(this, getPackageName()));
        ((ImageView) findViewById(R.id.app_icon_iv)).setImageDrawable(ToastHelper.getAppIcon(this, getPackageName()));
        // The listener is on the whole content view, so a tap anywhere on the hint closes it.
        findViewById(android.R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
