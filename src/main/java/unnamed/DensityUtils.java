package unnamed;

import android.content.res.Resources;

public class DensityUtils {

    /**
     * 全局像素密度比
     */
    public float density = Resources.getSystem().getDisplayMetrics().density;

    /**
     * 像素转dp
     * @param px 像素值
     * @return dp值
     */
    public float toDp(int px) {
        return px / density;
    }

    /**
     * dp转像素
     * @param dp dp值
     * @return 像素值
     */
    public int toPx(float dp) {
        return (int) (dp * density + 0.5f);
    }

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 像素转dp
     * @param px 像素值
     * @return dp值
     */
    public static float pxToDp(int px) {
        return px / Resources.getSystem().getDisplayMetrics().density;
    }
}
