package androidx.lifecycle.component;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

/**
 * Stand-in for the outside activity-proxy SDK's lifecycle interface: the shell activities
 * (com.sellatra.*) forward every lifecycle call to an implementation that the SDK would supply.
 * No implementation is in this build.
 */
public interface IActivityLifecycle {

    void setActivity(Activity activity);

    void finish();

    Resources getResources(Resources resources);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onAttachedToWindow();

    boolean onBackPressed();

    void onCreate(Bundle savedInstanceState);

    void onDestroy();

    void onDetachedFromWindow();

    void onNewIntent(Intent intent);

    void onPause();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onRestart();

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onResume();

    void onSaveInstanceState(Bundle outState);

    void onStart();

    void onStop();
}
