/*
 * Persists one JSON object as a string in a PrefsStore opened with the SDK application context,
 * reading it back on load and overwriting it on save.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonCacheStore {

    private final PrefsStore store;

    public JsonCacheStore() {
        store = new PrefsStore(SceneAdSdk.getApplication(), StringCipher.encrypt(""));
    }


    // 加载
    public JSONObject loadJsonCache() {
        JSONObject jsonObject = null;
        String jsonString = store.getString(StringCipher.encrypt(""));
        // A missing or empty stored string yields a new empty object; text that fails to parse is
        // only printed, so null is returned and callers must handle it.
        if (TextUtils.isEmpty(jsonString)) {
            jsonObject = new JSONObject();
        } else {
            try {
                jsonObject = new JSONObject(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    // 保存
    public void saveJsonCache(JSONObject jsonObject) {
        // Calls toString directly, so a null argument throws NullPointerException before anything
        // is written.
        store.putString(StringCipher.encrypt(""), jsonObject.toString());
    }
}
