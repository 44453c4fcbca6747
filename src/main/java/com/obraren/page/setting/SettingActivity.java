/*
 * Settings screen that inflates its view binding, wires the title bar's back button to finish the
 * activity, and fills the settings list with PersonItem rows. initView runs initListener and then
 * hands the rows built by getData to binding.mainSetting.
 */
package com.obraren.page.setting;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tools.base.activity.BaseBindActivity;
import com.obraren.business.module.person.ItemStyle;
import com.obraren.business.module.person.PersonItem;
import com.obraren.page.databinding.ActivitySettingBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppCommonUtils;

public class SettingActivity extends BaseBindActivity<ActivitySettingBinding> implements View.OnClickListener {


    @Override
    protected void initData() {
    }

    /**
     * Rows are added in display order; the second row is built from a style alone with no title,
     * and the push switch row is appended last when it is added at all.
     */
    private List<PersonItem> getData() {
        List<PersonItem> data = new ArrayList<>();
        data.add(new PersonItem("注销账号", ItemStyle.ARROW));
        data.add(new PersonItem(ItemStyle.PLACEHOLDER));

        data.add(new PersonItem("清理缓存", ItemStyle.ONLY_TEXT));
        data.add(new PersonItem("关于我们", ItemStyle.ARROW));
        data.add(new PersonItem("意见反馈", ItemStyle.ARROW));
        data.add(new PersonItem("当前版本", ItemStyle.ONLY_TEXT));
        // The push switch row is added only when AppCommonUtils.isNormalState() returns false.
        if (!AppCommonUtils.isNormalState()) {
            data.add(new PersonItem("消息推送", ItemStyle.SWITCH));
        }
        return data;
    }

    private void initListener() {
        binding.settingTitleBar.setBackClickListener(this);
    }

    @Override
    protected ActivitySettingBinding getBinding(@NonNull LayoutInflater inflater) {
        return ActivitySettingBinding.inflate(inflater);
    }

    @Override
    protected void initView() {
        initListener();
        binding.mainSetting.setItems(getData());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the back image finishes the activity; clicks on any other view fall through, and
        // every click is still passed to trackViewOnClick.
        if (v == binding.settingTitleBar.getBackImg()) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
