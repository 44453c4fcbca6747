/*
 * Stores per-module on/off flags in a key-value store under "key_module_switch_" plus the module
 * name, so both methods share one key per module.
 */
package unnamed;

public class ModuleSwitch {

    public static final String KEY_PREFIX = "key_module_switch_";

    public static boolean isModuleEnabled(String module) {
        return com.obraren.tool.utils.KeyValueUtils.getBoolean(KEY_PREFIX + module);
    }

    public static void setModuleEnabled(String module, boolean flag) {
        com.obraren.tool.utils.KeyValueUtils.putBoolean(KEY_PREFIX + module, flag);
    }

}
