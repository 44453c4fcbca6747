/*
 * Persists one ad-enabled flag in a PrefsStore opened on the SDK application context; reads
 * default to true, so ads count as enabled until setEnabled(false) has been stored.
 */
package unnamed;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

/**
 * 描述 广告开启状态设置工具类
 */

public class AdSwitch {

    private final PrefsStore prefs;

    public AdSwitch() {
        prefs = new PrefsStore(SceneAdSdk.getApplication(), StringCipher.encrypt(""));
    }

    /**
     * 广告开启状态
     *
     * @return true 开启
     */
    public boolean isEnabled() {
        return prefs.getBooleanWithDefault(StringCipher.encrypt(""), true);
    }

    /**
     * 设置广告开启状态
     *
     * @param adEnable true 开启
     */
    public void setEnabled(boolean adEnable) {
        prefs.putBoolean(StringCipher.encrypt(""), adEnable);
    }
}
