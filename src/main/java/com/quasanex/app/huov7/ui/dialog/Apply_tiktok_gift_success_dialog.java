/*
 * Shows the shared tip dialog with a fixed gift-claimed message and a 确定 button, passing the
 * listener through.
 */
package com.quasanex.app.huov7.ui.dialog;

import android.content.Context;

/**
 * 抖音关注礼包领取成功弹窗
 */
public class Apply_tiktok_gift_success_dialog extends TipConfirmDialog {

    public void show(Context context, ConfirmDialogListener listener) {
        show(context, "恭喜您，关注礼包领取成功！", "确定", listener);
    }
}
