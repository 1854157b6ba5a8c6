// Stand-in for the app's game SDK (not served by any registry): shared state of the game screens.
package com.game.sdk;

import com.game.sdk.domain.RebateInfoBean;

public class SdkConstant {
    public static boolean mIsTopVideo, mIsMainVideo, isVideoPlaying, isExpand, is4GPlay, isForbiddenWords, isMute, isDynamicServer;
    public static boolean isFirstEnterDetail = true;
    public static long mVideoCurPlayPosition;
    public static float score;
    public static int scoredCount, answerCount;
    public static String gameName, gameNameSuffix, dynamicServerContent, metricFrom, metricValue;
    public static int isShowAllGameData = 0;
    public static RebateInfoBean rebateInfoBean;
}
