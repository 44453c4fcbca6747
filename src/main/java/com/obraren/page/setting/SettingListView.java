/*
 * A vertical list that owns its adapter; lists passed to setItems go straight to the adapter's
 * bindData.
 */
package com.obraren.page.setting;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.business.module.person.CommonCenterAdapter;
import com.obraren.business.module.person.PersonItem;

import java.util.List;

/**
 * 设置页的列表：按 PersonItem 一行一行显示（行的样式与点击由 CommonCenterAdapter 负责）
 */
public class SettingListView extends RecyclerView {

    /**
     * Field initializers run after super returns and before the rest of the constructor, so
     * adapter already exists when setAdapter is called below.
     */
    private final CommonCenterAdapter adapter = new CommonCenterAdapter();

    public SettingListView(@NonNull Context context) {
        this(context, null);
    }

    public SettingListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    public void setItems(List<PersonItem> items) {
        adapter.bindData(items);
    }
}
