/*
 * Static entry points for statistics. ROI records go out as JSON under a fixed event key, and
 * initSdk stores the channel, then sets up the context holder, logging and SDK info in that order.
 */
package unnamed;

import android.content.Context;

import com.bytedance.applog.u3025;

public class StatisticsReporter {

    public static void reportRoi(RoiData data){
        u3025.Ԇ("statisticssdk_uroi_ad", data.toJson());
    }

    /**
     * Converts the event with RoiData.from and sends it through reportRoi.
     */
    public static void reportRoiRecord(UroiAdEvent event){
        reportRoi(RoiData.from(event));
    }

    public static void initSdk(Context context, String channel) {
        /*
         * 渠道
         */
        AppConfig.channel = channel + "";

        /*
         * 初始化工具类
         */
        AppContextHolder.init(context);

        /*
         * 初始化Log管理器
         */
        LogInitializer.init();

        /*
         * 添加 SdkInfo
         */
        SdkInfoBuilder.populate();
    }
}
