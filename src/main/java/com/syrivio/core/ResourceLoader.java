/*
 * Keeps locally downloaded resource files in step with a remotely published version. When storage
 * permissions are held, updateSourceFiles requests the resource config, stores its version and
 * file list in static fields, and compares that version with one saved in LocalStore. If the saved
 * version is not positive or the remote one is newer, LoadResourcesThread downloads every listed
 * file and then saves the remote version, so the next check finds it current.
 */
package com.syrivio.core;

import com.bx.syrivio.bean.ResponsBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {

    /**
     * Gson target for the config JSON, holding a version number and a list of file URLs.
     */
    public class ResourceConfig {
        public Integer version;

        public List<String> files;

        public Integer getVersion() {
            return version;
        }

        public List<String> getFiles() {
            return files;
        }
    }

    /**
     * Shared between the response callback, which replaces the list, and LoadResourcesThread,
     * which reads it; the thread is started only after the assignment.
     */
    public static List<String> resourceFiles = new ArrayList<>();

    public static Integer remoteVersion = 0;

    /**
     * 更新静态资源文件
     */
    public static void updateSourceFiles() {
        if (ExternalStorageUtils.hasAllPermissions(SyriVio.getContext())) {

            HttpClient.request(ApiUrls.baseUrl, ApiUrls.activityLoadJsPath, null, new ResponseCallback() {
                @Override
                public void onError(String code, String desc) {
                    super.onError(code, desc);
                }

                @Override
                public void onResponse(ResponsBean resData) {
                    super.onResponse(resData);

                    // Only code "0" proceeds here, and the super call has already run the base
                    // class dispatch.
                    if ("0".equals(resData.code)) {

                        try {
                            // 请求成功,解析配置信息
                            String data = resData.data;

                            Gson gson = new Gson();
                            ResourceConfig resourceConfig = gson.fromJson(data, ResourceConfig.class);

                            // 最新版本号
                            remoteVersion = resourceConfig.getVersion();

                            // 文件列表
                            resourceFiles = resourceConfig.getFiles();

                            // 当前配置的版本号
                            String TAG = "LoadSourceManager";
                            String LOCAL_VERSION_KEY = "";

                            // A saved version of 0 or less means no resources yet. For example,
                            // saved 3 and remote 5 downloads again, while saved 5 and remote 5
                            // does nothing.
                            int localResourceVersion = LocalStore.getInstance(SyriVio.getContext()).getInt(LOCAL_VERSION_KEY);

                            // 如果当前版本为0,下载客户端配置资源文件
                            if (localResourceVersion <= 0) {
                                LogUtil.logWithTag(TAG, "无资源文件");

                                Thread thread = new LoadResourcesThread();
                                thread.start();
                            } else if (remoteVersion > localResourceVersion) {
                                // 版本号过低,重新下载
                                LogUtil.logWithTag(TAG, "当前资源文件版本过低");

                                Thread thread = new LoadResourcesThread();
                                thread.start();

                            } else {
                                LogUtil.logWithTag(TAG, "当前资源文件已是最新,无需下载");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                }
            });
        } else {
            LogUtil.logDebug("LoadSourceManager", "无文件读写权限");
        }
    }

    public static class LoadResourcesThread extends Thread {

        @Override
        public void run() {
            try {
                String TAG = "LoadSourceManager";

                LogUtil.logWithTag(TAG, "开始加载资源文件");

                // Files download one after another, and a result of -1 is logged while the loop
                // continues, so the version below is saved even when some files failed.
                for (int i = 0; i < resourceFiles.size(); i++) {
                    FileDownloader fileDownloader = new FileDownloader();
                    String url = resourceFiles.get(i);
                    int downloadCode = fileDownloader.download(url, ApiUrls.brandCode, ExternalStorageUtils.getFileName(url));
                    if (downloadCode == -1) {
                        LogUtil.logWithTag(TAG, "资源文件:" + url + "加载失败");
                    }
                }

                LogUtil.logWithTag(TAG, "资源文件加载完成");

                String LOCAL_VERSION_KEY = "";

                // Because the version is saved last, an exception during downloading keeps the old
                // version, and the next check downloads again.
                LocalStore.getInstance(SyriVio.getContext()).putInt(LOCAL_VERSION_KEY, remoteVersion);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
