/*
 * Loads a ROM matching table from JSON. It prefers a rom_match_config.json under the SD card path
 * and falls back to the app's bundled asset of the same name. A single shared instance holds the
 * parsed FeatureInfo2 and a RomMatchStatus state. getRomConfig and getState load lazily while
 * romConfig is null, ensureLoaded reloads unless a load or reset is in progress, and reset empties
 * the table and returns the state to IDLE. The parser streams the file with JsonReader, building
 * RomItem entries keyed by rom_id, each holding an AdaptRule of key, value and condition features.
 */
package unnamed;

import android.content.Context;
import android.util.JsonReader;

import com.imusic.ringshow.accessibilitysuper.util.AccessibilityUtils;
import com.test.rommatch.util.PermissionManager;

import java.io.IOException;
import java.util.LinkedHashMap;

public class RomMatchConfigLoader {

    private Context appContext;
    private FeatureInfo2 romConfig;
    private String logTag = "RomInfoParser";
    /**
     * loadConfig moves this from LOADING to LOADED or FAILED, and reset goes through RESETTING
     * back to IDLE; loadConfig refuses to start while LOADING or RESETTING.
     */
    private int state = RomMatchStatus.IDLE;

    private static RomMatchConfigLoader instance;

    private RomMatchConfigLoader() {
    }
    /**
     * Only the first call's context is used; later calls get the existing instance whatever
     * context they pass.
     */
    public static RomMatchConfigLoader getInstance(Context context) {
        if (instance != null)
            return instance;
        else
            instance = new RomMatchConfigLoader(context);
        return instance;
    }

    private RomMatchConfigLoader(Context context) {
        // Keeps the application context when there is one, so the singleton does not hold on to an
        // Activity; a null context falls back to PermissionManager's stored context.
        if(context != null) {
            if(context.getApplicationContext() != null) {
                this.appContext = context.getApplicationContext();
            }else{
                this.appContext = context;
            }
        }else {
            this.appContext = PermissionManager.getInstance().getContext();
        }
    }

    //加载ROM配置信息
    protected int loadConfig() {
        // While a load or reset is underway, returns LOADING or RESETTING at once without reading
        // anything.
        if (state == RomMatchStatus.RESETTING || state == RomMatchStatus.LOADING)
            return state;
        // Clearing first leaves romConfig null if parsing fails, so the lazy getters will try
        // again.
        romConfig = null;
        state = RomMatchStatus.LOADING;
        String filePath = AccessibilityUtils.getSdCardPath();
        String fileName = "rom_match_config.json";
        JsonReader reader = null;
        reader = AndroidUtils.openJsonFileByPath(filePath, fileName);
        // The SD card copy wins when it can be opened; the asset is read only when that attempt
        // returns null.
        if (reader == null) {
            DebugLog.logInfo(logTag,"permisison.json no found in sd card");
            reader = AndroidUtils.openJsonAsset(appContext, fileName);
            DebugLog.logInfo(logTag,"rom_match_config.json");
        }
        if (reader != null) {
            try {
                reader.beginObject();
                FeatureInfo2 featureInfo = new FeatureInfo2();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if ("version".equals(name)) {
                        //主版本号
                        int version = reader.nextInt();
                        featureInfo.setVersion(version);
                    } else if ("rom_items".equals(name)) {
                        //rom列表
                        // 读取Array值的过程中，其并不是一下将所有内容读取出来，而是边读取边处理，即处理完一个object之后再处理下一个
                        reader.beginArray();
                        LinkedHashMap<Integer, RomItem> romMap = new LinkedHashMap<>();
                        while (reader.hasNext()) {
                            reader.beginObject();
                            RomItem romItem = new RomItem();
                            while (reader.hasNext()) {
                                String name2 = reader.nextName();
                                if ("rom_id".equals(name2)) {
                                    romItem.setRomId(reader.nextInt());
                                } else if ("rom_name".equals(name2)) {
                                    romItem.setRomName(reader.nextString());
                                } else if("feature_items".equals(name2)){
                                    reader.beginArray();
                                    AdaptRule adaptRule = new AdaptRule();
                                    while (reader.hasNext()) {
                                        reader.beginObject();
                                        AdaptRule.FeatureItem2 featureItem = new AdaptRule.FeatureItem2();
                                        while (reader.hasNext()) {
                                            String name3 = reader.nextName();
                                            if ("key".equals(name3)) {
                                                featureItem.setKey(reader.nextString());
                                            }else if ("value".equals(name3)){
                                                featureItem.setValue(reader.nextString());
                                            }else if ("condition".equals(name3)){
                                                featureItem.setCondition(reader.nextString());
                                            }else{
                                                reader.skipValue();
                                            }
                                        }
                                        reader.endObject();
                                        adaptRule.addFeature(featureItem);
                                    }
                                    reader.endArray();
                                    romItem.setFeatureInfo(adaptRule);
                                } else {
                                    reader.skipValue();
                                }
                            }
                            // Keyed by rom_id: a later item with the same id replaces the earlier
                            // one but keeps the first one's place in the LinkedHashMap's order.
                            romMap.put(romItem.getRomId(),romItem);
                            reader.endObject();
                            // Attached after every item, so an empty rom_items array never sets a
                            // map on featureInfo.
                            featureInfo.setRomMap(romMap);
                        }
                        reader.endArray();
                    } else {
                        // Unknown top-level keys are skipped, as are unknown keys inside items and
                        // features, so extra fields in the file are harmless.
                        reader.skipValue();
                    }
                }
                reader.endObject();
                // Published only after the closing brace is consumed, so callers never see a
                // partly built table.
                romConfig = featureInfo;
                //处理完成
                state = RomMatchStatus.LOADED;
            } catch (IOException e) {
                // Only an IOException marks the load FAILED, and romConfig is then left null.
                e.printStackTrace();
                state = RomMatchStatus.FAILED;
            }
        }else {
            state = RomMatchStatus.FAILED;
        }
        return state;
    }

    public FeatureInfo2 getRomConfig() {
        // A null config triggers a load, so after a failure every call retries the read.
        if (romConfig == null) {
            loadConfig();
        }
        return romConfig;
    }

    public int getState(){
        // Like getRomConfig, this can start a load, so the state returned may be the result of
        // that load.
        if (romConfig == null) {
            loadConfig();
        }
        return state;
    }

    public void reset() {
        if (romConfig == null || state == RomMatchStatus.LOADING)
            return;
        // 重置中
        state = RomMatchStatus.RESETTING;
        // Clears the map in place, so a FeatureInfo2 already handed out by getRomConfig is emptied
        // too, not just dropped.
        romConfig.getRomMap().clear();
        romConfig = null;
        state = RomMatchStatus.IDLE;
    }

    public void ensureLoaded() {
        if (state == RomMatchStatus.LOADING)
            return;
        if (state == RomMatchStatus.RESETTING){
            return;
        }
        // Unlike the getters, this reloads even when the state is already LOADED, replacing
        // romConfig with a fresh parse.
        loadConfig();
    }
}
