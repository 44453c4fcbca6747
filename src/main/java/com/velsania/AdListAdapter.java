/*
 * Feeds a list that mixes two kinds of rows: InfoDataWrapper items drawn by InfoItemView, and
 * ContentKey items drawn by ContentLayout. The item's class picks the view type. getView reuses or
 * builds the matching view and then binds it, and info rows also report an impression each time
 * they are bound. A null item list reads as empty.
 */
package com.velsania;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ScreenUtils;

import java.util.List;

/**
 * 列表广告
 */
public final class AdListAdapter extends BaseAdapter {


    private List<Keyed> items;

    private ContentLayout.SelectionListener listener;

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of values getItemViewType can return, because the list keeps one
        // recycle pool per type index.
        return AdViewType.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not an InfoDataWrapper maps to XIAOMAI_AD, including a ContentKey and a
        // null item.
        if (getItem(position) instanceof InfoDataWrapper) {
            return AdViewType.BAIDU.ordinal();
        } else {
            return AdViewType.XIAOMAI_AD.ordinal();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        Context context = parent.getContext();

        View usingView;
        if (AdViewType.BAIDU == AdViewType.values()[type]) {
            if (convertView == null) {
                usingView = new InfoItemView(context);
            } else {
                usingView = convertView;
            }
        } else {
            if (convertView == null) {
                usingView = new ContentLayout(context);

                // A new ContentLayout is given a frame from zero to the app screen width before
                // its first layout.
                usingView.setLeft(0);
                usingView.setRight(ScreenUtils.getAppScreenWidth());
            } else {
                usingView = convertView;
            }
        }

        Keyed keyed = getItem(position);

        if (usingView instanceof InfoItemView) {
            InfoItemView itemView = (InfoItemView) usingView;
            itemView.applyTheme(Color.WHITE, 18);
            if (keyed instanceof InfoDataWrapper) {
                InfoDataWrapper infoData = (InfoDataWrapper) keyed;
                itemView.bindData(infoData);
                // Runs on every bind, so scrolling a row back into view reports it again.
                infoData.onImpression(usingView);
            }
        } else if (keyed instanceof ContentKey) {
            ContentLayout contentLayout = (ContentLayout) usingView;

            ContentKey key = (ContentKey) keyed;
            contentLayout.setListener(listener);
            contentLayout.showContent(key);
        }
        return usingView;
    }


    public void setListener(ContentLayout.SelectionListener listener) {
        this.listener = listener;
    }

    public void setItems(List<Keyed> items) {
        this.items = items;
    }

    @Nullable
    @Override
    public Keyed getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public enum AdViewType {
        BAIDU, XIAOMAI_AD
    }
}
