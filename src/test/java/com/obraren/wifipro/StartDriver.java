/*
 * Runs as a test but works as a walk-through of app start. It installs the manifest's content
 * providers, then repeatedly builds the activity the current intent names, dumps its views and
 * saves a screenshot. It accepts any showing alert dialog or permission request, then moves to the
 * next activity that screen started. The loop carries the next intent from screen to screen and
 * stops after eight screens, on a class not in the build, on an intent without a component, or
 * when a screen starts nothing.
 */
package com.obraren.wifipro;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): plays the host. Creates the manifest's Application and providers, launches the
 * launcher activity, follows the activities that each screen starts, prints each screen's view tree
 * with its texts and writes a PNG of it under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartDriver {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // A device creates the manifest's providers before the Application; Robolectric doesn't: the host does.
        for (ProviderInfo provider : app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            // Class.forName needs the provider class on the test classpath; a missing one throws
            // and ends the run.
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
            System.out.println("Provider: " + provider.name);
        }
        // Printed once, so the lifecycle state before the first screen can be compared with the
        // per-screen values.
        System.out.println("Process lifecycle: " + ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The path is relative to the working directory, and mkdirs leaves an existing folder as
        // it is.
        File dir = new File("target/screens");
        dir.mkdirs();
        // At most eight screens are visited. Each pass ends by replacing intent with the next one,
        // so a null intent ends the walk.
        for (int screen = 1; intent != null && screen <= 8; screen++) {
            String name = intent.getComponent().getClassName();
            Class<? extends Activity> type;
            try {
                // A target class outside the build ends the run quietly instead of failing the
                // test.
                type = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("Screen " + screen + ": " + name + " is not in the build yet");
                return;
            }
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Advances the main looper's clock by 3 seconds, running the tasks due within it, so
            // delayed start-up work shows in the dump.
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            System.out.println("Screen " + screen + ": " + name + (activity.isFinishing() ? " (finishing)" : "")
                    + ", process lifecycle: " + ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
            View root = activity.getWindow().getDecorView();
            print(root, "  ");
            // Files are named by screen number and class, for example 1-LaunchActivity.png.
            writePng(root, new File(dir, screen + "-" + type.getSimpleName() + ".png"));
            // A dialog on the screen (the privacy agreement): print it and press its positive button, as a user would.
            Dialog dialog = ShadowDialog.getLatestDialog();
            // getLatestDialog can return a dialog from an earlier screen, so only one that is
            // still showing is handled.
            if (dialog != null && dialog.isShowing()) {
                System.out.println("  Dialog on " + type.getSimpleName() + ":");
                print(dialog.getWindow().getDecorView(), "    ");
                // Only an AlertDialog has a positive button to press; other dialogs are printed
                // and left open.
                if (dialog instanceof AlertDialog) {
                    Button agree = ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE);
                    System.out.println("  -> pressed \"" + agree.getText() + "\"");
                    try {
                        agree.performClick();
                        // Lets the click's follow-up work run, so a failure in it lands in this
                        // catch.
                        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
                    } catch (RuntimeException e) {
                        // what runs after the agreement stops at a hidden value (README, "Hidden strings")
                        System.out.println("  stopped: " + e);
                        System.out.println("Starting again (the agreement is kept):");
                        intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                        // continue restarts from the launcher intent but still advances screen, so
                        // every restart uses up part of the eight-screen budget.
                        continue;
                    }
                }
            }
            // This is the activity the screen started, or null if it started none, which ends the
            // loop.
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
                // The system's permission screen: allow, as a user would.
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                System.out.println("  system permission screen -> allowed " + String.join(", ", request.requestedPermissions));
                shadowOf(app).grantPermissions(request.requestedPermissions);
                // A new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED, so
                // every permission is reported as granted.
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                        new int[request.requestedPermissions.length]);
                ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
                // Looks again for an activity started after the grant; it replaces the permission
                // intent.
                intent = shadowOf(activity).getNextStartedActivity();
            }
            // An intent without a component names no activity class, so the host cannot build it
            // and stops.
            if (intent != null && intent.getComponent() == null) {
                System.out.println("Screen " + (screen + 1) + ": system screen " + intent.getAction() + " (not in this host)");
                return;
            }
        }
    }

    private static void print(View view, String indent) {
        // Prints one line per view: class, resource id name, visibility tag and text. The
        // recursion below indents each level two more spaces.
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // getResourceEntryName throws for an id that is not a resource, and the catch
                // skips it.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code
            }
        }
        if (view.getVisibility() != View.VISIBLE) {
            // Only views that are not visible get a tag, gone or invisible.
            line.append(view.getVisibility() == View.GONE ? " [gone]" : " [invisible]");
        }
        // Empty texts are left off.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static void writePng(View root, File file) throws Exception {
        // A view that was never laid out has zero size, which createBitmap rejects, so it is first
        // measured and laid out at exactly 1080 by 1920.
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  -> " + file.getPath());
    }
}
