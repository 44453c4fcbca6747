/*
 * Reads the bundled scenes_config.json asset and turns the one scene whose scene_id matches into a
 * SceneRuleBean. loadSceneConfig opens the asset through PermissionManager's context and passes
 * the stream to parseScenes. parseScenes copies the top-level version, finds the scene, fills
 * texts and flags through applyScene and applyTexts, then sets permission ids from
 * request_permissions and from each rom_items entry whose rom_ids contain romId. The ids come from
 * PermissionManager's registered permissions when it has any, otherwise from the JSON arrays. Any
 * exception yields null, while a missing scene still yields a bean holding only the version.
 */
package unnamed;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.imusic.ringshow.accessibilitysuper.util.StreamUtil;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.PermissionManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a SceneRuleBean from the scenes JSON for one scene id and one rom id. sceneId selects the
 * entry in scene_items, and romId selects the per-rom permission lists and rom_items.
 */
public class SceneConfigLoader {

    private static final String SCENES_RULE_FILE_NAME = "cm_cn_scenes.json";
    /**
     * Set once in the constructor and compared with each scene's scene_id; a scene without that
     * key counts as id 0.
     */
    private int sceneId;
    /**
     * Used two ways: as a decimal string key inside permission objects (romId 5 looks up "5") and
     * as a number matched against rom_ids entries.
     */
    private int romId;

    /**
     * Fallback array, read only when a permission object has no key equal to romId as a string.
     */
    private static final String KEY_DEFAULT_PERMISSIONS = "default_permissions";

    private static final String KEY_SCENE_ITEMS = "scene_items";
    private static final String KEY_SCENE_ID = "scene_id";
    private static final String KEY_VERSION = "version";
    private static final String KEY_NEED_SCAN = "need_scan";
    private static final String KEY_NEED_UI = "need_ui";

    private static final String KEY_REQUEST_PERMISSIONS = "request_permissions";

    private static final String KEY_ROM_ITEMS = "rom_items";
    private static final String KEY_ROM_IDS = "rom_ids";

    private static final String KEY_PRODUCT_SPEC = "product_spec";
    private static final String KEY_KEY = "key";
    private static final String KEY_VALUE = "value";

    private static final String KEY_SCAN_PROGRESS_TEXT = "scan_progress_text";

    private static final String KEY_SCAN_PROGRESS_SUB_TEXT = "scan_progress_sub_text";

    private static final String KEY_FIX_PROGRESS_TEXT = "fix_progress_text";

    private static final String KEY_FIX_PROGRESS_SUB_TEXT = "fix_progress_sub_text";

    private static final String KEY_PROBLEM_TITLE = "problem_title";

    private static final String KEY_PROBLEM_SUB_TITLE = "problem_sub_title";

    private static final String KEY_PROBLEM_TITLE_MANUALLY = "problem_title_manually";

    private static final String KEY_PROBLEM_SUB_TITLE_MANUALLY = "problem_sub_title_manually";

    private static final String KEY_PROBLEM_ITEM_TITLE_MANUALLY = "problem_item_title_manually";

    private static final String KEY_PROBLEM_BUTTON_TEXT = "problem_button_text";

    private static final String KEY_PROBLEM_BUTTON_TEXT_MANUALLY = "problem_button_text_manually";

    private static final String KEY_SUCCESS_TITLE = "success_title";

    private static final String KEY_SUCCESS_SUB_TITLE = "success_sub_title";

    private static final String KEY_SUCCESS_BUTTON_TEXT = "success_button_text";

    private static final String KEY_MIUI_SUMMARY = "miui_summary";

    private static final String KEY_DESCRIPTION = "description";

    private static final String KEY_ACCESSIBILITY_SERVICE_NAME = "accessibility_service_name";

    private static final String KEY_FAIL_TITLE = "fail_title";

    private static final String KEY_FAIL_SUB_TITLE = "fail_sub_title";

    private static final String KEY_FAIL_BUTTON_TEXT = "fail_button_text";


