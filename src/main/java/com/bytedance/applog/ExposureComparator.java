/*
 * Orders views by the BaseConfig in their tags: higher order first, then ascending ratio times
 * scale; e.g. products 1.0 and 0.8 put the 0.8 view first.
 */
package com.bytedance.applog;

import android.view.View;

import java.util.Comparator;

public class ExposureComparator implements Comparator {
    @Override
    public int compare(Object o1, Object o2) {
        View v1 = (View) o1;
        View v2 = (View) o2;
        // A tag that is null or not a BaseConfig makes compare throw.
        BaseConfig cfg1 = (BaseConfig) v1.getTag();
        BaseConfig cfg2 = (BaseConfig) v2.getTag();
        if (cfg1.order > cfg2.order) {
            return -1;
        } else if (cfg1.order < cfg2.order) {
            return 1;
        }
        return Double.compare(cfg1.ratio * cfg1.scale, cfg2.ratio * cfg2.scale);
    }
}
