/*
 * Shows a hidden diagnostics screen behind a password. Login succeeds from a static flag kept for
 * the process, from a secret in debug.txt that matches the configured password, or from a matching
 * WiFi SSID. Otherwise the typed password is checked, and on success it is saved so later visits
 * skip the prompt. After login the screen shows channel and runtime flags, the device id and a
 * logcat switch. The switch state is persisted to the same file and takes effect after a restart;
 * while ToggleState is enabled the switch is forced on.
 */
package com.obraren.page.appinfo;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ClipboardUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tools.base.activity.BaseBindActivity;
import com.obraren.business.service.AppModuleService;
import com.obraren.page.databinding.LayoutActivityAppInfoBinding;
import com.obraren.toolutil.log.LogUtil;
import com.obraren.toolutil.ToggleState;

import unnamed.AndroidIdProvider;
import unnamed.ChannelReader;
import unnamed.ApplicationHelper;
import unnamed.AppCommonUtils;
import unnamed.DebugLogger;
import unnamed.FileHelper;
import unnamed.KeyboardUtils;
import unnamed.RuntimeConfig;

public class AppInfoActivity extends BaseBindActivity<LayoutActivityAppInfoBinding> implements View.OnClickListener, View.OnTouchListener, CompoundButton.OnCheckedChangeListener {
    /**
     * This flag is static, so after one login the screen skips the prompt for the rest of the
     * process.
     */
    private static boolean isLogin;
    /**
     * The password is read once at class load, and every check compares against it.
     */
    private static final String CORRECT_PASSWORD = AppModuleService.get().getAppBuildConfig().APP_INFO_CHECK_PWD();

    /**
     * Holds the logcat value loaded at login, so a later toggle can be compared with what the
     * running process started with.
     */
    private boolean sFirstCanLogcat = false;
    private static boolean isOpenLogcat;

    @Override
    protected void initData() {}

