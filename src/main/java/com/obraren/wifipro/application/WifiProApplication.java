package com.obraren.wifipro.application;

/**
 * The application named in the manifest: the start of the program.
 */
public class WifiProApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
