/*
 * Gives each non-main process of the app its own WebView data directory on Android 9 and later,
 * and clears a lock file held in that directory. setWebViewDataSuffix finds the process name and
 * sets the suffix. It then calls releaseWebViewLock with the matching directory suffix, which uses
 * createFileIfNeeded to restore a deleted lock file.
 */
package com.quasanex.app.huov7.util;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.List;

/**
 * WebView工具类
 */
public class WebViewUtil {

  /**
   * 兼容Android 9.0 多进程使用webview
   */
  @TargetApi(Build.VERSION_CODES.P)
  private static void releaseWebViewLock(Context context, String suffix) {
    String dataDir = context.getDataDir().getAbsolutePath();
    // An empty suffix targets the main app_webview directory, while the suffix "_pkg:push" targets
    // app_webview_pkg:push.
    String lockFile = dataDir + "/app_webview" + suffix + "/webview_data.lock";
    File file = new File(lockFile);
    if (file.exists()) {
      try (RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw")) {
        FileChannel channel = randomAccessFile.getChannel();
        // A null result means another process holds the lock; the file is then deleted and
        // recreated empty only if the deletion succeeded. Otherwise the lock just acquired is
        // released at once.
        FileLock fileLock = channel.tryLock();
        if (fileLock != null) {
          fileLock.close();
        } else {
          boolean result = file.delete();
          createFileIfNeeded(file, result);
        }
      } catch (Exception e) {
        e.printStackTrace();
        boolean result = file.exists() ? file.delete() : false;
        createFileIfNeeded(file, result);
      }
    }
  }

  public static void setWebViewDataSuffix(Context context) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      return;
    }
    try {
      // 获取进程名，若非主进程作改名处理
      String processName = getCurrentProcessName(context);
      String packageName = context.getPackageName();
      String suffix = "";
      // When the process name is null, the package name is used as the suffix instead.
      // setDataDirectorySuffix throws if a WebView already exists in this process, and the catch
      // below absorbs that.
      if (!TextUtils.equals(packageName, processName)) {
        if (TextUtils.isEmpty(processName)){
          processName = packageName;
        }
        WebView.setDataDirectorySuffix(processName);
        suffix = "_" + processName;
      }
      releaseWebViewLock(context, suffix);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private static void createFileIfNeeded(File file, boolean result){
    try {
      if (result && !file.exists()) {
        file.createNewFile();
      }
    }catch (Exception e){
      e.printStackTrace();
    }
  }

  public static String getCurrentProcessName(Context context) {
    int pid = android.os.Process.myPid();
    ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = mActivityManager.getRunningAppProcesses();
    // Returns null when the process list is unavailable or has no entry with this pid.
    if (runningAppProcesses == null){
      return null;
    }
    for (ActivityManager.RunningAppProcessInfo appProcess : runningAppProcesses) {
      if (appProcess == null){
        continue;
      }
      if (appProcess.pid == pid) {
        return appProcess.processName;
      }
    }
    return null;
  }

}
