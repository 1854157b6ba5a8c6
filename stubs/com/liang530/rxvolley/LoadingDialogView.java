// Stand-in for the liang530 utility library (not served by any registry): small loading dialog.
package com.liang530.rxvolley;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialogView extends Dialog {
    private final TextView text;

    public LoadingDialogView(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(context));
        text = new TextView(context);
        text.setText("加载中...");
        text.setPadding(pad, 0, 0, 0);
        box.addView(text);
        setContentView(box);
    }

    @Override
    public void setTitle(CharSequence title) {
        text.setText(title);
    }
}
