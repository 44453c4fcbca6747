/*
 * Base link of a chain of launch handlers. Each handler first tries to launch from the router data
 * itself, and otherwise passes the same data to the next handler.
 */
package unnamed;

import android.content.Context;

public abstract class AbstractLaunchHandler implements LaunchHandle {
    protected LaunchHandle nextHandler;

    @Override
    public boolean doLaunch(Context context, String routerData) {
        boolean result = tryLaunch(context, routerData);
        if (result) {
            return true;
        }

        // Without a next handler the chain ends here, and the whole call reports false.
        if (nextHandler != null) {
            return nextHandler.doLaunch(context, routerData);
        }

        return false;
    }

    /**
     * Return true only when this handler dealt with the data, because true stops the chain.
     */
    public abstract boolean tryLaunch(Context context, String routerData);

    @Override
    public LaunchHandle getNextLaunchHandle() {
        return nextHandler;
    }

    @Override
    public void setNextLaunchHandle(LaunchHandle nextLaunchHandle) {
        nextHandler = nextLaunchHandle;
    }
}
