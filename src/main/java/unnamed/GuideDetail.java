/*
 * Holds one in-app guide entry (app name, images, package, link, description, icon, title) and
 * exposes it through InsideGuideDetail. The constructor is package-private, so instances are
 * created in this package and filled through the setters. Two status checks consult shared state:
 * isDownloadFinish asks AdConfigStore whether a file exists at localPath. isInstall needs the app
 * context, a guide config with a non-empty title, and the package to be installed on the device.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.obraren.sceneadsdk.base.services.function.insideguide.InsideGuideDetail;
import com.obraren.sceneadsdk.base.utils.device.DeviceUtil;

public final class GuideDetail implements InsideGuideDetail {
    /**
     * 应用名称
     */
    String appName;

    /**
     * 应用大图
     */
    String bannerUrl;

    /**
     * 本地大图
     */
    String localPath;

    /**
     * 包名
     */
    String packageName;

    /**
     * 应用地址
     */
    String url;


    /**
     * 描述
     */
    String description;


    /**
     * icon 图标
     */
    String iconUrl;


    String title;

    /**
     * Package-private, so only code in this package can create entries.
     */
    GuideDetail() {
    }

    @Override
    public String getAppName() {
        return appName;
    }

    @Override
    public String getBannerUrl() {
        return bannerUrl;
    }

    @Override
    public String getLocalPath() {
        return localPath;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public boolean isDownloadFinish() {
        // Download completion is judged only by whether a file exists at localPath, not by any
        // download progress.
        return AdConfigStore.isExistingFile(localPath);
    }

    @Override
    public boolean isInstall() {
        Context appContext = AdConfigStore.getAppContext();
        if (appContext == null) {
            return false;
        }

        // Without a config, or when its title is empty, the entry reports not installed even if
        // the package is present.
        AdLoadState config = InsideGuideManager.getInstance(appContext).getConfig();

        return null != config && !TextUtils.isEmpty(config.getTitle()) && DeviceUtil.isPackageInstalled(appContext, packageName);
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * @param packageName 设置包名
     */
    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDescription() {
        return description;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
