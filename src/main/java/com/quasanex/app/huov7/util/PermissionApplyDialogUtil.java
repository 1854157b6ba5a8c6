/*
 * Shows an explanation dialog before a system permission request and reports the user's choice
 * through the listener.
 */
package com.quasanex.app.huov7.util;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Explains why a permission is needed before the system request.
 */
public class PermissionApplyDialogUtil {

    public static final int TYPE_CALENDAR = 8;

    public void show(Activity activity, int type, final OnButtonListener listener) {
        // Only TYPE_CALENDAR has its own message; every other type gets the generic text. Closing
        // the dialog with the back key calls neither confirm nor cancel.
        String message = type == TYPE_CALENDAR ? "需要日历权限，用于新游首发前提醒您" : "需要相关权限，用于正常使用该功能";
        new AlertDialog.Builder(activity)
                .setTitle("权限申请")
                .setMessage(message)
                .setPositiveButton("确定", (dialog, which) -> listener.confirm())
                .setNegativeButton("取消", (dialog, which) -> listener.cancel())
                .show();
    }

    public interface OnButtonListener {
        void confirm();

        void cancel();
    }
}
