/*
 * Built through newInstance with the game id and detail-page flag as arguments; the shown code
 * only supplies the empty-list text.
 */
package com.quasanex.app.huov7.comment.ui.fragment;

import android.os.Bundle;

import com.quasanex.app.huov7.ui.fragment.PlainTextFragment;

/**
 * 游戏详情的社区 tab
 */
public class CommentListFragment extends PlainTextFragment {

    public static CommentListFragment newInstance(String gameId, boolean isGameDetail) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        bundle.putBoolean("isGameDetail", isGameDetail);
        // Arguments are kept across fragment recreation, unlike fields set in a constructor.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected String text() {
        return "暂无评论，快来发表第一条评论吧";
    }
}
