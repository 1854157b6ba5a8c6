/*
 * Comment page that receives the game id and name as extras, set only through start.
 */
package com.quasanex.app.huov7.comment.ui;

import android.content.Context;
import android.content.Intent;

import com.quasanex.app.huov7.ui.PlainTitleActivity;

/**
 * 发表游戏评论页
 */
public class CommentOnActivity extends PlainTitleActivity {

    @Override
    protected String pageTitle() {
        // Without the gameName extra, getStringExtra returns null and the title ends in the word
        // null.
        return "评论 " + getIntent().getStringExtra("gameName");
    }

    public static void start(Context context, String gameId, String gameName) {
        Intent intent = new Intent(context, CommentOnActivity.class);
        intent.putExtra("gameId", gameId);
        intent.putExtra("gameName", gameName);
        context.startActivity(intent);
    }
}
