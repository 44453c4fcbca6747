/*
 * Supplies an ActivityResultLauncher that starts Intents and receives their results.
 */
package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

public interface LauncherProvider {
    ActivityResultLauncher<Intent> getActivityResultLauncher();
}
