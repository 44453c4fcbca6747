/*
 * Trigger task that, when run, goes straight to the base class's proceed and lets ads through only
 * when the load state is both finished and loaded. Each failed check writes a debug log line and
 * returns false.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

final class ValidatedAdTask extends BaseTriggerAd {

    ValidatedAdTask(@NonNull PluginControl control) {
        super(control);
    }

    @Override
    public void execute() {
        proceed();
    }

    @Override
    protected boolean checkConditions(AdLoadState state) {
        // The finished check comes first, so a state that is still running is rejected before its
        // loaded flag is read.
        if (!state.isFinished()){
            LogUtils.logd(TAG, StringCipher.encrypt(""));
            return false;
        }
        if (!state.isLoaded()) {
            LogUtils.logd(TAG, StringCipher.encrypt(""));
            return false;
        }
        return true;
    }

    @Override
    protected String getTag() {
        return StringCipher.encrypt("");
    }
}
