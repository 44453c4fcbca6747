package com.obraren.wifipro.application;

/**
 * The application named in the manifest: the start of the program.
 */
public class WifiProApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        com.obraren.tool.bucket.AppBootstrap.initialize(this, new AppStartConfig(this));
        unnamed.AppContextHolder.init(this);
        com.cm.base.infoc.base.KInfocClient.init(this);
    }
}
