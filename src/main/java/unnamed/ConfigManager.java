/*
 * Contract for reading config values by key, registering, unregistering and receiving per-position
 * update callbacks.
 */
package unnamed;

public interface ConfigManager {
    /**
     * 获取配置
     */
    String getConfig(String... keys);

    /**
     * 注册
     */
    void register();

    /**
     * 取消注册
     */
    void unRegister();

    /**
     * 配置变化回调
     */
    void onConfigUpdate(String position);
}
