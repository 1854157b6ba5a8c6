/*
 * Covers a page's content in white and shows one status line. showLoading and showFail make the
 * cover visible with their text, and showSuccess hides it. The failed flag records whether the
 * last shown state was a failure, and only then does a tap on the cover call the reload listener.
 */
package com.quasanex.app.huov7.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * White cover over a page's content showing its load state; a tap on the fail state asks for a reload.
 */
public class LoadStatusView extends FrameLayout {
    private final TextView tvStatus;
    private boolean failed;
    private OnLoadRefreshListener onLoadRefreshListener;

    public LoadStatusView(Context context) {
        this(context, null);
    }

    public LoadStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        tvStatus = new TextView(context);
        tvStatus.setTextColor(Color.parseColor("#909399"));
        tvStatus.setTextSize(14);
        addView(tvStatus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setOnClickListener(v -> {
            // Taps in the loading state are ignored, and the listener may be left unset.
            if (failed && onLoadRefreshListener != null) {
                onLoadRefreshListener.onLoadRefresh();
            }
        });
    }

    public void showLoading() {
        show("加载中...", false);
    }

    public void showSuccess() {
        // Reset so that a later visible state cannot inherit a stale failure.
        failed = false;
        setVisibility(GONE);
    }

    public void showFail() {
        show("加载失败，点击重试", true);
    }

    private void show(String text, boolean fail) {
        failed = fail;
        tvStatus.setText(text);
        setVisibility(VISIBLE);
    }

    public void setOnLoadRefreshListener(OnLoadRefreshListener listener) {
        onLoadRefreshListener = listener;
    }

    public interface OnLoadRefreshListener {
        void onLoadRefresh();
    }
}
