/*
 * Builds and shows a new dialog on every call. The dialog_confirm layout gets the given text and
 * button label, and a tap on the button dismisses the dialog and then calls the listener.
 */
package com.quasanex.app.huov7.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quasanex.app.huov7.R;

/**
 * 提示弹窗：一段提示文字与一个确认按钮，确认后关闭并回调
 */
public class TipConfirmDialog {

    protected void show(Context context, String content, String confirmText, final ConfirmDialogListener listener) {
        // Inflated without a parent, so the layout_ attributes on the layout's root are ignored.
        // The context must be able to host a window, such as an Activity.
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_confirm, null);
        ((TextView) contentView.findViewById(R.id.tv_content)).setText(content);
        TextView tvConfirm = contentView.findViewById(R.id.tv_confirm);
        tvConfirm.setText(confirmText);
        final Dialog dialog = new Dialog(context, R.style.dialog_bg_style);
        dialog.setContentView(contentView);
        tvConfirm.setOnClickListener(v -> {
            dialog.dismiss();
            // The listener may be null, in which case the button only dismisses the dialog.
            // Closing the dialog with the back key calls no listener.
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
