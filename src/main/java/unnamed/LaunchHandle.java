package unnamed;

import android.content.Context;

public interface LaunchHandle {
    /**
     * Set the LaunchHandle that follows this one, forming a chain
     * of handles.
     * @param handle the LaunchHandle that follows this one.
     */
    void setNextLaunchHandle(LaunchHandle handle);

    /**
     * Get the next LaunchHandle, if one has been set.
     * @return The next LaunchHandle or null if no handle has been set.
     */
    LaunchHandle getNextLaunchHandle();

    /**
     * Handle a launch.
     * @param context The current context
     */
    boolean doLaunch(Context context, String error);
}
