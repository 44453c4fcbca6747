/*
 * Embeds a video content page supplied by KsAdSDK. onAttach initialises the SDK with the app id
 * and a debug flag taken from ToggleState. lazyInit then loads only when
 * AppCommonUtils.isNormalState() is true. It builds a scene from the video source id and adds the
 * SDK's fragment into the ks_video_fragment container.
 */
package com.obraren.page.ksvideo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.SdkConfig;
import com.tools.base.fragment.BaseBindingFragment;
import com.obraren.page.R;
import com.obraren.page.databinding.FragmentKsVideoLayoutBinding;
import com.obraren.toolutil.ToggleState;

import unnamed.AppKeys;
import unnamed.AppCommonUtils;

@Route(path = "/video/KsVideoFragment")
public class KsVideoFragment extends BaseBindingFragment<FragmentKsVideoLayoutBinding> {

    @Override
    protected FragmentKsVideoLayoutBinding getBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentKsVideoLayoutBinding.inflate(inflater);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void lazyInit() {
        if (AppCommonUtils.isNormalState()) {
            loadVideo();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Runs on every attach, so the SDK is initialised before lazyInit can ask it for a content
        // page.
        KsAdSDK.init(context, new SdkConfig.Builder()
                .appId(AppKeys.kuaishouAppId)
                .debug(ToggleState.isEnabled())
                .build());
    }

    private void loadVideo() {
        // Long.parseLong throws NumberFormatException if the configured source id is not a decimal
        // number.
        KsScene scene = new KsScene.Builder(Long.parseLong(AppKeys.kuaishouSourceVideoId)).build();
        Fragment fragment = KsAdSDK.getLoadManager().loadContentPage(scene).getFragment();
        // If the SDK returns no fragment, the container stays empty.
        if (fragment != null) {
            // commitAllowingStateLoss avoids the exception thrown when adding after state is
            // saved, at the cost of the add being lost on restore.
            getChildFragmentManager().beginTransaction().add(R.id.ks_video_fragment, fragment).commitAllowingStateLoss();
        }
    }

}
