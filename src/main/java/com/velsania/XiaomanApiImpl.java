/*
 * Xiaoman scene entry built around one data string. getEntrance fetches a SceneConfig for that
 * string, caches it, and returns an entrance built from the config's placeId. getFragment and
 * startActivity pass the cached config to the scene screen when it exists, and otherwise pass the
 * raw data. Their result therefore depends on whether a getEntrance request has already succeeded.
 */
package com.velsania;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.content.model.SceneConfig;
import com.obraren.content.module.IXiaomanSceneModule;
import com.obraren.content.module.Module;
import com.obraren.content.module.api.SceneXiaomanApi;
import com.obraren.content.network.SceneNetworkController;
import com.obraren.content.scene.xiaoman.SceneXiaomanActivity;
import com.obraren.content.scene.xiaoman.SceneXiaomanFragment;
import com.obraren.content.scene.xiaoman.XiaomanEntrance;
import com.obraren.content.scene.xiaoman.XiaomanEntranceListener;
import com.obraren.content.scene.xiaoman.XiaomanFragment;
import com.obraren.sceneadsdk.adcore.core.SceneAdSdk;
import com.obraren.sceneadsdk.base.utils.device.ActivityLauncher;

/**
 * 类描述：小满模块api入口
 */

public final class XiaomanApiImpl implements SceneXiaomanApi {

    private final String data;
    /**
     * Null until a getEntrance request succeeds, and overwritten by each later success.
     */
    private SceneConfig config;

    public XiaomanApiImpl(String data) {
        this.data = data;
    }

    @NonNull
    private Context contextOrApplication(@Nullable Context context) {
        return context == null ? SceneAdSdk.getApplication() : context;
    }

    @Override
    public void getEntrance(Context context, XiaomanEntranceListener entranceListener) {
        SceneNetworkController networkController = new SceneNetworkController(contextOrApplication(context));
        networkController.getXiaomanConfig(data)
                .success(new Response.Listener<SceneConfig>() {
                    @Override
                    public void onResponse(SceneConfig response) {
                        // The config is stored even when no listener was given, so getEntrance
                        // with a null listener still prepares getFragment and startActivity.
                        config = response;
                        if (entranceListener != null) {
                            // 创建入口
                            XiaomanEntrance entrance = Module.get(IXiaomanSceneModule.class)
                                    .loadEntrance(response.placeId);
                            entranceListener.onSuccess(entrance);
                        }
                    }
                })
                .fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (entranceListener != null) {
                            // The error is passed on unchanged, and config keeps any value from an
                            // earlier success.
                            entranceListener.onError(error);
                        }
                    }
                })
                .requestAfterLogin();
    }

    @NonNull
    @Override
    public XiaomanFragment getFragment() {
        SceneXiaomanFragment fragment = new SceneXiaomanFragment();
        Bundle bundle = new Bundle();
        // Exactly one of the two argument keys is set, with the config preferred over the raw
        // data.
        if (config == null) {
            bundle.putString("intent_extra_data", data);
        } else {
            bundle.putSerializable("intent_extra_config", config);
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void startActivity(Context context) {
        context = contextOrApplication(context);
        Intent intent = new Intent(context, SceneXiaomanActivity.class);
        if (config == null) {
            intent.putExtra("intent_extra_data", data);
        } else {
            intent.putExtra("intent_extra_config", config);
        }
        // A null caller context becomes the application here, so NEW_TASK is needed for the launch
        // from a non-Activity context.
        if( !(context instanceof Activity) ) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ActivityLauncher.start(context, intent);
    }

}
