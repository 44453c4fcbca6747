/*
 * Server tab configuration kept as public fields and made Parcelable so it can travel in Intents
 * and Bundles. The parcel constructor and writeToParcel must handle the fields in the same order.
 */
package com.obraren.main.tab.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 底部 tab 配置（服务端下发）
 */
public class MainTabBean implements Parcelable {

    /**
     * tab 名称
     */
    public String name;
    /**
     * tab 样式，见 TabStyle
     */
    public int style;
    /**
     * tab id，见 TabId
     */
    public int tabId;
    public String url;
    public String tag;
    /**
     * tab 位置
     */
    public int index;
    /**
     * 是否默认选中
     */
    public boolean isDefault;

    public MainTabBean() {
    }

    protected MainTabBean(Parcel in) {
        name = in.readString();
        style = in.readInt();
        tabId = in.readInt();
        url = in.readString();
        tag = in.readString();
        index = in.readInt();
        // Read in exactly the order writeToParcel writes them; a field added on one side without
        // the other shifts every later value.
        isDefault = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(style);
        dest.writeInt(tabId);
        dest.writeString(url);
        dest.writeString(tag);
        dest.writeInt(index);
        // The boolean is stored as one byte, 1 or 0, and the reader treats any non-zero byte as
        // true.
        dest.writeByte((byte) (isDefault ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MainTabBean> CREATOR = new Creator<MainTabBean>() {
        @Override
        public MainTabBean createFromParcel(Parcel in) {
            return new MainTabBean(in);
        }

        @Override
        public MainTabBean[] newArray(int size) {
            return new MainTabBean[size];
        }
    };
}
