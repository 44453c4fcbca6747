/*
 * Shows a two-button confirm dialog through an AlertDialog.Builder. The title and message go
 * straight to the builder when they are set. The button labels and the callback are only stored,
 * and are bound to the builder when show() runs, so the labels must be set before show().
 */
package com.obraren.sceneadsdk.adcore.ad.view;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * 确认对话框
 */
public class CommonConfirmDialog {

    public interface ConfirmCallback {
        void onConfirm();

        void onCancel();
    }

    private final AlertDialog.Builder builder;
    private AlertDialog dialog;
    private String confirmText = "OK";
    private String cancelText = "Cancel";
    private ConfirmCallback callback;

    public CommonConfirmDialog(Activity activity) {
        builder = new AlertDialog.Builder(activity);
    }

    public void setTitleText(String title) {
        builder.setTitle(title);
    }

    public void setContentText(String content) {
        builder.setMessage(content);
    }

    public void setConfirmText(String text) {
        confirmText = text;
    }

    public void setCancelText(String text) {
        cancelText = text;
    }

    public void setCallback(ConfirmCallback callback) {
        this.callback = callback;
    }

    public void show() {
        // The lambdas read the callback field when a button is clicked, so a later setCallback
        // still takes effect; with a null callback the button just closes the dialog.
        builder.setPositiveButton(confirmText, (d, w) -> {
            if (callback != null) {
                callback.onConfirm();
            }
        });
        builder.setNegativeButton(cancelText, (d, w) -> {
            if (callback != null) {
                callback.onCancel();
            }
        });
        // Only the latest dialog is kept, so dismiss() closes that one, and before the first
        // show() it does nothing.
        dialog = builder.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
