/*
 * Storage path constants; ROOT_DIR is computed once, when the interface is first initialized.
 */
package com.obraren.sceneadsdk.base.common;

import android.os.Environment;

/**
 * 常量
 */
public interface IConstants {

    interface StoragePath {
        String ROOT_DIR = Environment.getExternalStorageDirectory().getPath() + "/scenesdk";
    }
}
