/*
 * Keeps one instance of each module service, keyed by the canonical name of its interface. A
 * static table maps each interface name to an implementation class name. init builds each class by
 * reflection. If that fails, it tries a class name derived from the interface name, calls
 * init(application) on whatever it got and stores the result. getService looks services up by
 * interface class, register lets callers install their own implementation, and the singleton
 * caches the build-config service on first use.
 */
package com.obraren.business.service;

import android.app.Application;

import androidx.annotation.NonNull;

import com.obraren.app.StringCipher;
import com.obraren.business.service.buildconfig.IAppBuildConfig;
import com.obraren.business.service.clean.ICleanService;
import com.obraren.business.service.flash.IFlashService;
import com.obraren.business.service.main.IMainActivityService;
import com.obraren.business.service.main.IMainService;
import com.obraren.business.service.newuser.INewUserService;
import com.obraren.business.service.page.ICommonPageService;
import com.obraren.business.service.tab.ITabService;
import com.obraren.business.service.web.IWebService;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.toolutil.log.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 描述：所有模块的服务持有类
 */
public class AppModuleService {

    /**
     * Created lazily by the first get() call and then reused for the life of the process.
     */
    private static AppModuleService sInstance;

    /**
     * 所有模块服务的持有类
     */
    private static final Map<String, IAppModuleService> sModuleServiceMap;

    /**
     * Cache filled by getAppBuildConfig(); register() clears it so the next read fetches the
     * service from the map again.
     */
    public IAppBuildConfig mAppBuildConfig;

    /**
     * 所有模块服务的类名
     */
    private static final Map<String, String> sServiceNameMap = new HashMap<>();

    public static AppModuleService get() {
        if (AppModuleService.sInstance == null) {
            AppModuleService.sInstance = new AppModuleService();
        }
        return AppModuleService.sInstance;
    }

    static {
        // Each key is an interface's canonical name and each value is the class name init() will
        // load by reflection; getService looks up by the same canonical-name form, so keys must be
        // built the same way.
        sServiceNameMap.put(ICommonPageService.class.getCanonicalName(), StringCipher.encrypt(""));
        sServiceNameMap.put(IAppBuildConfig.class.getCanonicalName(), StringCipher.encrypt(""));
        sServiceNameMap.put(IMainService.class.getCanonicalName(), StringCipher.encrypt(""));
        sServiceNameMap.put(ITabService.class.getCanonicalName(), StringCipher.encrypt(""));
        sServiceNameMap.put(IWebService.class.getCanonicalName(), StringCipher.encrypt(""));
        sServiceNameMap.put(INewUserService.class.getCanonicalName(), StringCipher.encrypt(""));
        sServiceNameMap.put(IFlashService.class.getCanonicalName(), StringCipher.encrypt(""));
        sServiceNameMap.put(ICleanService.class.getCanonicalName(), StringCipher.encrypt(""));
        sServiceNameMap.put(IFragmentService.class.getCanonicalName(), StringCipher.encrypt(""));
        sServiceNameMap.put(IMainActivityService.class.getCanonicalName(), StringCipher.encrypt(""));

        sModuleServiceMap = new HashMap<>();
    }

    /**
     * Unchecked cast: whatever is stored under the name is returned as T without a check. The
     * result is null before init() has run, for an interface not in the table, or where no
     * implementation could be built.
     */
    public static <T extends IAppModuleService> T getService(Class<T> serviceClz) {
        return (T) AppModuleService.sModuleServiceMap.get(serviceClz.getCanonicalName());
    }

    /**
     * 初始化所有模块的服务
     */
    public static void init(final Application application) {
        // Clearing first makes a repeated init call rebuild every service instead of keeping
        // instances from the previous run.
        if (!sModuleServiceMap.isEmpty()) {
            sModuleServiceMap.clear();
        }
        Set<Map.Entry<String, String>> entries = AppModuleService.sServiceNameMap.entrySet();
        for (Map.Entry<String, String> serviceClzEntry : entries) {
            String key = serviceClzEntry.getKey();
            String className = serviceClzEntry.getValue();
            IAppModuleService service;
            try {
                // newInstance needs an accessible no-argument constructor; a missing class, a
                // throwing constructor or a failed cast all land in the catch below.
                service = (IAppModuleService) Class.forName(className).newInstance();
            } catch (Exception e) {
                LogUtils.logw(null, StringCipher.encrypt("") + className + StringCipher.encrypt("") + e.getMessage());
                // Fallback: a default implementation is looked up by a name derived from the
                // interface rather than from the table value.
                service = tryGenerateDefaultImplement(key);
            }

            // Only a built service is initialised, but the put below runs either way, so a null is
            // stored under the key and getService later returns null for that interface.
            if (service != null) {
                service.init(application);
            }
            AppModuleService.sModuleServiceMap.put(key, service);
        }
    }

    /**
     * 登记一个模块服务的实现（按它的接口名存放）并初始化它
     */
    public static <T extends IAppModuleService> void register(Application application, Class<T> serviceClz, T service) {
        // The service is initialised before it is stored, and the put replaces any instance init()
        // built for the same interface.
        service.init(application);
        sModuleServiceMap.put(serviceClz.getCanonicalName(), service);
        get().mAppBuildConfig = null;
    }

    /**
     * 如果没有模块化实现，就用主app的实现用来兜底
     */
    @NonNull
    private static IAppModuleService tryGenerateDefaultImplement(String interfaceClassName) {
        // The default class name is the interface name plus a fixed suffix, so a fallback
        // implementation must live under exactly that derived name.
        String defaultImplementClassName = interfaceClassName + StringCipher.encrypt("");
        try {
            return (IAppModuleService) Class.forName(defaultImplementClassName).newInstance();
        } catch (Exception e) {
            LogUtil.error(StringCipher.encrypt(""), StringCipher.encrypt("") + defaultImplementClassName + StringCipher.encrypt("") + interfaceClassName + StringCipher.encrypt("") + e.getMessage());
            return null;
        }
    }


    public IAppBuildConfig getAppBuildConfig() {
        // The first call copies the IAppBuildConfig service out of the map. If the map still holds
        // null (for example init has not run), the lookup is simply retried on the next call.
        if (this.mAppBuildConfig == null) {
            this.mAppBuildConfig = getService(IAppBuildConfig.class);
        }
        return this.mAppBuildConfig;
    }

}
