package com.quasanex.app.huov7.comment.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quasanex.app.huov7.R;

/**
 * 游戏详情的社区 tab
 */
public class CommentListFragment extends Fragment {

    public static CommentListFragment newInstance(String gameId, boolean isGameDetail) {
        CommentListFragment fragment = new CommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        bundle.putBoolean("isGameDetail", isGameDetail);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.fragment_plain, container, false);
        view.setText("暂无评论，快来发表第一条评论吧");
        return view;
    }
}
