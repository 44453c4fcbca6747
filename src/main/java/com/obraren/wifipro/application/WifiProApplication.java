/*
 * Starts the app process by setting up the utility, ad, routing, bootstrap, module-service,
 * content, reporting, permission and lock-screen libraries in a fixed order on the main thread.
 * Route tables are fed to ARouter's LogisticsCenter by hand. Module services are registered one by
 * one after AppModuleService.init, so lookups through these registries depend on this method
 * having run. A reflective failure while loading routes aborts start-up with an
 * IllegalStateException.
 */
package com.obraren.wifipro.application;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;
import com.alibaba.android.arouter.routes.ARouter$$Root$$app;
import com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi;
import com.blankj.utilcode.util.Utils;
import com.cm.base.infoc.base.KInfocClient;
import com.obraren.app.AppBuildConfig;
import com.obraren.app.AppConstants;
import com.obraren.business.service.AppModuleService;
import com.obraren.business.service.buildconfig.IAppBuildConfig;
import com.obraren.business.service.clean.ICleanService;
import com.obraren.business.service.flash.IFlashService;
import com.obraren.business.service.main.IMainService;
import com.obraren.business.service.newuser.INewUserService;
import com.obraren.business.service.newuser.NewUserProcess;
import com.obraren.business.service.page.ICommonPageService;
import com.obraren.clean.shortvideo.CleanService;
import com.obraren.content.ContentKeyConfig;
import com.obraren.content.ContentParams;
import com.obraren.content.ContentSdk;
import com.obraren.flash.FlashService;
import com.obraren.idiomactivityservice.model.router.IdiomActivityService;
import com.obraren.main.MainActivity;
import com.obraren.main.MainService;
import com.obraren.page.CommonPageService;
import com.obraren.sceneadsdk.adcore.core.SceneAdParams;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.services.IModuleLSService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.tool.bucket.AppBootstrap;
import com.obraren.wifipro.application.observer.ApplicationObserver;
import com.test.rommatch.util.PermissionManager;
import com.zalvabex.sdk.LSModuleService;
import com.zalvabex.sdk.LockScreenKt;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppContextHolder;

/**
 * The application named in the manifest: the start of the program.
 */
public class WifiProApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // super.onCreate runs first, so whatever BaseApplication sets up is in place before any of
        // the steps below.
        super.onCreate();
        // On a device utilcode's own provider (merged manifest) does this before onCreate.
        Utils.init(this);
        // A single AppBuildConfig supplies the ad SDK's product id and channel, and the same
        // instance is later registered as IAppBuildConfig.
        AppBuildConfig buildConfig = new AppBuildConfig();
        // The channel is turned into text with String.valueOf whatever its type, and the debug
        // flag comes from AppConstants.debugMode.
        SceneAdSdk.init(this, new SceneAdParams()
                .setPrdid(buildConfig.PRODUCT_ID())
                .setAppPackageName(getPackageName())
                .setMainActivityClass(MainActivity.class)
                .setDebug(AppConstants.debugMode)
                .setChannel(String.valueOf(buildConfig.DEFAULT_CHANNEL())));
        // Routes are added before any module service is registered and before the bootstrap runs.
        addRouteTables();
        // The lock-screen module's service goes into the ad SDK's ServiceLocator under
        // IModuleLSService.
        ServiceLocator.register(IModuleLSService.class, new LSModuleService());
        // AppStartConfig keeps a reference to this application so it can answer the bootstrap's
        // later questions about version and launcher screen.
        AppBootstrap.initialize(this, new AppStartConfig(this));
        // The module services' class names are hidden, so init finds none; the app hands over its own.
        AppModuleService.init(this);
        // Each register call binds one interface to one instance, and AppModuleService.init must
        // already have run.
        AppModuleService.register(this, IAppBuildConfig.class, buildConfig);
        AppModuleService.register(this, IMainService.class, new MainService());
        AppModuleService.register(this, ICommonPageService.class, new CommonPageService());
        AppModuleService.register(this, IFlashService.class, new FlashService());
        AppModuleService.register(this, ICleanService.class, new CleanService());
        AppModuleService.register(this, INewUserService.class, new NewUserProcess());
        // The observer is attached to the lifecycle of the whole process rather than one activity,
        // so it hears foreground and background changes.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationObserver(this));
        AppContextHolder.init(this);
        // The app holds no content-source keys: the novel module stays uninitialised, the scene module starts.
        ContentSdk.init(this, new ContentParams(false, new ContentKeyConfig(null, null)));
        KInfocClient.init(this);
        PermissionManager.getInstance().init(this, null);
        // LockScreenKt.init takes no context and runs after LSModuleService has been registered
        // above.
        LockScreenKt.init();
    }

    /**
     * ARouter finds the route tables its annotation processor wrote by scanning the APK's dex
     * files; here the app hands them to it before ARouter.init (which resolves its own services).
     */
    private void addRouteTables() {
        // Maps each group name to its group class and is filled by both generated roots.
        Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
        for (IRouteRoot root : new IRouteRoot[]{new ARouter$$Root$$app(), new ARouter$$Root$$arouterapi()}) {
            // Each generated root adds its own group names and classes to the shared map.
            root.loadInto(groups);
        }
        try {
            for (Map.Entry<String, Class<? extends IRouteGroup>> group : groups.entrySet()) {
                // newInstance needs an accessible no-argument constructor on each group class; a
                // failure lands in the catch below.
                LogisticsCenter.addRouteGroupDynamic(group.getKey(), group.getValue().newInstance());
            }
            // Kotlin classes' @Route annotations are not seen by the (javac) route processor: their routes by hand.
            LogisticsCenter.addRouteGroupDynamic("idiomactivityservice", atlas -> atlas.put(
                    "/idiomactivityservice/provider/IdiomActivityService",
                    RouteMeta.build(RouteType.PROVIDER, IdiomActivityService.class,
                            "/idiomactivityservice/provider/IdiomActivityService", "idiomactivityservice", null, -1, Integer.MIN_VALUE)));
        } catch (ReflectiveOperationException e) {
            // Start-up does not go on without its routes, so reflection failures are rethrown
            // unchecked and end onCreate.
            throw new IllegalStateException(e);
        }
    }
}
