/*
 * Accumulates ad revenue and reports a derived eCPM figure for each shown ad. handleLoader passes
 * the loader's position type, source type, position id and price to reportEcpm. reportEcpm asks
 * AdEcpmManager to resolve an earning, and its callback hands that earning to recordRevenue.
 * recordRevenue adds it to a running total, counts the show, derives a new figure, and notifies
 * the caller only when the figure changed and the user info time is under a day old. It then saves
 * the counters to MMKV as JSON, which the constructor reloads so totals survive restarts.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.tencent.mmkv.MMKV;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.base.services.IUserService;
import com.obraren.sceneadsdk.base.services.ServiceLocator;
import com.obraren.sceneadsdk.base.utils.MmkvUtils;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdRevenueTracker implements AdListener {

    private static final String TAG = StringCipher.encrypt("");
    private static final String STORAGE_KEY = StringCipher.encrypt("");


    /**
     * Only the write lock is taken; it makes recordRevenue exclusive, so the count, the total and
     * the last figure change together.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final MMKV store = MmkvUtils.getMmkv(StringCipher.encrypt(""));

    //累计收益
    private BigDecimal accumulativeArpu;
    //累计展示次数
    private int showCount = 0;
    //上次计算出的ECPM
    private BigDecimal lastEcpm;

    /**
     * Restores the state saved by recordRevenue; when nothing is stored or parsing yields null,
     * both amounts start at zero and the count at 0.
     */
    public AdRevenueTracker() {
        String json = store.decodeString(StringCipher.encrypt(""), null);

        if (!TextUtils.isEmpty(json)) {
            AccumulatedRevenue accumulatedRevenue = JSON.parseObject(json, AccumulatedRevenue.class);
            if (accumulatedRevenue != null) {
                this.showCount = accumulatedRevenue.showCount;
                // Fields are read crosswise: the JSON field named accumulativeEcpm holds the
                // running revenue total and accumulativeARPU holds the last derived figure,
                // matching the argument order recordRevenue passes to toJson.
                this.accumulativeArpu = new BigDecimal(accumulatedRevenue.accumulativeEcpm);
                this.lastEcpm = new BigDecimal(accumulatedRevenue.accumulativeArpu);
            }
        }

        if (this.accumulativeArpu == null) {
            this.accumulativeArpu = new BigDecimal(0);
        }

        if (this.lastEcpm == null) {
            this.lastEcpm = new BigDecimal(0);
        }
    }

    private void recordRevenue(String positionId, IUserService userService,
                               EcpmCallback callback, BigDecimal earnMoney) {
        lock.writeLock().lock();
        try {
            LogUtils.logd(TAG, StringCipher.encrypt("") + positionId);
            LogUtils.logd(TAG, StringCipher.encrypt("") + earnMoney);
            LogUtils.logd(TAG, StringCipher.encrypt("") + showCount);
            LogUtils.logd(TAG, StringCipher.encrypt("") + accumulativeArpu.toString());
            LogUtils.logd(TAG, StringCipher.encrypt("") + lastEcpm.toString());

            showCount++;                      //累计展示次数
            accumulativeArpu = accumulativeArpu.add(earnMoney);  //累计收益
            LogUtils.logd(TAG, StringCipher.encrypt("") + showCount);
            LogUtils.logd(TAG, StringCipher.encrypt("") + accumulativeArpu.toString());
            // 累计收益 * 100 / 1000，保留3位小数，向上取整
            BigDecimal currentEcpm = accumulativeArpu
                    .multiply(BigDecimal.valueOf(100))
                    .divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            // Example: a stored total of 0.25 plus an earning of 0.0123 gives 0.2623; times 100 is
            // 26.23, divided by 1000 is 0.02623, and rounding UP at scale 3 yields 0.027.
            LogUtils.logd(TAG, StringCipher.encrypt("") + currentEcpm.toString());
            // With no user service the callback is never invoked, but the show is still counted
            // and saved below.
            if (userService != null) {
                long validityEnd = userService.getUserInfoCTime();
                // reportEcpm applies the same one-day test before resolving; it is repeated here
                // at record time, and a stale user only suppresses the callback, not the
                // bookkeeping.
                if (System.currentTimeMillis() - validityEnd > TimeUnit.DAYS.toMillis(1)) {
                    LogUtils.logd(TAG, StringCipher.encrypt(""));
                } else {
                    // compareTo ignores scale, so 0.0270 and 0.027 count as equal; an earning too
                    // small to move the rounded figure produces no callback.
                    if (currentEcpm.compareTo(this.lastEcpm) != 0) {
                        LogUtils.logd(TAG, StringCipher.encrypt(""));
                        if (callback != null) {
                            callback.onResult(currentEcpm.toString());
                        }
                    }
                }
            }
            //写入到本地
            LogUtils.logd(TAG, StringCipher.encrypt(""));
            // Updated even when the callback was skipped, so the next change is measured against
            // this figure rather than the last one reported.
            lastEcpm = currentEcpm;
            String json = AccumulatedRevenue.toJson(showCount,
                    accumulativeArpu.toString(), lastEcpm.toString());
            // Written on every call so a restart resumes from the latest totals.
            store.encode(STORAGE_KEY, json);
        } finally {
            lock.writeLock().unlock();
        }
    }

    private void reportEcpm(int adType, String sourceType, String positionId, double realPrice, EcpmCallback callback) {
        // Without a user service the expiry check is skipped and the earning is still resolved and
        // recorded.
        IUserService userService = ServiceLocator.get(IUserService.class);
        if (userService != null) {
            long validityEnd = userService.getUserInfoCTime();
            if (System.currentTimeMillis() - validityEnd > TimeUnit.DAYS.toMillis(1)) {
                LogUtils.logd(TAG, StringCipher.encrypt(""));
                return;
            }
        }

        // The lambda runs when AdEcpmManager delivers the resolved earning and passes along the
        // userService fetched here, which recordRevenue checks again.
        AdEcpmManager.getInstance().resolveEcpm(adType, sourceType, positionId,
                realPrice, ecpm -> {
                    recordRevenue(positionId, userService, callback, ecpm);
                });
    }

    @Override
    public void handleLoader(AdLoader adLoader, EcpmCallback callback) {
        reportEcpm(adLoader.getPositionType(),
                adLoader.getSource().getSourceType(),
                adLoader.getPositionId(),
                adLoader.getEcpm(),
                callback);
    }

    /**
     * Does nothing; in this class only handleLoader feeds revenue into the tracker.
     */
    @Override
    public void handleFinish(EcpmCallback callback) {
    }

    @Override
    public int getKey() {
        return 10029;
    }

    /**
     * Saved state in JSON form; toJson fills an instance from its arguments in order and
     * serializes it with fastjson.
     */
    private static class AccumulatedRevenue {
        @JSONField(name = "currentAdShowCount")
        public int showCount;
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;
        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        public static String toJson(int adCount, String accumulativeEcpm, String accumulativeArpu) {
            AccumulatedRevenue accumulatedRevenue = new AccumulatedRevenue();
            accumulatedRevenue.showCount = adCount;
            accumulatedRevenue.accumulativeEcpm = accumulativeEcpm;
            accumulatedRevenue.accumulativeArpu = accumulativeArpu;
            return JSON.toJSONString(accumulatedRevenue);
        }
    }
}
