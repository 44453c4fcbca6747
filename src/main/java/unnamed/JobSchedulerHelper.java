/*
 * Schedules a persisted periodic job for RegisterJobService with id 801, and skips the work when
 * that service's static flag is set.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.android.volley.RegisterJobService;

public class JobSchedulerHelper {
    /**
     * Cached in a static field, so later calls reuse the scheduler obtained from the first
     * context.
     */
    public static JobScheduler jobScheduler;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static void scheduleJob(Context context) {
        if (RegisterJobService.ᬬ) {
            return;
        }
        try {
            if (jobScheduler == null) {
                jobScheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            }
            // 找到你所要启动的jobservice
            ComponentName serviceName = new ComponentName(context, RegisterJobService.class);
            // 15 * 60000L is 900000 ms, a fifteen-minute period; scheduling again with the same id
            // replaces the earlier job.
            JobInfo jobInfo =
                    new JobInfo.Builder(801, serviceName).setPeriodic(15 * 60000L).setPersisted(true).build();
            jobScheduler.schedule(jobInfo);
        } catch (Exception e) {
            // 防止jobservice 无法初始化异常
        }
    }
}
