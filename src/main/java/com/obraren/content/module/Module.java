/*
 * Static registry keyed by module interface. get checks registered modules first and falls back to
 * the defaults filled in the static block, so each listed interface resolves to a module even
 * before ContentSdk.init. Both methods take the class lock.
 */
package com.obraren.content.module;

import java.util.HashMap;
import java.util.Map;

/**
 * 内容模块注册表：取注册的模块，没有时取该接口的 DefaultModule
 */
public final class Module {

    private static final Map<Class<?>, Object> modules = new HashMap<>();
    private static final Map<Class<?>, Object> defaults = new HashMap<>();

    static {
        defaults.put(IContentBaseModule.class, new IContentBaseModule.DefaultModule());
        defaults.put(IBaiduModule.class, new IBaiduModule.DefaultModule());
        defaults.put(ICsjModule.class, new ICsjModule.DefaultModule());
        defaults.put(ICsjNovelModule.class, new ICsjNovelModule.DefaultModule());
        defaults.put(IKsModule.class, new IKsModule.DefaultModule());
        defaults.put(IXiaomanNovelModule.class, new IXiaomanNovelModule.DefaultModule());
        defaults.put(IXiaomanSceneModule.class, new IXiaomanSceneModule.DefaultModule());
    }

    private Module() {}

    public static synchronized <T extends IContentModule> void register(Class<T> type, T module) {
        // Registering an interface again replaces the earlier module.
        modules.put(type, module);
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T get(Class<T> type) {
        Object module = modules.get(type);
        // An interface in neither map gives null; the cast relies on register's type bound.
        return (T) (module != null ? module : defaults.get(type));
    }
}
