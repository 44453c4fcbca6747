/*
 * Settings screen with a fixed list of seven rows in a vertical RecyclerView, a title bar with a
 * back button and a version label. The rows are built in the constructor. initView attaches the
 * adapter, binds the rows, sets the back handler and fills in the version text. Every activity
 * result is also handed to QrCodeHelper.
 */
package com.obraren.hotspot.setting;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tools.base.activity.BaseBindActivity;
import com.obraren.business.module.person.CommonCenterAdapter;
import com.obraren.business.module.person.ItemStyle;
import com.obraren.business.module.person.PersonItem;
import com.obraren.business.tools.qrcode.QrCodeHelper;
import com.obraren.hotspot.databinding.ActivityMineSettingBinding;
import com.obraren.tool.utils.AppPackageUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseBindActivity<ActivityMineSettingBinding> {

    /**
     * The order of the add calls is the order on screen, and each row's ItemStyle chooses a
     * text-only, arrow or switch row.
     */
    private final List<PersonItem> data = new ArrayList<>();

    public SettingActivity() {
        data.add(new PersonItem("清理缓存", ItemStyle.ONLY_TEXT));
        data.add(new PersonItem("扫一扫", ItemStyle.ARROW));
        data.add(new PersonItem("意见反馈", ItemStyle.ARROW));
        data.add(new PersonItem("关于我们", ItemStyle.ARROW));
        data.add(new PersonItem("当前版本", ItemStyle.ONLY_TEXT));
        data.add(new PersonItem("消息推送", ItemStyle.SWITCH));
        data.add(new PersonItem("注销账号", ItemStyle.ARROW));
    }

    @SensorsDataInstrumented
    private void onBackClicked(View view) {
        // Closes the screen first and then reports the tap to analytics.
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected ActivityMineSettingBinding getBinding(@NonNull LayoutInflater layoutInflater) {
        return ActivityMineSettingBinding.inflate(layoutInflater);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Passes false as the isLogin flag to the shared adapter.
        CommonCenterAdapter adapter = new MineSettingAdapter(false);
        RecyclerView commonRv = binding.mineRv;
        commonRv.setLayoutManager(new LinearLayoutManager(this));
        commonRv.setAdapter(adapter);
        // The adapter is already attached to the list when the rows are bound to it.
        adapter.bindData(data);
        binding.baseTitleBar.setOnBackClickListener(this::onBackClicked);
        // Prefixes the installed version name with V, so version name 1.2.0 shows as V1.2.0.
        binding.tvVersion.setText(String.format("V%s", AppPackageUtils.getVersionName(this, getPackageName())));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the base handling and ignores requestCode, so every result, whatever started
        // it, goes to QrCodeHelper along with its resultCode and data.
        QrCodeHelper.getInstance().handleResult(resultCode, data);
    }
}
