/*
 * Result screen whose tip block, title text and optional feed ad are driven by three values passed
 * in the launch intent. start packs the result type, tip and scene text into extras. View setup
 * finds the views, shows the tip for that type and puts the scene text in the title bar, while
 * data setup may request an ad for the banner container. The ad listener shows the container once
 * an ad loads and hides it if showing fails, and the back arrow finishes the screen.
 */
package com.obraren.clean.shortvideo;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.clean.R;
import com.obraren.clean.databinding.ActivityResultPageBinding;
import com.obraren.clean.shortvideo.view.ResultTipsView;
import com.obraren.sceneadsdk.adcore.ad.listener.SimpleAdListener;
import com.obraren.sceneadsdk.adcore.core.AdWorkerParams;
import com.obraren.tool.base.activity.AbstractActivity;
import com.obraren.tool.utils.LogUtil;
import unnamed.StatusBarUtils;

import unnamed.ActivityStarter;
import unnamed.AdRequestConfig;
import unnamed.AdWorkerFactory;
import unnamed.AppCommonUtils;
import unnamed.RuntimeConfig;

public class ResultPageActivity extends AbstractActivity<ActivityResultPageBinding> {

    private static final String KEY_RESULT_TYPE = "KEY_RESULT_TYPE";
    private static final String KEY_TIP = "key_tip";

    @Autowired(name = KEY_RESULT_TYPE)
    public int resultType;

    @Autowired(name = KEY_TIP)
    public String resultTip;

    @Autowired(name = "FORM_SCENE")
    public String mFromWhere;

    private ResultTipsView mResultTips;
    private FrameLayout mFlAdContainer;
    private ViewGroup mResultLayout;
    private TextView tvTitle;

    private void showAd() {
        // The container is only assigned in initView, so if this runs before initView, no ad is
        // requested.
        if (mFlAdContainer != null) {
            AdWorkerParams params = new AdWorkerParams();
            params.setBannerContainer(mFlAdContainer);
            // The numeric scene key is passed through as given. The worker params carry the
            // container that the banner goes into.
            AdRequestConfig requestConfig = new AdRequestConfig.Builder()
                    .sceneKey("23341")
                    .workerParams(params)
                    .listener(new SimpleAdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            LogUtil.d("清理结果信息流 加载中");
                            // Reveal the container only once an ad has loaded.
                            mFlAdContainer.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onAdShowFailed() {
                            super.onAdShowFailed();
                            LogUtil.d("清理结果信息流 展示失败");
                            // Collapse the container so that a failed ad leaves no empty space.
                            mFlAdContainer.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdShowed() {
                            super.onAdShowed();
                            LogUtil.d("清理结果信息流 展示成功");
                        }
                    })
                    .build();
            AdWorkerFactory.getInstance().loadAd(this, requestConfig);
        }
    }

    /**
     * Static launcher that builds an explicit intent against the application context and hands it
     * to the shared starter.
     */
    public static void start(int type, String tip, String fromWhere) {
        Intent intent = new Intent();
        intent.putExtra(KEY_RESULT_TYPE, type);
        intent.putExtra(KEY_TIP, tip);
        intent.putExtra("FORM_SCENE", fromWhere);
        intent.setClass(AppCommonUtils.getApplication(), ResultPageActivity.class);
        ActivityStarter.startActivity(intent);
    }

    @Override
    protected void initData() {
        // The ad is skipped whenever the runtime cached flag is on.
        if (!RuntimeConfig.isCachedFlagOn()) {
            showAd();
        }
    }

    /**
     * 初始化布局
     */
    @Override
    public void initView() {
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.color_5976FF));
        mResultTips = findViewById(R.id.view_result_tips);
        mFlAdContainer = findViewById(R.id.fl_ad_container);
        tvTitle = findViewById(R.id.tv_news_type);
        mResultLayout = findViewById(R.id.result_layout);
        mResultLayout.setBackground(null);
        // resultType and resultTip must already be set at this point. An unknown type leaves the
        // tip texts as they are in the layout.
        mResultTips.showTips(resultType, resultTip);
        tvTitle.setText(mFromWhere);
        final View backFunction = findViewById(R.id.iv_action_back);
        backFunction.setOnClickListener(view -> onBackClicked(view));
    }

    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        // Finish first, then record the click for analytics.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected ActivityResultPageBinding getBinding(@NonNull LayoutInflater inflater) {
        return ActivityResultPageBinding.inflate(inflater);
    }

}
