/*
 * Shows the Xiaoman activity page as a child fragment. If the arguments carry a SceneConfig, it is
 * used at once; otherwise the scene data string goes to SceneNetworkController and the returned
 * config is used. The host callbacks and the loading state are kept in fields and forwarded to the
 * page whenever it exists, so they may be set before or after the page is created. Teardown runs
 * through destroy, which onDestroy calls.
 */
package com.obraren.content.scene.xiaoman;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obraren.content.ContentLog;
import com.obraren.content.IPluginViewState;
import com.obraren.content.model.SceneConfig;
import com.obraren.content.module.IXiaomanSceneModule;
import com.obraren.content.module.Module;
import com.obraren.content.network.SceneNetworkController;

/**
 * 小满场景页：参数里有配置（intent_extra_config）就直接打开活动页，只有场景数据（intent_extra_data）
 * 时先取配置；活动页由小满场景模块给出
 */
public class SceneXiaomanFragment extends Fragment implements XiaomanFragment {

    private XiaomanFragment page;
    private XiaomanExtra extra;
    private IPluginViewState viewState;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        // A generated id gives the child FragmentManager a container to replace the page into.
        layout.setId(View.generateViewId());
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        SceneConfig config = arguments == null ? null : (SceneConfig) arguments.getSerializable("intent_extra_config");
        if (config != null) {
            showPage(view, config);
            return;
        }
        // data is null when the arguments lack it; it is passed to the request as is.
        String data = arguments == null ? null : arguments.getString("intent_extra_data");
        new SceneNetworkController(requireContext()).getXiaomanConfig(data)
                .success(response -> {
                    // The response can arrive after the fragment is detached or its view is
                    // destroyed; showing the page then would fail, so the response is dropped.
                    if (isAdded() && getView() != null) {
                        showPage(getView(), response);
                    }
                })
                .fail(error -> ContentLog.e("scene_xiaoman", "小满场景配置获取失败: " + error.getMessage()))
                .requestAfterLogin();
    }

    private void showPage(View view, SceneConfig config) {
        page = Module.get(IXiaomanSceneModule.class).loadFragment(requireActivity(), config);
        // The module may return no page; the container then stays empty and backPressed reports
        // false.
        if (page == null) {
            return;
        }
        page.setExtraFunction(extra);
        page.setLoading(viewState);
        getChildFragmentManager().beginTransaction().replace(view.getId(), page.getNativeFragment()).commit();
    }

    @Override
    public boolean backPressed() {
        return page != null && page.backPressed();
    }

    @Override
    public void destroy() {
        if (page != null) {
            page.destroy();
            // Cleared so that a second destroy call does nothing.
            page = null;
        }
    }

    @Override
    public Fragment getNativeFragment() {
        return this;
    }

    @Override
    public void setExtraFunction(XiaomanExtra extra) {
        this.extra = extra;
        if (page != null) {
            page.setExtraFunction(extra);
        }
    }

    @Override
    public void setLoading(IPluginViewState state) {
        viewState = state;
        if (page != null) {
            page.setLoading(state);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroy();
    }
}
