/*
 * Groups four AppModule implementations that share one PluginControl and forwards each lifecycle
 * call to all of them in turn.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class CompositeModule implements AppModule {

    /**
     * Insertion order fixes the order in which every lifecycle call reaches the modules; the
     * capacity of 4 matches the four modules added.
     */
    private final List<AppModule> modules = new ArrayList<>(4);

    public CompositeModule(@NonNull PluginControl pluginControl) {
        modules.add(new ValidatedAdTask(pluginControl));
        modules.add(new BroadcastTriggerAd(pluginControl));
        modules.add(new NetworkConnectTrigger(pluginControl));
        modules.add(new StorageModule(pluginControl));
    }

    @Override
    public void initialize(Context context) {
        // If a module throws, the loop stops and the modules after it miss the call; the same
        // holds for the other lifecycle methods.
        for (AppModule module : modules) {
            module.initialize(context);
        }
    }

    @Override
    public void start() {
        for (AppModule module : modules) {
            module.start();
        }
    }

    @Override
    public void pause() {
        for (AppModule module : modules) {
            module.pause();
        }
    }

    @Override
    public void release() {
        for (AppModule module : modules) {
            module.release();
        }
    }
}