    @Override
    protected void initView() {
        // With ToggleState enabled the switch shows on and is not clickable, and onTouch also
        // swallows touches on it.
        if (ToggleState.isEnabled()) {
            binding.logcatSwitch.setChecked(true);
            binding.logcatSwitch.setClickable(false);
        }

        initListener();

        // The checks short-circuit: the file read and the SSID lookups run only while the static
        // flag is still false.
        if (isLogin || hasLogined() || checkWiFi()) {
            loginSuccess();
         }
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initListener() {
        binding.confirmBtn.setOnClickListener(this);
        binding.logcatSwitch.setOnCheckedChangeListener(this);

        binding.logcatSwitch.setOnTouchListener(this);
        binding.copyDevice.setOnClickListener(this);

        binding.baseTitleBar.setOnBackClickListener(this::onBackClicked);
    }

    private boolean checkWiFi() {
        // 是否为内部WiFi
        return ApplicationHelper.getWifiSsid(AppCommonUtils.getApplication()).equals("corpnet_5G") ||
                ApplicationHelper.getWifiSsid(AppCommonUtils.getApplication()).equals("corpnet_2.4G");
    }

    private void loginSuccess() {
        // 登录成功
        isLogin = true;

        // 隐藏输入框
        binding.loginLl.setVisibility(View.GONE);
        // 显示APP信息
        binding.appInfoLl.setVisibility(View.VISIBLE);
        // app信息
        binding. appInfoList.setText(getAppInfo());

        // TAG
        binding. logcatTagCheck.setText(getTag());
        // 设备信息
        String deviceInfo = "phoneId:" + AndroidIdProvider.getAndroidId(this);
        binding. deviceInfo.setText(deviceInfo);

        // parseBoolean ignores case, so the "TRUE" or "FALSE" written in onCheckedChanged reads
        // back correctly. A missing or other value gives false.
        final boolean isLogcat = Boolean.parseBoolean(FileHelper.readValue("/debug.txt", "LOGCAT"));
        this.sFirstCanLogcat = isOpenLogcat = isLogcat;
        // A state change here fires onCheckedChanged and rewrites the file. No restart toast
        // appears because isOpen then equals sFirstCanLogcat.
        binding.logcatSwitch.setChecked(
                ToggleState.isEnabled() || isOpenLogcat
        );
    }

    private boolean hasLogined() {
        // Only a mask of the secret is logged, never its value.
        final String secret = FileHelper.readValue("/debug.txt", "APP_INFO_SECRET");
        LogUtil.debug(this, "读取密码" + (TextUtils.isEmpty(secret) ? "" : "******"));
        // An empty or missing secret counts as not logged in.
        return !TextUtils.isEmpty(secret) && isPwdCorrect(secret);
    }

    private boolean isPwdCorrect(String pwd) {
        return CORRECT_PASSWORD.equals(pwd);
    }

    private void checkPwd() {
        // A secret already saved to the file logs in without reading the input field.
        if (hasLogined()) {
            loginSuccess();
            return;
        }

        // The input is trimmed so surrounding spaces do not fail the match.
        String pwd = binding.pwdEd.getText().toString().trim();
        if (!TextUtils.isEmpty(pwd) && isPwdCorrect(pwd)) {
            // 收起软键盘
            KeyboardUtils.hideKeyboardFromActivity(this);
            // Note the argument order here is key, file, value, while readValue takes file, key.
            // Saving the password lets hasLogined pass on later visits.
            FileHelper.saveKeyValue("APP_INFO_SECRET", "/debug.txt", CORRECT_PASSWORD);
            loginSuccess();
        } else {
            DebugLogger.showToast(this, "Please enter the correct password");
        }
    }

    private StringBuilder getAppInfo() {
        StringBuilder info = new StringBuilder();
        // Each entry ends with a newline so the text view shows one entry per line.
        String channel = "apkChannel:" + ChannelReader.getChannel(AppCommonUtils.getApplication()) + "\n";
        String isNature = "activityChannel:" + RuntimeConfig.getStoredValue() + "\n";
        String isCachedOnFlag = "isNatural:" + RuntimeConfig.isCachedFlagOn() + "\n";
        String isEnabled = "是否审核状态:" + RuntimeConfig.isEnabled() + "\n";
        String wallpaperRequest = "壁纸服务是否有效：暂未开放" + "\n";
        return info.append(channel)
                .append(isNature)
                .append(isCachedOnFlag)
                .append(isEnabled)
                .append(wallpaperRequest);
    }

    private StringBuilder getTag() {
        StringBuilder info = new StringBuilder();
        String tagTitle = "关键日志：" + "\n";
        String tagMsg = "端内插屏功能===（Tag）端内新插屏===";
        return info.append(tagTitle).append(tagMsg);
    }

    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == binding.confirmBtn) {
            checkPwd();
        } else if (v == binding.copyDevice) {
            ClipboardUtils.copyText("Label", AndroidIdProvider.getAndroidId(this));
            DebugLogger.showToast(AppInfoActivity.this, "设备id复制成功");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the touch so the switch cannot toggle. The toast fires only on
        // ACTION_UP, so one tap shows it once.
        if (v == binding.logcatSwitch && ToggleState.isEnabled()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                DebugLogger.showToast(this, "当前为debug模式默认开启，已禁用日志开关");
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isOpen) {
        // The state is stored statically and persisted as uppercase text, which loginSuccess reads
        // back with parseBoolean.
        isOpenLogcat = isOpen;
        // Setting the state it already has does not fire this listener again.
        binding. logcatSwitch.setChecked(isOpen);
        FileHelper.saveKeyValue("LOGCAT", "/debug.txt", isOpen ? "TRUE" : "FALSE");
        // 切换了日志开关，需要重启生效
        if (isOpen != this.sFirstCanLogcat) {
            // The comparison is with the value loaded at login. For example, false to true shows
            // the toast, and toggling back to false shows none.
            DebugLogger.showToast(this, "请重启app");
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }

    @Override
    protected LayoutActivityAppInfoBinding getBinding(@NonNull LayoutInflater inflater) {
        return LayoutActivityAppInfoBinding.inflate(inflater);
    }

}
