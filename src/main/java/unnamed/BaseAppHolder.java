/*
 * Keeps the Application passed to init and returns it from both getters, once as the Application
 * and once as its Context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

public abstract class BaseAppHolder implements ApplicationProvider {

    protected Application mApplication;

    /**
     * Subclasses that override this must call super, otherwise both getters return null.
     */
    @CallSuper
    @Override
    public void init(Application app) {
        mApplication = app;
    }

    @Override
    public final Application getApplication() {
        return mApplication;
    }

    @Override
    public final Context getApplicationContext() {
        return mApplication;
    }
}
