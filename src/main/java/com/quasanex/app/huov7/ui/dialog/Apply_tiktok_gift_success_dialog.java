package com.quasanex.app.huov7.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quasanex.app.huov7.R;

/**
 * 抖音关注礼包领取成功弹窗
 */
public class Apply_tiktok_gift_success_dialog {

    public void show(Context context, final ConfirmDialogListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        ((TextView) contentView.findViewById(R.id.tv_content)).setText("恭喜您，关注礼包领取成功！");
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        tvConfirm.setText("确定");
        final Dialog dialog = new Dialog(context, R.style.dialog_bg_style);
        dialog.setContentView(contentView);
        tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        dialog.show();
    }

    public interface ConfirmDialogListener {
        void onConfirm();
    }
}
