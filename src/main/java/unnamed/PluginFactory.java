/*
 * Single creation point for download tasks: each call returns a new PluginDownloadTask2 for the
 * given context, plugin entry and base APK path.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obraren.sceneadsdk.adcore.plugin.data.PluginListBean;

public class PluginFactory {

    public static DownloadTask2 create(Context context,
                                      PluginListBean plugin, @NonNull String apkBasePath) {
        return new PluginDownloadTask2(context, plugin, apkBasePath);
    }
}
