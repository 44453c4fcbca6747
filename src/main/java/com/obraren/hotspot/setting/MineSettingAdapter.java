/*
 * Settings list adapter that keeps CommonCenterAdapter's behaviour and only supplies this module's
 * row layout through layoutResId.
 */
package com.obraren.hotspot.setting;

import com.obraren.business.module.person.CommonCenterAdapter;
import com.obraren.hotspot.R;

public class MineSettingAdapter extends CommonCenterAdapter {

    public MineSettingAdapter(boolean isLogin) {
        super(isLogin);
    }

    @Override
    protected int layoutResId() {
        return R.layout.item_hot_spot_setting_layout;
    }
}
