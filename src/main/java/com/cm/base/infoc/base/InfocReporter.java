/*
 * Process-wide singleton that turns queued InfocValues events into serialized records and either
 * sends them at once or stores them in the "urgent", "batch" or "encrypt" cache folders. Callers
 * hand events to enqueue. The consumer built in the constructor loads the templates once a context
 * exists, stamps the session id, and dispatches on event.type. reportMode gates the send paths:
 * CLOSED drops records, SAVE_ONLY caches instead of sending, and OPEN allows uploads. Cached
 * folders are flushed by reportCacheData, which runs on activity pauses and on delayed checks
 * posted by the network and timer broadcasts; saveBatch also uploads the batch folder itself.
 */
package com.cm.base.infoc.base;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.cm.base.infoc.data.InfocValues;
import com.cm.base.infoc.model.ReportMode;
import com.cm.base.infoc.data.TextEntry;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.IOException;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

import unnamed.ReportCallback;
import unnamed.AnalyticsSwitch;
import unnamed.CacheStore;
import unnamed.CryptoParams;
import unnamed.CryptoProvider;
import unnamed.DataCallback;
import unnamed.InfocPreferences;
import unnamed.InfocLogger;
import unnamed.NetworkStateUtils;
import unnamed.ReportClient;
import unnamed.ReportTask;
import unnamed.SessionKeyManager;
import unnamed.SessionUtils;
import unnamed.TableMap;

/**
 * 埋点上报引擎核心类（单例）
 * 
 * 功能：
 * - 管理埋点模版加载（kfmt.dat）
 * - 队列化处理上报任务
 * - 支持实时上报、缓存上报、批量上报
 * - 支持活跃上报、服务活跃事件
 * - 监听网络变化和定时事件
 */
public class InfocReporter {

    /**
     * Assigned once by getInstance, inside the class lock.
     */
    private static InfocReporter instance;
    /**
     * The consumer polls this until it becomes non-null before loading templates; volatile, so
     * that loop sees a value written on another thread.
     */
    public volatile Context context;
    /**
     * While null, the broadcast receiver posts no cache checks.
     */
    public Handler handler;
    /**
     * Template source read once by KfmtLoader on the first event that finds a context, then closed
     * and set to null.
     */
    public InputStream datInputStream;
    public String cacheTableName;      // 活跃数据附带上报的表名
    public String activityTableName;   // 服务活跃数据附带上报的表名
    public boolean reportEnabled = true;           // 是否启用上报
    public boolean uptimeEnabled = false;          // 是否使用 uptime 时间戳
    /**
     * Set by cacheCheckTask and cleared only in its completion callback; while true, broadcasts
     * post no checks and any posted check does nothing.
     */
    private boolean cacheReporting = false;         // 缓存上报是否正在进行
    /**
     * These three times start at 0, so the first comparison against the current time always
     * exceeds its threshold.
     */
    private long lastCacheReportTime;               // 上次缓存上报时间
    private long lastBatchTime;                     // 上次批量上报时间
    private long lastServiceCheckTime;              // 上次服务活跃检查时间
    /**
     * Counts batch saves in OPEN mode since the last batch upload.
     */
    private int batchCount;                         // 当前批次计数
    /**
     * Replaced by ActivityLifecycleTracker after a pause longer than 30 seconds, and written into
     * each consumed event as sessionid.
     */
    public String sessionId = SessionUtils.generateSessionId();  // 当前会话ID
    private boolean datLoaded = false;              // kfmt.dat是否已加载
    /**
     * Null until templates load; while null, types 2 and 3 skip their extra table record.
     */
    private TableMap<String, TextEntry> tableCache;  // kfmt.dat模版缓存
    public ReportMode reportMode = ReportMode.OPEN;      // 上报模式
    private final MessageQueue<InfocValues> reportQueue;

    public BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override public final void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            String action = intent.getAction();
            InfocLogger.info("广播监听：" + action);
            if (TextUtils.isEmpty(action))
                return;

