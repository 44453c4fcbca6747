/*
 * Holds the settings for one ad request: worker params, listener, scene request, ad unit id, scene
 * key and scene tag. Callers set values on the nested Builder in any order and call build() last.
 * The outer class has only getters, so a config cannot be changed once built. build() copies each
 * field across, so any field never set stays null.
 */
package unnamed;

import android.view.ViewGroup;

import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.base.common.ad.SceneAdRequest;

public class AdRequestConfig {

    private AdWorkerParams workerParams;

    private IAdListener listener;

    private SceneAdRequest request;

    private String adUnitId;

    private String sceneKey;
    private String sceneTag;

    public AdWorkerParams getWorkerParams() {
        return workerParams;
    }

    public IAdListener getListener() {
        return listener;
    }

    public SceneAdRequest getRequest() {
        return request;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getSceneKey() {
        return sceneKey;
    }

    public String getSceneTag() {
        return sceneTag;
    }

    /**
     * Each setter overwrites its field. build() copies references rather than objects, so two
     * configs built from one Builder share the same AdWorkerParams, listener and request objects.
     */
    public static final class Builder {
        private AdWorkerParams workerParams;

        private IAdListener listener;

        private SceneAdRequest request;

        private String adUnitId;

        private String sceneKey;
        private String sceneTag;

        public Builder workerParams(AdWorkerParams val) {
            workerParams = val;
            return this;
        }

        public Builder listener(IAdListener val) {
            listener = val;
            return this;
        }

        public Builder adUnitId(String val) {
            adUnitId = val;
            return this;
        }

        /**
         * Unlike the other setters, this returns void, so it cannot be used inside a call chain
         * and must be a separate statement.
         */
        public void setRequest(SceneAdRequest request) {
            this.request = request;
        }

        public Builder sceneKey(String key) {
            this.sceneKey = key;
            return this;
        }

        public Builder sceneTag(String tag) {
            this.sceneTag = tag;
            return this;
        }

        public AdRequestConfig build() {
            AdRequestConfig adRequestConfig = new AdRequestConfig();
            adRequestConfig.sceneKey = this.sceneKey;
            adRequestConfig.workerParams = this.workerParams;
            adRequestConfig.request = this.request;
            adRequestConfig.listener = this.listener;
            adRequestConfig.adUnitId = this.adUnitId;
            adRequestConfig.sceneTag = this.sceneTag;
            return adRequestConfig;
        }

        /**
         * Creates an AdWorkerParams on demand so a banner container can be set without calling
         * workerParams(...) first. If workerParams(...) is called afterwards, it replaces that
         * object and the container is lost. If it was called before, the container is written into
         * the caller's own params object.
         */
        public Builder bannerContainer(ViewGroup val) {
            if (this.workerParams == null) {
                this.workerParams = new AdWorkerParams();
            }
            this.workerParams.setBannerContainer(val);
            return this;
        }
    }
}
