/*
 * Wraps an AdLoader with the elapsed-realtime time it was created and stamps that time on the
 * loader as its cache time. isExpired measures age against the loader's expire time in minutes.
 * compareTo orders loaders by priority, then weight, then hashCode, all ascending.
 */
package unnamed;

import android.os.SystemClock;

import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;

public class LoaderEntry implements Comparable<LoaderEntry> {

    public final AdLoader loader;

    private final long createTime;

    private LoaderEntry(AdLoader loader, long createTime) {
        this.loader = loader;
        this.createTime = createTime;
        loader.setCacheTime(createTime);
    }

    public static LoaderEntry create(AdLoader loader) {
        return new LoaderEntry(loader, SystemClock.elapsedRealtime());
    }

    @Override
    public String toString() {
        return StringCipher.encrypt("") + loader.getPriorityS() +
                StringCipher.encrypt("") + loader.getWeightL() +
                StringCipher.encrypt("") + loader.getPositionId() +
                StringCipher.encrypt("") + loader.getSource().getSourceType() +
                StringCipher.encrypt("") + loader.getEcpm() + "}";
    }

    public boolean isExpired() {
        // For example, an expire time of 30 gives 1,800,000 ms, and the entry expires when its age
        // reaches that.
        return SystemClock.elapsedRealtime() - this.createTime >= (long) loader.getCacheExpireTime() * 60L * 1000L;
    }

    @Override
    public int compareTo(LoaderEntry o) {
        AdLoader l1 = this.loader;
        AdLoader l2 = o.loader;
        if (l1 == l2) {
            return 0;
        }

        if (l1.getPriorityS() < l2.getPriorityS()) {
            return -1;
        }
        if (l1.getPriorityS() > l2.getPriorityS()) {
            return 1;
        }

        if (l1.getWeightL() < l2.getWeightL()) {
            return -1;
        }
        if (l1.getWeightL() > l2.getWeightL()) {
            return 1;
        }

        // Breaks ties between distinct loaders of equal priority and weight, but two loaders with
        // equal hash codes still compare as 0.
        return Integer.compare(l1.hashCode(), l2.hashCode());
    }
}
