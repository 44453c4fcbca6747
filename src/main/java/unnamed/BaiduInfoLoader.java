/*
 * Serves Baidu news content either as paged data or as a ready-made fragment. loadData keeps one
 * BaiduContentLoader per channel, so repeated calls for the same channel fetch successive pages,
 * while loadFragment builds a fresh BaiduInfoFragment on every call. Both record the same request
 * statistic. onDestroy drops the channel loaders and the context, so later loadData calls start
 * again from an empty map.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.baidu.mobads.sdk.api.AppActivity;
import com.obraren.content.ContentLog;
import com.obraren.content.ContentType;
import com.obraren.content.info.BaiduInfoFragment;
import com.obraren.content.info.InfoLoader;
import com.obraren.content.info.InfoNativeListener;
import com.obraren.content.info.InfoParams;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.network.stat.ContentStatistics;

import java.util.Hashtable;
import java.util.Map;

/**
 * 百度资讯加载器
 */

public final class BaiduInfoLoader implements InfoLoader {

    /**
     * 数据配置
     */
    private final ContentConfig config;

    /**
     * 参数
     */
    private final InfoParams params;

    /**
     * 每个频道对应一个加载器
     */
    private Map<String, BaiduContentLoader> channelLoaders;

    /**
     * Context
     */
    private Context context;

    public BaiduInfoLoader(Context context, InfoParams params, ContentConfig config) {
        this.context = context;
        this.config = config;
        this.params = params;
    }

    @Override
    public void loadData(String channel, InfoNativeListener adListener) {
        // An empty or null channel is logged and ignored: no loader is created and no statistic is
        // sent.
        if (TextUtils.isEmpty(channel)) {
            ContentLog.e("info_baidu", "传入的百度频道异常");
            return;
        }

        BaiduContentLoader loader = null;
        // The map is created lazily on first use, and again after onDestroy has set it to null.
        if (channelLoaders == null) {
            channelLoaders = new Hashtable<>();
        } else {
            loader = channelLoaders.get(channel);
        }

        // The listener is bound only when a channel's loader is first created; later calls for
        // that channel with another listener still report to the first one.
        if (loader == null) {
            CpuAdParams cpuAdParams = new CpuAdParams(params, config, channel);
            loader = new BaiduContentLoader(context, cpuAdParams, adListener);
            channelLoaders.put(channel, loader);
        }

        loader.loadNextPage();

        ContentStatistics.newRequest("Hummer_info_request").config(config).request23();
    }

    @Override
    public Fragment loadFragment(String channel) {
        Fragment fragment = new BaiduInfoFragment();
        Bundle arguments = new Bundle();
        // The fragment reads the config and channel from these argument keys, so they must match
        // what BaiduInfoFragment expects.
        arguments.putSerializable("intent_extra_data", config);
        arguments.putString("intent_extra_channel", channel);
        fragment.setArguments(arguments);

        ((BaiduInfoFragment) fragment).a(params);

        ContentStatistics.newRequest("Hummer_info_request").config(config).request23();

        // Allows the content page to show over the lock screen when the params enable it.
        if (params.isLsShowEnable()) {
            AppActivity.canLpShowWhenLocked(true);
        }
        return fragment;
    }

    @Override
    public void onDestroy() {
        if (channelLoaders != null) {
            channelLoaders.clear();
            channelLoaders = null;
        }
        context = null;
    }

    @Override
    public ContentType getType() {
        return ContentType.INFO_BAIDU;
    }
}
