/*
 * Shows a modal promotional dialog whose image opens the follow screen and whose close button
 * dismisses it, and reports each choice as a metric event. show builds and displays the dialog and
 * keeps it in a field. Both click handlers end in dismissDialog, which fires the dismiss listener
 * and so the caller's callback.
 */
package com.quasanex.app.huov7.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.constant.MetricEventEnum;
import com.quasanex.app.huov7.ui.TikTokFollowActivity;
import com.quasanex.app.huov7.util.AddMobClickUtill;
import com.quasanex.app.huov7.util.CommonUtil;
import com.quasanex.app.huov7.util.GlideUtils;

public class TiktokFollowDialogUtil {

    /**
     * Holds the dialog currently shown. show sets it and dismissDialog clears it, so null means
     * nothing is open.
     */
    private Dialog dialog;

    public void show(final Context context, final DismissCallback dismissCallback) {

        View contentView = LayoutInflater.from(context).inflate(R.layout.tiktok_follow_dialog, null);

        ImageView iv_huodong = contentView.findViewById(R.id.iv_huodong);
        ImageView iv_close = contentView.findViewById(R.id.iv_close);

        dialog = new Dialog(context, R.style.dialog_bg_style);
        GlideUtils.loadImage(iv_huodong, R.mipmap.tiktok_pop_bg);
        dialog.setContentView(contentView);//显示界面
        dialog.setCancelable(false);//不能通过手机返回键取消
        dialog.setCanceledOnTouchOutside(false);//不能通过点击外部取消
        // Any dismissal, from either image tap, reaches the caller through this listener. A null
        // callback is ignored.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                }
            }
        });
        dialog.show();//显示界面

        iv_huodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeated taps are dropped before the metric is recorded or the activity is
                // started.
                if (CommonUtil.isFastClick()) {
                    return;
                }

                AddMobClickUtill.onEvent(MetricEventEnum.NEW_USER_WELFARE_DIALOG_ENTERED_COUNT);

                //跳转
                TikTokFollowActivity.start(context);

                dismissDialog();
            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddMobClickUtill.onEvent(MetricEventEnum.NEW_USER_WELFARE_CLOSED_COUNT);
                dismissDialog();
            }
        });

    }

    /**
     * Dismisses at most once: the field is nulled after dismiss, so a second tap on either image
     * finds null and does nothing.
     */
    private void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public interface DismissCallback {
        void onDismiss();
    }

}
