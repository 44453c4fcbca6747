package com.obraren.wifipro.application;

/**
 * The application named in the manifest: the start of the program.
 */
public class WifiProApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        com.obraren.sceneadsdk.base.services.ServiceLocator.register(
                com.obraren.sceneadsdk.base.services.IModuleLSService.class, new com.zalvabex.sdk.LSModuleService());
        com.obraren.tool.bucket.AppBootstrap.initialize(this, new AppStartConfig(this));
        unnamed.AppContextHolder.init(this);
        // The app holds no content-source keys: the novel module stays uninitialised, the scene module starts.
        com.obraren.content.ContentSdk.init(this, new com.obraren.content.ContentParams(false,
                new com.obraren.content.ContentKeyConfig(null, null)));
        com.cm.base.infoc.base.KInfocClient.init(this);
        com.test.rommatch.util.PermissionManager.getInstance().init(this, null);
        com.zalvabex.sdk.LockScreenKt.init();
    }
}
