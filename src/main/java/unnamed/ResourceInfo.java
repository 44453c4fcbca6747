/*
 * Packs the given Resources' display metrics into a JSONObject under width, height, density and
 * densityDpi, through one eagerly built shared instance.
 */
package unnamed;

import android.content.res.Resources;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen's size and density, as sent with device info.
 */
public class ResourceInfo {

    private static final ResourceInfo INSTANCE = new ResourceInfo();

    public static ResourceInfo getInstance() {
        return INSTANCE;
    }

    /**
     * A JSONException is only logged, so a partly filled object is still returned rather than
     * null; width and height are in pixels.
     */
    public JSONObject getScreenInfo(Resources resources) {
        DisplayMetrics metrics = resources.getDisplayMetrics();
        JSONObject info = new JSONObject();
        try {
            info.put("width", metrics.widthPixels);
            info.put("height", metrics.heightPixels);
            info.put("density", metrics.density);
            info.put("densityDpi", metrics.densityDpi);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }
}