            // Several broadcasts within the delay can each post a check. cacheCheckTask rechecks
            // cacheReporting, and reportCacheData's 10-minute gate limits repeated uploads.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                if (handler != null) {
                    InfocLogger.info("网络状态发生变化");
                    if (!cacheReporting) {
                        InfocLogger.info("20秒后触发网络事件");
                        // 在 20 秒后检查缓存数据是否满足上报条件
                        handler.postDelayed(cacheCheckTask, 20000);
                    }
                }
            } else if (action.equals("com.cm.base.infoc.kinfoc.ActivityTimer")) {
                if (handler != null && !cacheReporting) {
                    InfocLogger.info(" 60秒后执行定时触发：" + System.currentTimeMillis());
                    // 在 60 秒后检查缓存数据是否满足上报条件
                    handler.postDelayed(cacheCheckTask, 60000);
                }
            } else if (action.equals(Intent.ACTION_LOCALE_CHANGED)) {
                InfocLogger.info("本地环境发生变化");
                // Re-runs the same initCommonValues call made after templates load.
                DataParseHandler.getInstance().initCommonValues();
            }
        }
    };

    /**
     * The flag is set before reportCacheData and cleared only in its callback, so later checks
     * depend on that callback being executed. The logged duration covers only the time until
     * reportCacheData returns.
     */
    private Runnable cacheCheckTask = new Runnable() {
        @Override public final void run() {
            if (!cacheReporting) {
                long startTime = System.currentTimeMillis();
                InfocLogger.info("自动线程缓存上报检查:" + startTime);
                cacheReporting = true;
                reportCacheData(new ReportCallback() {
                    @Override public final void execute() {
                        InfocLogger.info("完成自动上报");
                        cacheReporting = false;
                    }
                });
                long duration = System.currentTimeMillis() - startTime;
                InfocLogger.info("自动线程缓存上报检查所用时间:" + duration);
            }
        }
    };

    /**
     * Package-private so ActivityLifecycleTracker can write them; both start at construction time.
     */
    long resumeTime = System.currentTimeMillis();
    long pauseTime = System.currentTimeMillis();

    /**
     * All per-event work lives in the consumer given to MessageQueue here; enqueue only hands
     * events to that queue.
     */
    private InfocReporter() {
        MessageQueue.QueueConfig<InfocValues> config = new MessageQueue.QueueConfig<InfocValues>();
        config.consumer = new MessageQueue.QueueConsumer<InfocValues>() {
            @Override public final void accept(final InfocValues event) {
                if (event == null)
                    return;

                // Templates load lazily. With no context, the loop sleeps 200 ms per try;
                // maxRetries starting at 20 gives up to 21 sleeps (about 4.2 s). An interrupt sets
                // it to 0, which ends the wait after that pass.
                if (!datLoaded) {
                    if (context == null) {
                        int maxRetries = 20;
                        while (context == null) {
                            try {
                                Thread.sleep(200L);
                            } catch (InterruptedException e) {
                                InfocLogger.logThrowable(e);
                                maxRetries = 0;
                            }
                            if (maxRetries-- <= 0)
                                break;
                        }
                    }
                    // Without a context datLoaded stays false, so the next event tries again; this
                    // event is still processed with tableCache null.
                    if (context != null) {
                        KfmtLoader loader = new KfmtLoader(context, datInputStream);
                        tableCache = loader.entries;
                        InfocLogger.info("加载.dat文件");
                        // Closed after the single load; datLoaded prevents any later read.
                        if (datInputStream != null) {
                            try {
                                datInputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            datInputStream = null;
                        }
                        DataParseHandler parseHandler = DataParseHandler.getInstance();
                        // DataParseHandler shares the loaded template map for later serialization.
                        parseHandler.templates = tableCache;
                        parseHandler.initCommonValues();
                        datLoaded = true;
                    } else {
                        InfocLogger.error("KInfocClient loadDat error, context is null");
                    }
                }
                InfocLogger.info("消费了：" + event.key);
                String key = event.key;      // 表名或TableId
                ContentValues values = event.values;
                if (values == null)
                    values = new ContentValues();

                // Written into the caller's ContentValues at consume time, so the record carries
                // the session current then, not at enqueue.
                values.put("sessionid", sessionId);
                if (uptimeEnabled)
                    values.put("uptime2", System.currentTimeMillis() / 1000L);

                DataParseHandler parser = DataParseHandler.getInstance();
                // 1, 6 and 7 go to saveBatch; 2, 3, 4 and 8 go to reportUrgent; 5 is encrypted and
                // sent or cached; 0 and unknown types produce nothing.
                switch (event.type) {
                    case 0:
                        InfocLogger.warn("数据类型错误");
                        break;
                    case 1:
                        saveBatch(key, parser.serializeEvent(key, values));
                        break;
                    // When a cache table is named and templates are loaded, the same values are
                    // first sent to that table; "extra" is added afterwards, so only the 84 record
                    // carries it.
                    case 2: {
                        // 活跃数据
                        if (!uptimeEnabled)
                            values.put("uptime2", System.currentTimeMillis() / 1000L);
                        if (!TextUtils.isEmpty(cacheTableName) && tableCache != null) {
                            reportUrgent(cacheTableName,
                                    DataParseHandler.getInstance().serializeEvent(cacheTableName, values));
                        }
                        values.put("extra", "0");
                        reportUrgent("84", DataParseHandler.getInstance().serialize(84, values));
                        break;
                    }
                    case 3: {
                        // 服务活跃数据
                        if (!uptimeEnabled)
                            values.put("uptime2", System.currentTimeMillis() / 1000L);
                        // Unlike type 2, a disabled AnalyticsSwitch returns before either record
                        // is built.
                        if (!AnalyticsSwitch.isEnabled()) {
                            InfocLogger.info("分析功能被关闭，不自动上报服务活跃");
                            return;
                        }
                        if (!TextUtils.isEmpty(activityTableName) && tableCache != null) {
                            reportUrgent(activityTableName,
                                    DataParseHandler.getInstance().serializeEvent(activityTableName, values));
                        }
                        values.put("extra", "0");
                        reportUrgent("83", DataParseHandler.getInstance().serialize(83, values));
                        break;
                    }
                    case 4:
                        reportUrgent(key, parser.serializeEvent(key, values));
                        break;
                    case 5: {
                        byte[] plaintext = parser.serializeEvent(key, values);
                        byte[] encryptedData = null;
                        if (ReportMode.CLOSED == reportMode)
                            InfocLogger.info("上报被关闭");
                        else {
                            // 加密数据准备
                            try {
                                CryptoProvider cipher = CryptoProvider.CryptoProviderHolder.getInstance();

                                // A failure stored when the provider was set up is rethrown, so
                                // the catch below logs it and encryptedData stays null.
                                if (cipher.initError != null)
                                    throw cipher.initError;
                                else {
                                    CryptoParams params = cipher.cipher.getSessionKey();
                                    SecretKey key2 = params.key;
                                    byte[] sessionKeyIV = params.iv;

                                    Cipher cipherInstance = Cipher.getInstance("AES/GCM/NoPadding");
                                    byte[] ciphertext;
                                    byte[] iv;

                                    // On API 21 and above, a fresh random 12-byte IV is passed
                                    // with a 128-bit tag; below that, the cipher picks its own IV,
                                    // which is read back after encryption.
                                    if (Build.VERSION.SDK_INT > 20) {
                                        iv = new byte[12];
                                        cipher.random.nextBytes(iv);
                                        cipherInstance.init(Cipher.ENCRYPT_MODE, key2, new GCMParameterSpec(128, iv));
                                        ciphertext = cipherInstance.doFinal(plaintext);
                                    } else {
                                        cipherInstance.init(Cipher.ENCRYPT_MODE, key2);
                                        ciphertext = cipherInstance.doFinal(plaintext);
                                        iv = cipherInstance.getIV();
                                    }

                                    // Bytes 0 and 1 are 1; bytes 2-3 hold the key blob length,
                                    // little-endian; byte 4 the IV length; byte 5 the constant 16;
                                    // bytes 6-7 payloadLen, little-endian; then blob, IV and
                                    // ciphertext. Only the low 16 bits of each length fit.
                                    // Example: a 256-byte blob, 12-byte IV and 40-byte ciphertext
                                    // give payloadLen 308 and a 316-byte array.
                                    int payloadLen = sessionKeyIV.length + iv.length + ciphertext.length;
                                    byte[] output = new byte[payloadLen + 8];
                                    output[0] = (byte) 1;
                                    SessionKeyManager.getVersion();
                                    output[1] = (byte) 1;
                                    int pos = 2;
                                    int keyLen = sessionKeyIV.length;
                                    output[pos++] = (byte) (keyLen & 0xFF);
                                    output[pos++] = (byte) ((keyLen >> 8) & 0xFF);
                                    output[pos++] = (byte) iv.length;
                                    output[pos++] = (byte) 16;
                                    output[pos++] = (byte) (payloadLen & 0xFF);
                                    output[pos++] = (byte) ((payloadLen >> 8) & 0xFF);

                                    System.arraycopy(sessionKeyIV, 0, output, pos, sessionKeyIV.length);
                                    pos += sessionKeyIV.length;
                                    System.arraycopy(iv, 0, output, pos, iv.length);
                                    pos += iv.length;
                                    System.arraycopy(ciphertext, 0, output, pos, ciphertext.length);

                                    encryptedData = output;
                                }
                            } catch (Exception e) {
                                InfocLogger.error("reportEncryptData:加密数据失败，tableName：" + key +
                                        "errorMsg:" + e.getMessage());
                                InfocLogger.logThrowable(e);
                            }
                            // 发送或缓存加密数据
                            if (encryptedData != null) {
                                // Encrypted records bypass reportUrgent. If encryption failed,
                                // nothing is sent or stored.
                                if (NetworkStateUtils.isNetworkConnected(context) && reportMode != ReportMode.SAVE_ONLY) {
                                    ReportClient.getInstance().sendBySocket(encryptedData, new EncryptReportListener(InfocReporter.this, key));
                                } else {
                                    CacheStore.save(context, "encrypt", key, encryptedData);
                                }
                            }
                        }
                        break;
                    }
                    // Types 6, 7 and 8 serialize with fixed templates 85, 86 and 87 instead of
                    // key, but key still names the cache table.
                    case 6:
                        saveBatch(key, parser.serialize(85, values));
                        break;
                    case 7:
                        saveBatch(key, parser.serialize(86, values));
                        break;
                    case 8:
                        reportUrgent(key, parser.serialize(87, values));
                        break;
                    default:
                        break;
                }
            }
        };
        reportQueue = new MessageQueue<InfocValues>(config);
    }

    /**
     * 批量数据上报，保存到本地批量缓存
     */
    private void saveBatch(String tableName, byte[] data) {
        // Every record is cached first, except in CLOSED mode; uploads happen only in OPEN mode
        // with reportEnabled.
        if (reportMode == ReportMode.CLOSED) {
            InfocLogger.info("上报被关闭");
            return;
        }
        CacheStore.save(context, "batch", tableName, data);
        if (reportMode == ReportMode.OPEN && reportEnabled) {
            long currentTime = System.currentTimeMillis();
            // 缓存满一定数量或时间间隔超过阈值（10分钟），立即上报
            if (batchCount >= 50 || ((currentTime - lastBatchTime) > 600000)) {
                reportBatchCache(null);
                batchCount = 0;
                lastBatchTime = currentTime;
            }
            batchCount++;
        }
    }



    /** 获取单例实例 */
    public static InfocReporter getInstance() {
        // Double-checked creation: the inner test stops a second thread that waited on the lock
        // from building another instance.
        if (instance == null) {
            synchronized (InfocReporter.class) {
                if (instance == null) {
                    instance = new InfocReporter();
                }
            }
        }
        return instance;
    }

    /**
     * 紧急上报（立即网络发送，失败则缓存）
     */
    private void reportUrgent(final String tableName, byte[] data) {
        if (reportMode == ReportMode.CLOSED) {
            InfocLogger.info("上报被关闭");
            return;
        }
        // Offline or in SAVE_ONLY, the record goes to the "urgent" cache, which reportCacheData
        // uploads first.
        if (!NetworkStateUtils.isNetworkConnected(context) || reportMode == ReportMode.SAVE_ONLY) {
            CacheStore.save(context, "urgent", tableName, data);
        } else {
            if (data == null) {
                InfocLogger.warn(tableName + " 埋点序列化为空，请检查传入数据和kfmt.dat中埋点对应字段是否一致");
                return;
            }
            ReportClient reportClient = ReportClient.getInstance();
            final DataCallback resultListener = null;
            // onData receives the bytes of a failed send and stores them under "urgent" for the
            // next cache upload.
            DataCallback dataCallback = new DataCallback() {
                @Override
                public final void onData(final byte[] data) {
                    InfocLogger.info("上报数失败：" + tableName);
                    if (resultListener != null) {
                        resultListener.onData(data);
                    }
                    CacheStore.save(context, "urgent", tableName, data);
                }

                @Override
                public final void onComplete() {
                    InfocLogger.info("上报数据成功：" + tableName);
                    if (resultListener != null) {
                        resultListener.onComplete();
                    }
                }
            };
            // Sending runs on ReportClient's executor, so this method returns before the outcome
            // is known.
            reportClient.executor.execute(new ReportTask(reportClient, data, dataCallback));
        }
    }

    /**
     * If the network check fails, the callback runs at once so chained callers still finish;
     * saveBatch passes null, which is skipped.
     */
    final void reportBatchCache(final ReportCallback action2) {
        if (NetworkStateUtils.isNetworkAllowed(context)) {
            ReportClient.getInstance().uploadFolder(CacheStore.getFolder(context, "batch"), action2);
        } else if (action2 != null) {
            action2.execute();
        }
    }

    public final void enqueue(InfocValues values) {
        reportQueue.enqueue(values);
    }

    /**
     * Needs a non-null context. It cancels job 345 before scheduling it again, so repeated calls
     * don't stack jobs. The job requires charging, idle and any network. On API 24 and above it
     * runs once after 3 000 000 ms (50 minutes); below that it repeats every 50 minutes.
     */
    public final void scheduleJob() {
        if (Build.VERSION.SDK_INT >= 21) {
            JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            if (scheduler != null)
                scheduler.cancel(345);

            JobInfo.Builder builder = new JobInfo.Builder(345, new ComponentName(context, MyJobService.class));
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
            builder.setRequiresCharging(true);
            builder.setRequiresDeviceIdle(true);
            if (Build.VERSION.SDK_INT >= 24) {
                builder.setMinimumLatency(3000000);
                builder.setOverrideDeadline(3000000);
            } else {
                builder.setPeriodic(3000000);
            }
            if (scheduler != null) {
                scheduler.schedule(builder.build());
                InfocLogger.info("=============执行JobScheduler==========jobId:345");
            }
        }
    }

    /**
     * action2 must be non-null: each early exit calls execute on it, and the upload path passes it
     * through CacheReportCallback.
     */
    public final void reportCacheData(final ReportCallback action2) {
        if (context == null) {
            InfocLogger.warn("reportCacheData error , context is null ");
            action2.execute();
            return;
        }
        boolean shouldReport = true;
        if (!reportEnabled || reportMode == ReportMode.CLOSED) {
            shouldReport = false;
        }
        if (!shouldReport) {
            InfocLogger.info("不符合缓存上报条件，不是服务进程，或者上报开关被关闭");
            action2.execute();
            return;
        }
        long currentTime = System.currentTimeMillis();
        // The stored service-active time is read at most every 6 hours (21 600 000 ms). A stored
        // -1 returns without updating lastServiceCheckTime, so the next call reads it again. A
        // value older than 6 hours is replaced with now and a type 3 event is enqueued.
        if ((currentTime - lastServiceCheckTime) > 21600000) {
            long lastActiveTime = InfocPreferences.getLongValue("sactive_report_time");
            if (lastActiveTime == -1) {
                action2.execute();
                return;
            } else if ((currentTime - lastActiveTime) > 21600000) {
                InfocPreferences.putLongValue("sactive_report_time", currentTime);
                InfocValues infocValues = new InfocValues();
                infocValues.type = 3;
                enqueue(infocValues);
                InfocLogger.info("产生服务活跃数据");
            }
            lastServiceCheckTime = currentTime;
        }
        // A cache upload needs OPEN mode, a connection and 10 minutes (600 000 ms) since the last
        // one. The chain uploads "urgent", then "encrypt", then "batch" before action2.
        if (reportMode == ReportMode.OPEN && (currentTime - lastCacheReportTime) > 600000) {
            if (NetworkStateUtils.isNetworkConnected(context)) {
                InfocLogger.info("符合缓存上报条件");
                lastCacheReportTime = currentTime;
                ReportClient client = ReportClient.getInstance();
                client.uploadFolder(CacheStore.getFolder(context, "urgent"), new CacheReportCallback(this, client, action2));
                return;
            }
        }
        InfocLogger.info("不符合缓存上报条件，网络状态不用或者距离上次检查不到10分钟");
        action2.execute();
    }
}
