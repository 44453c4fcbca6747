/*
 * Downloads a plugin file with FileDownloader, watches for stalls and retries on failure.
 * doDownload builds and starts a task whose listener resets a three-second stall timer, calls
 * verifyOrDownload from one callback and reportError from another. reportError and
 * verifyOrDownload both stop the current task, detach its listener and cancel the timer first.
 * After that, reportError either retries or, once canRetry is false, sends detailed stats and
 * falls through to the base error handling.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.u10da;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.io.File;

class PluginDownloadTask2 extends PluginDownloadTask{

    private static final int MSG_TIMEOUT = 1;
    /**
     * The stall window is 3 * 1000 = 3000 ms without a reset before the timeout message fires.
     */
    private static final long TIMEOUT_MILLIS = 3 * 1000;
    /**
     * 下载超时handler
     */
    private TimeoutHandler timeoutHandler = new TimeoutHandler();


    /**
     * Holds the task created by the latest doDownload call; stopAndReset pauses this one.
     */
    private BaseDownloadTask downloadTask;

    PluginDownloadTask2(Context context, PluginListBean pluginBean, String checksum) {
        super(context, pluginBean, checksum);
    }

    /**
     * Pauses the task, removes its listener and clears any pending timeout, so the timer cannot
     * fire another reportError for a task that has already been stopped.
     */
    private void stopAndReset(){
        downloadTask.pause();
        downloadTask.setListener(null);
        timeoutHandler.cancelTimeout();
    }

    @Override
    void reportError(String desc) {
        stopAndReset();

        // canRetry, getRetryCount and retryDownload come from the base class; the retry path skips
        // the stats report and the base error handling.
        if(canRetry()){
            LogUtils.logw(StringCipher.encrypt(""), StringCipher.encrypt("") + getRetryCount());
            retryDownload();
        }else{
            LogUtils.loge(StringCipher.encrypt(""), StringCipher.encrypt("") + getRetryCount());
            //上报详细统计日志
            PluginStatsReporter.reportDetailedEvent(context, getUrl());
            super.reportError(desc);
        }

    }

    @Override
    void verifyOrDownload() {
        stopAndReset();
        super.verifyOrDownload();
    }

    @Override
    void doDownload(String mUrl, String checksum) {
        // The checksum argument is used as the download path, and its last path segment names the
        // file in log lines and is passed to Ҁ.
        File file = new File(checksum);

        String fileName = file.getName();

        downloadTask = FileDownloader.getImpl()
                .create(mUrl)
                .setPath(checksum)
                .Ҁ(file.getName())
                .ⷘ(1000)
                .ᾏ(true)
                .Ӟ(3)
                .setListener(new u10da() {
                    @Override
                    protected void Ͻ(BaseDownloadTask task) {
                        super.Ͻ(task);
                        LogUtils.logi(StringCipher.encrypt(""), fileName + StringCipher.encrypt(""));
                        // Hands off to verifyOrDownload, which stops and resets this task before
                        // the base implementation runs.
                        verifyOrDownload();
                    }

                    @Override
                    protected void ݩ(BaseDownloadTask task, Throwable e) {
                        super.ݩ(task, e);
                        // A failure enters the retry-or-report logic with the exception's message.
                        reportError(e.getMessage());
                    }

                    @Override
                    protected void અ(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        super.અ(task, soFarBytes, totalBytes);
                        // Integer division by 1000, so 2,560 of 10,240 bytes is logged as 2 and
                        // 10.
                        int current = soFarBytes / 1000;
                        int total = totalBytes / 1000;
                        LogUtils.logi(StringCipher.encrypt(""), fileName + StringCipher.encrypt("") +
                                current + StringCipher.encrypt("") + total + StringCipher.encrypt(""));
                        // Each progress callback restarts the 3000 ms window, so the timeout fires
                        // only after a longer gap with no progress.
                        timeoutHandler.resetTimeout();
                    }

                    @Override
                    protected void ᔃ(BaseDownloadTask task, Throwable e, int soFarBytes, int totalBytes) {
                        super.ᔃ(task, e, soFarBytes, totalBytes);

                    }

                    @Override
                    protected void ᨿ(BaseDownloadTask task) {
                        super.ᨿ(task);
                        // This callback restarts the stall window as well.
                        timeoutHandler.resetTimeout();
                    }
                });
        downloadTask.start();
    }

    /**
     * Built with the no-argument Handler constructor, so its messages run on the looper of the
     * thread that constructed this task.
     */
    private final class TimeoutHandler extends Handler {

        private void cancelTimeout() {
            removeMessages(MSG_TIMEOUT);
        }

        private void resetTimeout() {
            removeMessages(MSG_TIMEOUT);
            sendEmptyMessageDelayed(MSG_TIMEOUT, TIMEOUT_MILLIS);
        }

        @Override
        public void handleMessage(Message msg) {
            // A stall is treated as an error and goes through the same retry logic as a download
            // failure.
            if (msg.what == MSG_TIMEOUT) {
                logWarn(StringCipher.encrypt(""));
                reportError(StringCipher.encrypt(""));
            }
        }
    }


}
