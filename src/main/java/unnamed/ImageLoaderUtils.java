/*
 * Configures the shared ImageLoader singleton with a file cache under the image cache path, a
 * cache-name hasher and a tolerant downloader. It also exposes one shared display-options object.
 * init builds and installs the configuration first and then prepares the cache directory.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.obraren.app.StringCipher;
import com.obraren.sceneadsdk.base.BaseApplicationProxy;
import com.obraren.sceneadsdk.base.common.consts.PathConsts;
import com.obraren.sceneadsdk.base.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImageLoaderUtils {

    /**
     * Built once and returned to every caller of getDisplayOptions; ध and ⶺ are both set to true.
     */
    private static final DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .ध(true)
            .ⶺ(true)
            .build();

    // 两项权限都已授予时返回true
    private static boolean hasPermissions() {
        // Each check asks the application context for a permission and compares the result with 0,
        // the granted value, so both must be granted.
        return ContextCompat.checkSelfPermission(BaseApplicationProxy.getContext(), StringCipher.encrypt("")) == 0
                && ContextCompat.checkSelfPermission(BaseApplicationProxy.getContext(), StringCipher.encrypt("")) == 0;
    }

    public static void init(Context context) {
        String path = PathConsts.IMAGE_CACHE_PATH;
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                .ᗉ(new FileQueue(new File(path), null, new HashCodeHasher() {
                    @Override
                    public String hash(String uri) {
                        // A null or empty URI maps to one constant name, so all such URIs share a
                        // single cache file.
                        if (uri == null || TextUtils.isEmpty(uri)) {
                            return StringCipher.encrypt("");
                        }
                        Uri u = Uri.parse(uri);
                        String fileName = u.getLastPathSegment();
                        // The base hash stays as the prefix to keep names unique. The sanitized
                        // last path segment is appended only when sanitizing changed it. URIs with
                        // no path segment get the hash plus the constant suffix.
                        if (fileName != null) {
                            String safetyName = FileUtils.toSafeFileName(fileName);

                            if (safetyName != null && !safetyName.equals(fileName)) {
                                return super.hash(uri) + StringCipher.encrypt("") + safetyName;
                            }
                        }
                        return super.hash(uri) + StringCipher.encrypt("");
                    }
                }))
                .imageDownloader(new BaseImageDownloader(context) {

                    @Override
                    protected InputStream ࠈ(String imageUri, Object extra) throws IOException {
                        // 读取失败时返回null
                        try {
                            // Swallows the IOException and returns null, so the caller gets no
                            // stream instead of an exception.
                            return super.ࠈ(imageUri, extra);
                        } catch (IOException e) {
                            return null;
                        }
                    }
                })
                .build());

        FileUtils.prepareDir(path);
    }

    public static DisplayImageOptions getDisplayOptions() {
        return displayOptions;
    }
}
