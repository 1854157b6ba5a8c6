package com.quasanex.app.huov7.ui.fragment;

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
 * 游戏详情的福利 tab
 */
public class GameWelfareFragment extends Fragment {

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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.fragment_plain, container, false);
        Bundle args = requireArguments();
        String name = args.getString("gameName", "") + args.getString("gameNameSuffix", "");
        view.setText(args.getBoolean("isTrailer") ? name + "福利将于首发后开放" : name + "福利");
        return view;
    }
}
