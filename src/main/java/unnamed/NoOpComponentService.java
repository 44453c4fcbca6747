/*
 * Implements IComponentService with bodies that do nothing. Every setter, handler registration and
 * both init overloads discard their arguments. Every boolean query returns false, and every String
 * or Application getter returns null. No state is kept, so a value passed to a setter is never
 * read back, and isInitialized stays false even after init is called. Callers can hold this object
 * in place of a working service, but they must handle the null results.
 */
package unnamed;

import android.app.Application;

import com.tt.union.IComponentService;

public class NoOpComponentService implements IComponentService {
    @Override
    public void setWriteLogFile(boolean enabled) {
    }

    @Override
    public void testPageResultReport() {
    }

    @Override
    public boolean isInitialized() {
        // Always false, since neither init overload records anything. Any caller that gates work
        // on this flag will skip that work.
        return false;
    }

    @Override
    public void registerCallbacks(Application application) {
    }

    @Override
    public void useCustomLockScreenStyle() {
    }

    @Override
    public void setSysShowFlowAD(boolean enabled) {
    }

    @Override
    public boolean isOAEnabled() {
        return false;
    }

    /**
     * Handlers passed here and to the other set...Handler methods are dropped, so this object
     * never calls any of them back.
     */
    @Override
    public void setShownCountHandler(IComponentService.IShownCountHandler iShownCountHandler) {
    }

    @Override
    public void setTestHandler(IComponentService.ITestHandler iTestHandler) {
    }

    @Override
    public void init(Application application, String firstArg, String secondArg, boolean flag) {
    }

    @Override
    public String getWallpaperServiceName() {
        // Returns null rather than an empty name, so callers must null-check the result before
        // using it as a service name.
        return null;
    }

    @Override
    public boolean isDoubleIntervalWhenWallpaperServiceAlive() {
        return false;
    }

    @Override
    public void setNewSceneOSEnable(boolean enabled) {
    }

    @Override
    public void setSysCloseOldStyle(boolean enabled) {
    }

    @Override
    public void setContentId(String contentId) {
    }

    @Override
    public void setIsDoubleDelayInitTime(boolean enabled) {
    }

    @Override
    public void updateTestMode(boolean testMode) {
    }

    @Override
    public void setAutoStartHandler(IComponentService.IAutoStartHandler iAutoStartHandler) {
    }

    @Override
    public boolean isSysShowSplashAd() {
        return false;
    }

    @Override
    public void setLogcatEnabled(boolean enabled) {
    }

    @Override
    public void requestConfigBySceneSdk() {
    }

    @Override
    public void setRandomUrlEnable(boolean enabled) {
    }

    @Override
    public void setTimeTaskHandler(IComponentService.ITimeTaskHandler iTimeTaskHandler) {
    }

    @Override
    public boolean isIsHalfTimes() {
        return false;
    }

    @Override
    public boolean isSysCloseOldStyle() {
        return false;
    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public String getContentId() {
        return null;
    }

    @Override
    public boolean canWriteLogFile() {
        return false;
    }

    @Override
    public String getVersion() {
        return null;
    }

    @Override
    public void setWallpaperServiceName(String serviceName) {
    }

    @Override
    public void setIsHalfTimes(boolean enabled) {
    }

    @Override
    public Application getApplication() {
        // No Application is stored even when registerCallbacks or init receives one, so this
        // returns null.
        return null;
    }

    @Override
    public boolean isNewSceneOSEnable() {
        return false;
    }

    @Override
    public void setSysShowSplashAd(boolean enabled) {
    }

    @Override
    public void setOAEnabled(boolean enabled) {
    }

    @Override
    public void init(Application application, String firstArg, String secondArg, String thirdArg, boolean flag) {
    }

    @Override
    public boolean isSysShowFlowAD() {
        return false;
    }

    @Override
    public boolean isDoubleDelayInitTime() {
        return false;
    }

    @Override
    public void setIsDoubleIntervalWhenWallpaperServiceAlive(boolean enabled) {
    }
}
