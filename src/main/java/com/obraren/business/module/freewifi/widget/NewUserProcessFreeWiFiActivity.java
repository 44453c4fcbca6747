/*
 * Full-screen step of the new user flow that offers a free WiFi page and opens it on its own after
 * a three second countdown. onCreate fills the views, bumps a persisted show counter and starts
 * the timer. A tap on the link button, or the end of the countdown, opens the routed page. The
 * close button cancels the timer, and every click finishes the activity. Since the back key is
 * ignored, leaving this screen takes a tap or the countdown.
 */
package com.obraren.business.module.freewifi.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.tools.base.view.textview.AutoWrapTextView;
import com.obraren.app.StringCipher;
import com.obraren.business.R;
import com.obraren.business.module.freewifi.FreeVideoShowManager;
import com.obraren.business.module.freewifi.dialog.FreeWiFiTipDialog;
import com.obraren.tool.utils.LogUtil;

import java.util.Locale;

import unnamed.AppCommonUtils;
import unnamed.FlowEventTracker;
import unnamed.MmkvStore;

/**
 * 新用户引导流程中的免费WiFi页面，倒计时结束后自动进入
 */
public class NewUserProcessFreeWiFiActivity extends Activity implements View.OnClickListener {

    public static Intent createIntent(Context context) {
        return  new Intent(context, NewUserProcessFreeWiFiActivity.class);
    }

    private TextView linkButton;

    /**
     * Held so the close button can cancel it before the three seconds run out.
     */
    private CountDownTimer countDownTimer;

    /**
     * Overrides without calling super, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {
        //禁止返回
    }

    @SensorsDataInstrumented
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets the Sensors Data helper record pushes that deliver a new intent to this running
        // instance.
        PushAutoTrackHelper.onNewIntent(this, intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user_process_o);
        initViews();
        LogUtil.log(StringCipher.encrypt(""));
        //统计展示
        incrementShowCount();
        //开启倒计时
        startCountdown();
    }

    /**
     * 增加新用户步骤o弹窗展示次数
     */
    private void incrementShowCount() {
        //计数
        int showCount = MmkvStore.getInstance().getInt(StringCipher.encrypt(""));
        // Read, increment and write back under one key, so the count persists across launches.
        showCount += 1;
        MmkvStore.getInstance().putInt(StringCipher.encrypt(""), showCount);
        LogUtil.log(StringCipher.encrypt("") + showCount + StringCipher.encrypt(""));
        // Uses equality, so the flow is finished only on the exact show that reaches the limit;
        // e.g. with a limit of 3 the third show triggers it and a fourth does not.
        if(showCount == FreeVideoShowManager.getShowCountLimit() ){
            FreeVideoShowManager.getInstance().finish(FreeVideoShowManager.FinishType.OUTSIDE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The close branch stops the countdown first so onFinish cannot open the page after the
        // user closed; any other id just finishes.
        if (v.getId() == R.id.free_wifi_link_btn) {
            openFreeWiFiPage();
        } else if (v.getId() == R.id.close_free_wifi_btn) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            LogUtil.log(StringCipher.encrypt(""));
        }
        // Every click closes this screen, including after openFreeWiFiPage has already called
        // finish.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    protected void initViews() {
        linkButton = findViewById(R.id.free_wifi_link_btn);
        linkButton.setOnClickListener(this);

        //倒计时说明文字
        String tipLabel = StringCipher.encrypt("");
        // Placeholder text; the countdown's first onTick, delivered as soon as it starts, replaces
        // it.
        linkButton.setText(tipLabel);

        ImageView closeBtn = findViewById(R.id.close_free_wifi_btn);
        closeBtn.setOnClickListener(this);

        AutoWrapTextView contentTv = findViewById(R.id.free_wifi_content_tv);
        // One SSID is picked and reused for both formats so the immediate text and the later
        // adaptive text name the same network.
        final String wifiSsid = FreeWiFiTipDialog.getRandomWiFiSSID();
        String wifiName = String.format(StringCipher.encrypt(""), wifiSsid);
        contentTv.setText(wifiName);
        // Posted to run after the current layout pass, once the view has a size to fit the
        // adaptive text into.
        contentTv.post(() -> {
            String wifiName2 = String.format(StringCipher.encrypt(""), wifiSsid);
            contentTv.setAdaptiveText(wifiName2);
        });
    }

    /**
     * 进入免费WiFi连接页面
     */
    private void openFreeWiFiPage() {
        LogUtil.log(StringCipher.encrypt(""));
        // Resolves the ARouter route to its destination class with LogisticsCenter.completion,
        // then starts that class with a plain Intent instead of navigating through ARouter.
        Postcard postcard = ARouter.getInstance().build(StringCipher.encrypt(""));
        LogisticsCenter.completion(postcard);
        Intent intent = new Intent(AppCommonUtils.getApplication(), postcard.getDestination());
        // Three boolean extras, all true, for the destination page to read.
        intent.putExtra(StringCipher.encrypt(""), true);
        intent.putExtra(StringCipher.encrypt(""), true);
        intent.putExtra(StringCipher.encrypt(""), true);
        startActivity(intent);
        // Finishes so this step does not stay beneath the opened page.
        finish();
    }

    /**
     * 跳转到下一个页面
     */
    private void jumpToNextPage() {
        openFreeWiFiPage();
        // Only the countdown path reports the auto-enter event; a tap on the link calls
        // openFreeWiFiPage directly.
        FlowEventTracker.reportCountdownAutoEnter();
    }

    private void startCountdown() {
        // Three seconds with a tick each second; the label shows whole seconds left rounded up,
        // e.g. 2999 ms gives 2999 / 1000 + 1 = 3 and 1500 ms gives 2.
        countDownTimer = new CountDownTimer(3 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // A CountDownTimer keeps firing after destroy unless cancelled, so view updates
                // are skipped once the activity is gone.
                if (isDestroyed()) {
                    return;
                }
                String tipLabel = String.format(Locale.CHINA, StringCipher.encrypt("")
                        , millisUntilFinished / 1000 + 1);
                linkButton.setText(tipLabel);
            }

            @Override
            public void onFinish() {
                // Same check keeps a destroyed activity from opening the next page.
                if (isDestroyed()) {
                    return;
                }
                jumpToNextPage();
            }
        }.start();
    }

}
