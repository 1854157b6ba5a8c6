/*
 * Start-server tab whose text comes from SdkConstant's global state when the view is created. The
 * dynamic content is shown only when isDynamicServer is set and the content is non-empty;
 * otherwise a fixed placeholder is shown. Later changes to that state appear only when the view is
 * recreated.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import com.game.sdk.SdkConstant;

/**
 * 游戏详情的开服 tab：动态开服的游戏显示开服说明
 */
public class GameStartServerFragment extends PlainTextFragment {

    public static GameStartServerFragment newInstance(String gameId) {
        GameStartServerFragment fragment = new GameStartServerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String text() {
        boolean dynamic = SdkConstant.isDynamicServer && !TextUtils.isEmpty(SdkConstant.dynamicServerContent);
        return dynamic ? SdkConstant.dynamicServerContent : "暂无开服信息";
    }
}
