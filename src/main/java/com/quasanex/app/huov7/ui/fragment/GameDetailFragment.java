/*
 * Game detail tab holding the description and the guess-you-like list. Callers may push data with
 * bindGameDetail and showLikeGames at any time. Both methods store the data in fields and draw
 * only when the view exists. onViewCreated replays the stored values, so data that arrived before
 * the view, or that outlives a view recreation, is still shown.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quasanex.app.huov7.R;
import com.quasanex.app.huov7.model.GameBean;
import com.quasanex.app.huov7.model.GameBeanList;
import com.quasanex.app.huov7.model.MetricGameDetailParam;
import com.quasanex.app.huov7.ui.GameDetailActivity;

/**
 * 游戏详情 tab：游戏简介与猜你喜欢。数据可在页面创建前送达，创建后再显示。
 */
public class GameDetailFragment extends Fragment {

    private GameBean gameBean;
    private GameBeanList likeGames;

    public static GameDetailFragment newInstance(String gameId) {
        GameDetailFragment fragment = new GameDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_detail, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindGameDetail(gameBean);
        showLikeGames(likeGames);
    }

    public void bindGameDetail(GameBean gameBean) {
        this.gameBean = gameBean;
        // A null bean is still stored, but it leaves the current description text unchanged.
        if (getView() != null && gameBean != null) {
            ((TextView) getView().findViewById(R.id.tv_description)).setText(gameBean.getDescription());
        }
    }

    public void showLikeGames(GameBeanList data) {
        this.likeGames = data;
        if (getView() == null || data == null || data.getData() == null) {
            return;
        }
        LinearLayout likeContainer = getView().findViewById(R.id.ll_like_games);
        // Clearing first means that a repeated call, including the replay from onViewCreated,
        // rebuilds the list instead of appending a second copy.
        likeContainer.removeAllViews();
        for (GameBean bean : data.getData()) {
            // The root of item_like_game must be a TextView for this cast. Each row opens the
            // detail page for its own game id, captured on that pass of the loop.
            TextView tvName = (TextView) getLayoutInflater().inflate(R.layout.item_like_game, likeContainer, false);
            tvName.setText(bean.getGamename());
            tvName.setOnClickListener(v -> GameDetailActivity.start(v.getContext(),
                    new MetricGameDetailParam().buildGameId(bean.getGameid())));
            likeContainer.addView(tvName);
        }
    }
}
