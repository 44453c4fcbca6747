/*
 * Only fixes CommonCenterAdapter's constructor flag to false; the list itself comes from that
 * class.
 */
package com.obraren.fakepage.mine.adapter;

import com.obraren.business.module.person.CommonCenterAdapter;

/**
 * “我的”页的设置列表（未登录状态）
 */
public class BasicInfoAdapter extends CommonCenterAdapter {

    public BasicInfoAdapter() {
        super(false);
    }
}
