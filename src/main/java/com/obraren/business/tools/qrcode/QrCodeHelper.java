/*
 * A shared singleton. withLauncher stores a launcher for the next launch only, and launch sends
 * the intent through that launcher or through startActivityForResult. Whichever one receives the
 * result must pass its code and data to handleResult, the only place that reads the scan text.
 */
package com.obraren.business.tools.qrcode;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.google.zxing.client.android.Intents;

/**
 * 扫一扫：打开二维码扫描页（QrCodeScanActivity），扫描结果交回 handleResult 显示出来。
 * 给了 launcher 时结果回到 launcher 的页面，否则回到当前页面的 onActivityResult。
 */
public class QrCodeHelper {

    /**
     * Request code for the startActivityForResult path; onActivityResult should match it before
     * calling handleResult.
     */
    public static final int REQUEST_CODE_SCAN = 0x51;

    /**
     * 扫描页（在清理/扫码模块中，按名字打开）
     */
    private static final String SCAN_ACTIVITY = "com.obraren.business.tools.qrcode.QrCodeScanActivity";

    private static volatile QrCodeHelper instance;

    private ActivityResultLauncher<Intent> launcher;

    public static QrCodeHelper getInstance() {
        if (instance == null) {
            synchronized (QrCodeHelper.class) {
                if (instance == null) {
                    instance = new QrCodeHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 下一次 launch 使用的 launcher（只用一次）
     */
    public QrCodeHelper withLauncher(ActivityResultLauncher<Intent> launcher) {
        this.launcher = launcher;
        return this;
    }

    public void launch() {
        // With no top activity nothing starts, and the stored launcher is kept for the next call.
        Activity top = ActivityUtils.getTopActivity();
        if (top == null) {
            return;
        }
        // The page is named by a string, so this class compiles without the scan page's module;
        // the package comes from the top activity.
        Intent intent = new Intent().setClassName(top, SCAN_ACTIVITY);
        ActivityResultLauncher<Intent> resultLauncher = launcher;
        // The launcher is cleared before launching, so a later launch without withLauncher falls
        // back to startActivityForResult.
        launcher = null;
        if (resultLauncher != null) {
            resultLauncher.launch(intent);
        } else {
            top.startActivityForResult(intent, REQUEST_CODE_SCAN);
        }
    }

    /**
     * 扫描页返回的结果：扫到内容时显示出来
     */
    public void handleResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // A missing or empty scan text shows no toast.
        String content = data.getStringExtra(Intents.Scan.RESULT);
        if (!TextUtils.isEmpty(content)) {
            Toast.makeText(Utils.getApp(), content, Toast.LENGTH_LONG).show();
        }
    }
}
