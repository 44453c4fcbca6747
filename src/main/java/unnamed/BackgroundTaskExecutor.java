/*
 * Only forwards to HandlerThreadUtils.runInBackground, so thread choice and task order follow that
 * helper.
 */
package unnamed;

/**
 * Runs a task off the main thread, on the app's shared background thread.
 */
public class BackgroundTaskExecutor {

    public static void execute(Runnable runnable) {
        HandlerThreadUtils.runInBackground(runnable);
    }
}
