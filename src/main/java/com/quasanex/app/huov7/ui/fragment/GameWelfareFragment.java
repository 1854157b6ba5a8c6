/*
 * Welfare tab that builds its line of text from the arguments stored by newInstance.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;

/**
 * 游戏详情的福利 tab
 */
public class GameWelfareFragment extends PlainTextFragment {

    public static GameWelfareFragment newInstance(String gameId, String gameName, String gameNameSuffix, boolean isTrailer) {
        GameWelfareFragment fragment = new GameWelfareFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        bundle.putString("gameName", gameName);
        bundle.putString("gameNameSuffix", gameNameSuffix);
        bundle.putBoolean("isTrailer", isTrailer);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String text() {
        Bundle args = requireArguments();
        // A missing or null name part becomes an empty string. For example, name "A" with suffix
        // "B" gives "AB福利", or "AB福利将于首发后开放" when isTrailer is true.
        String name = args.getString("gameName", "") + args.getString("gameNameSuffix", "");
        return args.getBoolean("isTrailer") ? name + "福利将于首发后开放" : name + "福利";
    }
}