    private static final String KEY_SUCCESS_AUTO_TEXT = "success_auto_text";
    private static final String KEY_FAIL_AUTO_TEXT = "fail_auto_text";
    private static final String KEY_ID = "id";
    private static final String KEY_TEXT = "text";

    private static final String KEY_SUCCESS_MANUALLY_TEXT = "success_manually_text";
    private static final String KEY_FAIL_MANUALLY_TEXT = "fail_manually_text";

    private static final String KEY_MANUALLY_GUIDE_TEXT = "manually_guide_text";

    public SceneConfigLoader(int sceneId, int romId) {
        this.sceneId = sceneId;
        this.romId = romId;
    }
    private static final String KEY_PRODUCT_NAME = "product_name";

    /**
     * Parses the whole stream as one JSON object and fills a fresh bean in a fixed order: version,
     * scene fields, request_permissions ids, then matching rom ids. Malformed JSON or a value of
     * the wrong type throws JSONException to the caller.
     */
    private SceneRuleBean parseScenes(InputStream inputStream) throws IOException, JSONException {
        SceneRuleBean responseBean2 = new SceneRuleBean();

        JSONObject rulesJsonObject = new JSONObject(StreamUtil.readToString(inputStream));
        // The version number is stored through setCount; without the key the count is left as the
        // bean's default.
        if (rulesJsonObject.has(KEY_VERSION)) {
            int version = rulesJsonObject.getInt(KEY_VERSION);
            responseBean2.setCount(version);
        }
        // With no scene_items, or no matching scene below, the bean carries at most the version
        // and no texts or ids.
        if (!rulesJsonObject.has(KEY_SCENE_ITEMS)) {
            return responseBean2;
        }
        JSONArray scenes = rulesJsonObject.getJSONArray(KEY_SCENE_ITEMS);

        JSONObject scene = findSceneById(scenes, sceneId);
        if (scene == null) {
            return responseBean2;
        }

        // Texts and flags are applied before permissions; both steps only set fields, so this
        // order does not change the result.
        applyScene(responseBean2, scene);

        if (scene.has(KEY_REQUEST_PERMISSIONS)) {
            JSONObject permissions = scene.getJSONObject(KEY_REQUEST_PERMISSIONS);
            applyPermissions(responseBean2,permissions);
        }

        // Rom items run after request_permissions, and applyPermissions replaces the ids each
        // time, so the last matching rom item wins. For example, if items 0 and 2 both list romId,
        // the ids come from item 2.
        if (scene.has(KEY_ROM_ITEMS)) {

            JSONArray romItems = scene.getJSONArray(KEY_ROM_ITEMS);
            if (romItems != null) {
                for (int idx = 0; idx < romItems.length(); idx++) {
                    JSONObject rom = romItems.getJSONObject(idx);
                    if (rom == null) {
                        continue;
                    }
                    if (!matchesRom(rom)) {
                        continue;
                    }

                    applyPermissions(responseBean2, rom);
                }
            }
        }
        return responseBean2;
    }

    // Uses the registered permissions when there are any, otherwise the ids listed in the rule.
    private void applyPermissions(SceneRuleBean responseBean2,JSONObject rule) throws JSONException {
        // Looks up romId first, then default_permissions. For romId 5 and
        // {"5":[1,2],"default_permissions":[3]}, arr is [1,2]; with only default_permissions
        // present, arr is [3]; with neither, the ids already on the bean stay.
        if (rule == null) {
            return;
        }


        JSONArray arr = null;
        if (rule.has(String.valueOf(romId))) {
            arr = rule.getJSONArray(String.valueOf(romId));
        } else if (rule.has(KEY_DEFAULT_PERMISSIONS)) {
            arr = rule.getJSONArray(KEY_DEFAULT_PERMISSIONS);
        }
        if (arr == null) {
            return;
        }
        // When PermissionManager has registered permissions, the JSON array is only a gate: the
        // ids are taken from permissionList in its order, and the rule's numbers are ignored.
        if (!PermissionManager.permissionsById.isEmpty()){

        int[] ids = new int[PermissionManager.permissionsById.size()];
        int s = 0;
        for (AutoPermission autoPermission : PermissionManager.permissionList) {
            ids[s] = autoPermission.getId();
            s++;
        }
        responseBean2.setIds(ids);
        }else {
            // Copies the JSON ints in order, keeping duplicates; a non-integer element throws
            // JSONException.
            int[] ids = new int[arr.length()];
            for (int idx = 0; idx < arr.length(); idx++) {
                ids[idx] = arr.getInt(idx);
            }
            responseBean2.setIds(ids);
        }
    }

