/*
 * Runs the speed-up screen: detection rows animate one by one, a rewarded ad may then be shown,
 * and finally a result view plays. With isAutoPlay, the list starts in initView; otherwise
 * lazyInit shows a start panel and the click starts the list. When the adapter reports the chain
 * finished, the result is shown directly if AppCommonUtils.isNormalState() is false. Otherwise the
 * view model is asked to show the ad, and the ad outcome, arriving through adWorkLive, unlocks the
 * back key and shows the result.
 */
package com.obraren.page.speedup;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tools.base.fragment.BaseBindingFragment;
import com.obraren.page.databinding.FragmentSpeedUpBinding;
import com.obraren.tool.core.bus.LiveDataBus;
import com.obraren.toolutil.log.LogUtil;

import java.util.List;

import unnamed.AppCommonUtils;
import unnamed.DebugLogger;

@Route(path = "/wifi/SpeedUpFragment")
public class SpeedUpFragment extends BaseBindingFragment<FragmentSpeedUpBinding> implements DetectListAdapter.DetectListener {

    /**
     * Marked for ARouter injection from the route; false means the user must tap start before
     * anything runs.
     */
    @Autowired
    public boolean isAutoPlay = false;
    /**
     * Starts true and is cleared only when the ad outcome arrives, so in the normal state back
     * stays blocked until then.
     */
    private volatile boolean isLockBack = true;

    private SpeedUpViewModel viewModel;

    @Override
    public void lazyInit() {
        //非自动播放时，需要用户主动触发
        if (!isAutoPlay) {
            binding.speedUpFragmentInitState.setVisibility(View.VISIBLE);
            binding.startSpeed.setOnClickListener(this::onStartClick);
            binding.baseTitleBar.getTitleView().setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        if (viewModel != null) {
            // The reward ad is preloaded only in the normal state, which is also the only state in
            // which onDetectFinished asks for it.
            viewModel.getAdWorkLive().observe(this, this::onAdWorkResult);
            if (AppCommonUtils.isNormalState()) {
                viewModel.preLoadReward(true);
            }
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected FragmentSpeedUpBinding getBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentSpeedUpBinding.inflate(inflater, container, false);
    }

    @Override
    protected void initView() {
        if (isAutoPlay) {
            binding.layoutSpeeding.layoutSpeeding.setVisibility(View.VISIBLE);
            initDetectRv();
        }
        if (AppCommonUtils.isNormalState()) {
            binding.resultView.setNormalState(AppCommonUtils.isNormalState());
        }
    }

    /**
     * Builds a new adapter with this fragment as its finish listener and loads the repo's rows;
     * the adapter starts animating on its own once row 0 is bound. Each row gets 8 dp of space
     * above and below.
     */
    private void initDetectRv() {
        DetectListAdapter adapter = new DetectListAdapter(this);
        RecyclerView rv = binding.layoutSpeeding.speedUpRv;
        rv.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = SizeUtils.dp2px(8.0f);
                outRect.bottom = SizeUtils.dp2px(8.0f);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        List<DetectItem> detectItems = viewModel.getRepo().buildDetectItems();
        adapter.setData(detectItems);


    }

    /**
     * 是否禁用物理返回键
     *
     * @return true禁止返回 false允许返回
     */
    @Override
    public boolean onBackPressed() {
        return isLockBack();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = vm(this, SpeedUpViewModel.class);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts this key on the bus so other listeners learn that the speed-up screen has been
        // destroyed.
        LiveDataBus.post("NEW_USER_SPEED_UP_FINISH", "NEW_USER_SPEED_UP_FINISH");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding.resultView.release();
    }

    //是否锁定返回键
    private boolean isLockBack() {
        if (!AppCommonUtils.isNormalState()) {
            return false;
        }

        if (isLockBack) {
            DebugLogger.showToast(getContext(), "正在加速中,请稍后...", false);
        }
        return isLockBack;
    }

    @Override
    public void onDetectFinished() {
        // Outside the normal state no ad was preloaded, so the result is shown straight away.
        if (!AppCommonUtils.isNormalState()) {
            showResult();
            return;
        }
        if (viewModel != null) {
            viewModel.showReward();
        }
    }

    private void showResult() {
        binding.layoutSpeeding.layoutSpeeding.setVisibility(View.GONE);
        binding.resultView.setVisibility(View.VISIBLE);
        binding.resultView.play();
    }

    @SensorsDataInstrumented
    private void onStartClick(View v) {
        binding.speedUpFragmentInitState.setVisibility(View.GONE);
        binding.layoutSpeeding.layoutSpeeding.setVisibility(View.VISIBLE);
        initDetectRv();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Called with true when the ad is closed and with false when showing fails or loading times
     * out; in every case the user is released and sees the result.
     */
    private void onAdWorkResult(Boolean isSuccess) {
        isLockBack = false;
        LogUtil.debug(this, "getAdWorkLive:" + isSuccess);
        showResult();
    }


}
