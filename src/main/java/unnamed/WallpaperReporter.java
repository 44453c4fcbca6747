/*
 * Reports whether a wallpaper is set, as a user-profile property.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：上报设置壁纸状态
 */
public class WallpaperReporter {

    /**
     * Puts the flag under is_set_wallpaper and passes it to setUserProfile with false; a
     * JSONException skips that call and is only printed.
     */
    public static void reportWallpaperSet(boolean isSeted) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("is_set_wallpaper", isSeted);
            SensorsProfileHelper.setUserProfile(jsonObject,false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
