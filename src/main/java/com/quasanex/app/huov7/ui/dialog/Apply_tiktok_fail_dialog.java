package com.quasanex.app.huov7.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quasanex.app.huov7.R;

/**
 * 抖音账号为私密状态时的提示弹窗，确认后去抖音设为公开
 */
public class Apply_tiktok_fail_dialog {

    public void show(Context context, final ConfirmDialogListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        ((TextView) contentView.findViewById(R.id.tv_content)).setText("您的抖音账号为私密状态，无法确认关注，请在抖音中设为公开后重试");
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        tvConfirm.setText("打开抖音");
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
