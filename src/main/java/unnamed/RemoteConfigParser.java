/*
 * Turns a JSON object of encrypted strings into a map of field lists. Each value is decrypted
 * through RSAUtils with the private key held here, and parseFourFields reduces the decrypted JSON
 * text to four values. logConfigJson applies the same decryption only when SceneAdSdk is in debug
 * mode and logs the whole decrypted tree.
 */
package unnamed;

import android.text.TextUtils;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;
import com.obraren.sceneadsdk.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 远程配置JSON解析工具类
 * 每个键对应的值经私钥解密后再解析
 */
public class RemoteConfigParser {

    // 私钥
    private static final String rsaPrivateKey = StringCipher.encrypt("");

    public static Map<String, List<String>> parseConfigMap(String configString) {
        // Every key gets an entry, even when its value is empty or does not decrypt to text; such
        // an entry holds an empty list. Only the root JSONObject constructor can throw
        // JSONException here, so a malformed string yields an empty map.
        Map<String, List<String>> configMap = new HashMap<>();
        if (TextUtils.isEmpty(configString)) {
            return configMap;
        }
        try {
            JSONObject jsonObject = new JSONObject(configString);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String value = jsonObject.optString(key);
                List<String> list = new ArrayList<>();
                if (!TextUtils.isEmpty(value)) {
                    value = decryptValue(value);
                    if (!TextUtils.isEmpty(value)) {
                        list.addAll(parseFourFields(value));
                    }
                }
                configMap.put(key, list);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return configMap;
    }

    public static void logConfigJson(String configString) {
        if (!SceneAdSdk.isDebug()) {
            return;
        }
        if (TextUtils.isEmpty(configString)) {
            LogUtils.logw(null, StringCipher.encrypt(""));
            return;
        }
        JSONObject rootJson = null;
        try {
            rootJson = new JSONObject(configString);
            Iterator<String> jsons = rootJson.keys();
            while (jsons.hasNext()) {
                String key = jsons.next();
                String value = rootJson.optString(key);
                if (!TextUtils.isEmpty(value)) {
                    // The decrypted text is not checked for emptiness, so a value that fails to
                    // decrypt or parse throws JSONException. The catch then replaces the entire
                    // logged output with an empty object.
                    value = decryptValue(value);
                    JSONObject jsonObject = new JSONObject(value);
                    rootJson.put(key, jsonObject);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            rootJson = new JSONObject();
        }
        String json = rootJson.toString();
        LogUtils.logi(null, StringCipher.encrypt("") + json);
    }

    /**
     * 解析四个固定字段
     *
     * @return 包含四个字段值的列表
     */
    private static List<String> parseFourFields(String value) {
        // Each field defaults to an empty string when missing, so a parsed object always yields
        // four entries in the fixed order adCode, advType, ascription, channel. Text that is not a
        // JSON object yields an empty list.
        List<String> fieldList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(value);
            String adCode = jsonObject.optString(StringCipher.encrypt(""), "");
            String advType = jsonObject.optString(StringCipher.encrypt(""), "");
            String ascription = jsonObject.optString(StringCipher.encrypt(""), "");
            String channel = jsonObject.optString(StringCipher.encrypt(""), "");
            fieldList.add(adCode);
            fieldList.add(advType);
            fieldList.add(ascription);
            fieldList.add(channel);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return fieldList;
    }

    /**
     * 使用私钥解密
     */
    public static String decryptValue(String value) {
        return RSAUtils.decryptByPrivate(value, rsaPrivateKey);
    }
}
