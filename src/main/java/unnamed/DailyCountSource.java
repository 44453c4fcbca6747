/*
 * Counts ad loads for a listener with key 10030 and keeps the count in MMKV. handleLoader does
 * nothing. handleFinish increments the count under a write lock, passes it as a string to the
 * callback and saves it. The increment is skipped when a user service reports a creation time more
 * than a day old. The count starts from an int read from the store at construction.
 */
package unnamed;

import com.tencent.mmkv.MMKV;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.base.utils.MmkvUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 按天计算的广告数据源
 *
 */
public class DailyCountSource implements AdListener {

    private static final String tag = StringCipher.encrypt("");
    private static final String cacheKey = StringCipher.encrypt("");
    private static final String countKey = StringCipher.encrypt("");

    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MmkvUtils.getMmkv(StringCipher.encrypt(""));

    /**
     * Read once when the object is created, defaulting to 0. Later increments live in this field
     * and are written back by handleFinish.
     */
    private int loadCount = store.getInt(StringCipher.encrypt(""), 0);
    @Override
    public int getKey() {
        return 10030;
    }

    @Override
    public void handleLoader(AdLoader adLoader, EcpmCallback callback) {
    }

    @Override
    public void handleFinish(EcpmCallback callback) {
        IUserService service = ServiceLocator.getService(IUserService.class);
        if (service != null) {
            // 判断创建时间是不是新创建的
            long userInfoCTime = service.getUserInfoCTime();
            // 86400000 ms is 24 hours. For example, a user created 25 hours ago is skipped and the
            // callback is not invoked.
            if (System.currentTimeMillis() - userInfoCTime > 86400000L) {
                LogUtils.logd(tag, StringCipher.encrypt(""));
                return;
            }
        }
        // The write lock keeps the increment, callback and save together, so two concurrent calls
        // get distinct counts.
        lock.writeLock().lock();
        try {
            loadCount ++;
            LogUtils.logd(tag, StringCipher.encrypt("") + loadCount);
            callback.onResult(String.valueOf(loadCount));
            store.encode(countKey, loadCount);
        } finally {
            lock.writeLock().unlock();
        }
    }
}
