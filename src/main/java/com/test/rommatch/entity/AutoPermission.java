/*
 * Holds one permission row: a fixed id that also serves as its type, a title, an icon resource and
 * a mutable check state. It is Parcelable so that lists of rows can travel in intent extras and
 * fragment arguments, as PermissionListHelper and PermissionListFragment pass them.
 */
package com.test.rommatch.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the permission list. The id is also the permission's type (PermissionManager.ID_*);
 * state 1 means on, 3 means still off, 0 not checked yet.
 */
public class AutoPermission implements Parcelable {
    private final int id;
    private String title;
    private int iconRes;
    /**
     * Starts at 0 for rows made with the public constructor and changes only through
     * setPermissionState.
     */
    private int permissionState;

    public AutoPermission(int id) {
        this.id = id;
    }

    protected AutoPermission(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them, so a new field has to be
        // added to both in the same position.
        id = in.readInt();
        title = in.readString();
        iconRes = in.readInt();
        permissionState = in.readInt();
    }

    public static final Creator<AutoPermission> CREATOR = new Creator<AutoPermission>() {
        @Override
        public AutoPermission createFromParcel(Parcel in) {
            return new AutoPermission(in);
        }

        @Override
        public AutoPermission[] newArray(int size) {
            return new AutoPermission[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getPermissionType() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public int getPermissionState() {
        return permissionState;
    }

    public void setPermissionState(int permissionState) {
        this.permissionState = permissionState;
    }

    public boolean isGranted() {
        // Only state 1 counts, so both 0 and 3 read as not granted.
        return permissionState == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(iconRes);
        dest.writeInt(permissionState);
    }
}
