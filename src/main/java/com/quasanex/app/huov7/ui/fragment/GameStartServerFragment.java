package com.quasanex.app.huov7.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.quasanex.app.huov7.R;
import com.game.sdk.SdkConstant;

/**
 * 游戏详情的开服 tab：动态开服的游戏显示开服说明
 */
public class GameStartServerFragment extends Fragment {

    public static GameStartServerFragment newInstance(String gameId) {
        GameStartServerFragment fragment = new GameStartServerFragment();
        Bundle bundle = new Bundle();
        bundle.putString("gameId", gameId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.fragment_plain, container, false);
        boolean dynamic = SdkConstant.isDynamicServer && !TextUtils.isEmpty(SdkConstant.dynamicServerContent);
        view.setText(dynamic ? SdkConstant.dynamicServerContent : "暂无开服信息");
        return view;
    }
}
