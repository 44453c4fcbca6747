/*
 * ActivityReadyListener that only logs the ready activity at info level under the SplashHandler
 * tag.
 */
package unnamed;

import android.app.Activity;

import com.obraren.sceneadsdk.base.utils.log.LogUtils;

/**
 * 启动页就绪时的处理（只记日志）
 */
public class SplashHandler implements ActivityReadyListener {

    @Override
    public void onActivityReady(Activity activity) {
        LogUtils.logi("SplashHandler", "splash ready: " + activity);
    }
}
