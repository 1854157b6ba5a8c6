/*
 * Shows the shared tip dialog with a fixed privacy message and an open-app button label; the
 * listener decides what confirming does.
 */
package com.quasanex.app.huov7.ui.dialog;

import android.content.Context;

/**
 * 抖音账号为私密状态时的提示弹窗，确认后去抖音设为公开
 */
public class Apply_tiktok_fail_dialog extends TipConfirmDialog {

    public void show(Context context, ConfirmDialogListener listener) {
        show(context, "您的抖音账号为私密状态，无法确认关注，请在抖音中设为公开后重试", "打开抖音", listener);
    }
}
