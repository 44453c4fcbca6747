/*
 * Base for loaders that can only load on an Activity. The constructor keeps the context when it is
 * one, and subclasses call checkActivityContext before loading. Failures are formatted as
 * code-message text for the stat calls, and show failures reach the listener with an ErrorInfo
 * when it can take one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.obraren.sceneadsdk.adcore.ad.data.PositionConfigBean;
import com.obraren.sceneadsdk.adcore.ad.loader.AdLoader;
import com.obraren.sceneadsdk.adcore.ad.source.AdSource;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.sceneadsdk.adcore.core.IAdListener;
import com.obraren.sceneadsdk.adcore.core.IAdErrorInfoListener;
import com.obraren.sceneadsdk.adcore.core.bean.ErrorInfo;

/**
 * 美数（bingomobi）广告加载器基类：美数要在 Activity 上加载，平台错误码与信息留给失败回调
 */
public abstract class BingomobiAdLoader extends AdLoader {

    protected Activity activity;
    protected int errorCode;
    protected String errorMessage;

    public BingomobiAdLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem positionConfigItem,
                             IAdListener adListener, AdWorkerParams params, String sceneAdId) {
        super(context, source, positionConfigItem, adListener, params, sceneAdId);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
    }

    /**
     * 没有 Activity 时无法加载，交给下一个加载器
     */
    protected boolean checkActivityContext() {
        if (activity != null) {
            return true;
        }
        // Here this logs -1-context is not an Activity, then loadNext hands the position to the
        // next loader; callers must stop loading when this returns false.
        loadFailStat(-1, "context is not an Activity");
        loadNext();
        return false;
    }

    protected void loadFailStat(int code, String message) {
        loadFailStat(code + "-" + message);
    }

    protected void notifyShowFailed(int code, String message) {
        showFailStat(code + "-" + message);
        // A listener implementing IAdErrorInfoListener gets the code and message, others get the
        // plain callback, and with a null listener only the stat is recorded.
        if (adListener instanceof IAdErrorInfoListener) {
            ((IAdErrorInfoListener) adListener).onAdShowFailed(new ErrorInfo(code, message));
        } else if (adListener != null) {
            adListener.onAdShowFailed();
        }
    }
}
