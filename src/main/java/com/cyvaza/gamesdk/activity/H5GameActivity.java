/*
 * A thin shell that creates an H5GameService for itself and forwards touch, window, back,
 * permission and destroy events to it.
 */
package com.cyvaza.gamesdk.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.cyvaza.sdk.H5GameService;

/** The H5 game screen; its logic is H5GameService (started by H5GameService.startH5Activity). */
public class H5GameActivity extends AppCompatActivity {
    private H5GameService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        service = new H5GameService(this);
        service.start2(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // service is null until onCreate assigns it after super.onCreate, so calls arriving
        // earlier fall back to the default behaviour.
        return service == null ? super.dispatchTouchEvent(ev) : service.dispatchTouch(ev);
    }

    /**
     * Lets the service reach the default dispatch without going back through the override above.
     */
    public boolean superDispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public Window getWindow() {
        return service == null ? super.getWindow() : service.filterWindow(super.getWindow());
    }

    @Override
    public void onBackPressed() {
        // Back does not call super, so the activity is not finished here. exitGame(false) decides
        // what happens.
        service.exitGame(false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        service.onPermissionResult(grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skipped when onCreate never got as far as creating the service.
        if (service != null) {
            service.destroy();
        }
    }
}
