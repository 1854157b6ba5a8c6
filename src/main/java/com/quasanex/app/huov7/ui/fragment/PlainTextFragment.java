/*
 * Base tab whose whole view is one TextView from fragment_plain, filled once in onCreateView with
 * the subclass's text().
 */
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
 * 只显示一段文字的 tab 页
 */
public abstract class PlainTextFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root must be a TextView. text() is read only here, so later changes appear
        // only after the view is recreated.
        TextView view = (TextView) inflater.inflate(R.layout.fragment_plain, container, false);
        view.setText(text());
        return view;
    }

    protected abstract String text();
}
