/*
 * Download button for a game's installer, styled in code. A tap checks the bean set by setGameBean
 * and queues a DownloadManager request for its download URL. Without a bean or a URL, a tap only
 * shows a toast. Otherwise the file goes to this app's external Downloads folder, named with the
 * game name plus ".apk".
 */
package com.quasanex.app.huov7.view;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.game.sdk.log.T;
import com.quasanex.app.huov7.model.GameBean;

/**
 * The game detail page's download button: a tap downloads the game's APK with Android's DownloadManager.
 */
public class GameDetailDownView extends TextView {
    private GameBean gameBean;
    private String metricFrom;
    private String metricValue;

    /**
     * There is only a constructor that takes attributes, which is the one layout inflation uses.
     */
    public GameDetailDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("下载");
        setTextColor(Color.WHITE);
        setTextSize(16);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#3E7BFA"));
        setOnClickListener(v -> startDownload());
    }

    public void setGameBean(GameBean gameBean, String metricFrom, String metricValue) {
        this.gameBean = gameBean;
        this.metricFrom = metricFrom;
        this.metricValue = metricValue;
    }

    public void startDownload() {
        if (gameBean == null || TextUtils.isEmpty(gameBean.getDownloadUrl())) {
            T.showToast(getContext(), "暂无下载地址");
            return;
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(gameBean.getDownloadUrl()));
        request.setTitle(gameBean.getGamename());
        // The system notification stays visible while the file downloads and after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(getContext(), Environment.DIRECTORY_DOWNLOADS, gameBean.getGamename() + ".apk");
        ((DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        T.showToast(getContext(), "开始下载");
    }
}
