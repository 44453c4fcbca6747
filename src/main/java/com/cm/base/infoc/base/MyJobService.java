/*
 * Runs a scheduled job that uploads cached report data. onStartJob passes the parameters to an
 * AsyncTask, which asks InfocReporter to report its cache. The completion callback then calls
 * jobFinished, so the job stays active until the upload ends.
 */
package com.cm.base.infoc.base;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.AsyncTask;
import android.os.Build;

import unnamed.ReportCallback;
import unnamed.InfocLogger;

@TargetApi(21)
public class MyJobService extends JobService {

    private JobTask jobTask;

    @Override
    public boolean onStartJob(JobParameters params) {
        InfocLogger.debug("onStartJob");
        // 在子线程中处理具体工作
        jobTask = new JobTask();
        jobTask.execute(new JobParameters[]{params});
        // 返回true，系统认为任务仍在执行，任务结束时需手动调用jobFinished
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // 停止子线程中的任务
        InfocLogger.debug("onStopJob");
        if (jobTask != null) {
            jobTask.cancel(true);
        }
        // 返回值为true的时候，表示任务需要重执行
        return true;
    }

    final class JobTask extends AsyncTask {
        private Void runJob(final JobParameters... params) {
            final InfocReporter reporter = InfocReporter.getInstance();
            if (reporter.context == null) {
                InfocLogger.error("初始化失败，关闭jobschedule");
                // Without a context the reporter was never set up, so the job ends and asks to be
                // rescheduled.
                jobFinished(params[0], true);
                return null;
            }
            InfocLogger.debug("jobschedule事件检查缓存数据");
            reporter.reportCacheData(new ReportCallback() {
                @Override
                public final void execute() {
                    InfocLogger.debug("jobschedule执行上报完成");
                    // On N and later the job ends with reschedule and a new job is scheduled;
                    // earlier versions just end it.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        jobFinished(params[0], true);
                        reporter.scheduleJob();
                    } else {
                        jobFinished(params[0], false);
                    }
                }
            });
            return null;
        }

        @Override
        protected final Object doInBackground(Object[] params) {
            // The cast holds because onStartJob passes a JobParameters[] as the varargs array.
            return runJob((JobParameters[]) params);
        }
    }
}