    /**
     * Linear scan that returns the first entry whose scene_id equals the given id, so later
     * duplicates are never seen. Returns null when nothing matches.
     */
    private JSONObject findSceneById(JSONArray scenes, int sceneId) throws JSONException {
        if (scenes == null) {
            return null;
        }


        for (int idx = 0; idx < scenes.length(); idx++) {
            JSONObject scene = scenes.getJSONObject(idx);
            if (scene == null) {
                continue;
            }
            // Defaulting to 0 means a request for scene 0 matches the first entry that has no
            // scene_id.
            int id = 0;
            if (scene.has(KEY_SCENE_ID)) {
                id = scene.getInt(KEY_SCENE_ID);
            }
            if (id == sceneId) {
                return scene;
            }
        }
        return null;
    }

    private InputStream openRuleFile(String path) throws FileNotFoundException {

        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File f = new File(path, SCENES_RULE_FILE_NAME);


        if (!f.exists()) {
            return null;
        }
        return new FileInputStream(f);
    }

    /**
     * Needs PermissionManager to hold a context; a failed open is logged and reported as null, not
     * thrown.
     */
    private InputStream openConfigStream(){
        AssetManager assetManager = PermissionManager.getInstance().getContext().getResources().getAssets();
        try {
            return assetManager.open("scenes_config.json");
        } catch (Exception e) {
            e.printStackTrace();
           return null;
        }
    }
    /**
     * A rom item without rom_ids never matches; otherwise it matches when any listed id equals
     * romId.
     */
    private boolean matchesRom(JSONObject romItem) throws JSONException {
        if (!romItem.has(KEY_ROM_IDS)) {
            return false;
        }
        JSONArray arr = romItem.getJSONArray(KEY_ROM_IDS);
        if (arr == null) {
            return false;
        }


        for (int idx = 0; idx < arr.length(); idx++) {
            int id = arr.getInt(idx);
            if (id == romId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each key is optional, and an absent key leaves that bean field unchanged. The JSON text keys
     * map to setters with unrelated names, so the key is the guide to what each field holds.
     */
    private void applyTexts(SceneRuleBean responseBean2, JSONObject scene) throws JSONException {
        if (scene.has(KEY_SCAN_PROGRESS_TEXT)) {
           responseBean2.setToken(scene.getString(KEY_SCAN_PROGRESS_TEXT));
        }
        if (scene.has(KEY_SCAN_PROGRESS_SUB_TEXT)) {
            responseBean2.setIconUrl(scene.getString(KEY_SCAN_PROGRESS_SUB_TEXT));
        }
        if (scene.has(KEY_FIX_PROGRESS_TEXT)) {
            responseBean2.setUrl(scene.getString(KEY_FIX_PROGRESS_TEXT));
        }
        if (scene.has(KEY_FIX_PROGRESS_SUB_TEXT)) {
            responseBean2.setDescription(scene.getString(KEY_FIX_PROGRESS_SUB_TEXT));
        }

        if (scene.has(KEY_PROBLEM_TITLE)) {
            responseBean2.setSummary(scene.getString(KEY_PROBLEM_TITLE));
        }
        if (scene.has(KEY_PROBLEM_SUB_TITLE)) {
            responseBean2.setRedirect(scene.getString(KEY_PROBLEM_SUB_TITLE));
        }
        if (scene.has(KEY_PROBLEM_TITLE_MANUALLY)) {
            responseBean2.setMessage(scene.getString(KEY_PROBLEM_TITLE_MANUALLY));
        }
        if (scene.has(KEY_PROBLEM_SUB_TITLE_MANUALLY)) {
            responseBean2.setSubtitle(scene.getString(KEY_PROBLEM_SUB_TITLE_MANUALLY));
        }
        if (scene.has(KEY_PROBLEM_ITEM_TITLE_MANUALLY)) {
            responseBean2.setTag(scene.getString(KEY_PROBLEM_ITEM_TITLE_MANUALLY));
        }
        if (scene.has(KEY_PROBLEM_BUTTON_TEXT)) {
            responseBean2.setMimeType(scene.getString(KEY_PROBLEM_BUTTON_TEXT));
        }
        if (scene.has(KEY_PROBLEM_BUTTON_TEXT_MANUALLY)) {
            responseBean2.setHint(scene.getString(KEY_PROBLEM_BUTTON_TEXT_MANUALLY));
        }
        if (scene.has(KEY_SUCCESS_TITLE)) {
            responseBean2.setLink(scene.getString(KEY_SUCCESS_TITLE));
        }
        if (scene.has(KEY_SUCCESS_SUB_TITLE)) {
            responseBean2.setPrompt(scene.getString(KEY_SUCCESS_SUB_TITLE));
        }
        if (scene.has(KEY_SUCCESS_BUTTON_TEXT)) {
            responseBean2.setExtra(scene.getString(KEY_SUCCESS_BUTTON_TEXT));
        }
        if (scene.has(KEY_FAIL_TITLE)) {
            responseBean2.setTarget(scene.getString(KEY_FAIL_TITLE));
        }
        if (scene.has(KEY_FAIL_SUB_TITLE)) {
            responseBean2.setName(scene.getString(KEY_FAIL_SUB_TITLE));
        }
        if (scene.has(KEY_FAIL_BUTTON_TEXT)) {
            responseBean2.setImage(scene.getString(KEY_FAIL_BUTTON_TEXT));
        }
        // The five *_text arrays become id-to-text maps through parseTextMap; an existing key
        // whose value is not an array throws.
        if (scene.has(KEY_SUCCESS_AUTO_TEXT)) {
            responseBean2.setValues(
                    parseTextMap(scene.getJSONArray(KEY_SUCCESS_AUTO_TEXT)));
        }
        if (scene.has(KEY_FAIL_AUTO_TEXT)) {
            responseBean2.setLabels(parseTextMap(scene.getJSONArray(KEY_FAIL_AUTO_TEXT)));
        }

        if (scene.has(KEY_SUCCESS_MANUALLY_TEXT)) {
            responseBean2.setChoices(
                    parseTextMap(scene.getJSONArray(KEY_SUCCESS_MANUALLY_TEXT)));
        }
        if (scene.has(KEY_FAIL_MANUALLY_TEXT)) {
            responseBean2.setOptions(parseTextMap(scene.getJSONArray(KEY_FAIL_MANUALLY_TEXT)));
        }

        if (scene.has(KEY_MANUALLY_GUIDE_TEXT)) {
            responseBean2.setTitles(parseTextMap(scene.getJSONArray(KEY_MANUALLY_GUIDE_TEXT)));
        }

        // Only the presence of product_name matters; the title is always the app name from
        // PermissionManager, whatever value the JSON gives.
        if (scene.has(KEY_PRODUCT_NAME)) {
            responseBean2.setTitle(PermissionManager.getAppName());
        }
    }
    /**
     * Builds an id-to-text map, skipping objects that lack id or text. A repeated id keeps the
     * later text, e.g. [{id:1,text:"a"},{id:1,text:"b"}] gives {1:"b"}.
     */
    private Map<Integer, String> parseTextMap(JSONArray jsonArray) throws JSONException {
        if (jsonArray == null) {
            return null;
        }
        Map<Integer, String> result = new HashMap<>();
        for (int idx = 0; idx < jsonArray.length(); idx++) {
            JSONObject obj = jsonArray.getJSONObject(idx);
            if (obj.has(KEY_ID) && obj.has(KEY_TEXT)) {
                result.put(obj.getInt(KEY_ID), obj.getString(KEY_TEXT));
            }
        }
        return result;
    }
    /**
     * Fills the text fields, the single-string fields, the product spec map and the two integer
     * flags of one scene.
     */
    private void applyScene(SceneRuleBean responseBean2, JSONObject scene) throws JSONException {
        if (scene == null) {
            return;
        }

        applyTexts(responseBean2, scene);

        if (scene.has(KEY_ACCESSIBILITY_SERVICE_NAME)) {
            responseBean2.setLabel(scene.getString(KEY_ACCESSIBILITY_SERVICE_NAME));
        }
        if (scene.has(KEY_DESCRIPTION)) {
            responseBean2.setContent(scene.getString(KEY_DESCRIPTION));
        }
        if (scene.has(KEY_MIUI_SUMMARY)) {
            responseBean2.setFormat(scene.getString(KEY_MIUI_SUMMARY));
        }
        // Builds a fresh map from key/value pairs; entries missing either field are dropped, and a
        // repeated key keeps the later value.
        if (scene.has(KEY_PRODUCT_SPEC)) {
            // parse the product specs.
            HashMap<String, String> specs = new HashMap<>();
            JSONArray arr = scene.getJSONArray(KEY_PRODUCT_SPEC);
            if (arr != null) {
                for (int idx = 0; idx < arr.length(); idx++) {
                    JSONObject spec = arr.getJSONObject(idx);
                    if (spec == null) {
                        continue;
                    }


                    if (spec.has(KEY_KEY) && spec.has(KEY_VALUE)) {
                        // Three keys get runtime values instead of the JSON value: product_name
                        // gets the app name, and the two new_product_* keys both get
                        // PermissionManager.getPackageName2(). Each still needs a value field to
                        // be included.
                        if (spec.getString(KEY_KEY).equals(KEY_PRODUCT_NAME)) {
                            specs.put(spec.getString(KEY_KEY), PermissionManager.getAppName());
                        } else if (spec.getString(KEY_KEY).equals("new_product_data")) {
                            specs.put(spec.getString(KEY_KEY), PermissionManager.getPackageName2());
                        } else if (spec.getString(KEY_KEY).equals("new_product_extra")) {
                            specs.put(spec.getString(KEY_KEY), PermissionManager.getPackageName2());
                        } else {
                            specs.put(spec.getString(KEY_KEY), spec.getString(KEY_VALUE));
                        }
                    }
                }
            }


            responseBean2.setParams(specs);
        }

        // need_scan is stored through setLevel only when present; otherwise the bean's default
        // stays.
        if (scene.has(KEY_NEED_SCAN)) {
            responseBean2.setLevel(scene.getInt(KEY_NEED_SCAN));
        }


        // need_ui is stored through setStatus and defaults to 1 when absent, so a scene without
        // the key still reports 1.
        if (scene.has(KEY_NEED_UI)) {
            responseBean2.setStatus(scene.getInt(KEY_NEED_UI));
        } else {
            responseBean2.setStatus(1);
        }
    }

    /**
     * Entry point, one parse per call with no caching. Returns null when the asset cannot be
     * opened or parsing throws; otherwise it returns the bean from parseScenes, even one that only
     * holds the version.
     */
    public SceneRuleBean loadSceneConfig() {
        InputStream fileIs = null;
        try {
            SceneRuleBean result = null;
            DebugLog.logDebug("PermissionTest", "permission test parseRuleFile openRuleFile fail");
            fileIs = openConfigStream();

            // A null stream skips parsing, leaving result null.
            if (fileIs != null) {
                result = parseScenes(fileIs);
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the asset stream on both the success and the exception
            // path; a failure to close is only logged and does not change the returned value.
            if (fileIs != null) {
                try {
                    fileIs.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        return null;
    }
}
