/*
 * Defers a fragment's real content until its first onResume. onCreateView only returns an empty
 * FrameLayout and keeps the saved bundle; the first resume calls onCreateViewLazy, later resumes
 * and pauses go to onResumeLazy and onPauseLazy. Subclasses call setContentView from
 * onCreateViewLazy to inflate into that container and bind ButterKnife views. onDestroyView
 * unbinds and clears the flag, so a recreated view is built lazily again.
 */
package com.quasanex.app.huov7.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment whose content is built on its first resume (the first time it is shown), not on view creation.
 */
public class AutoLazyFragment extends Fragment {

    /**
     * Taken from the runtime class, so each subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    protected Activity mContext;

    private FrameLayout container;
    private Bundle savedState;
    private boolean lazyCreated;
    private Unbinder unbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // Kept because onCreateViewLazy runs later, outside this callback.
        savedState = savedInstanceState;
        container = new FrameLayout(inflater.getContext());
        return container;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!lazyCreated) {
            // Set before the hook runs, so a resume triggered inside the hook goes to onResumeLazy
            // instead of building twice.
            lazyCreated = true;
            onCreateViewLazy(savedState);
        } else {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A pause before the first build skips the hook, so onPauseLazy never runs without an
        // earlier onCreateViewLazy.
        if (lazyCreated) {
            onPauseLazy();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // Reset so the next onResume on a new view builds the content again.
        lazyCreated = false;
        container = null;
    }

    protected void setContentView(int layoutId) {
        // Only valid between onCreateView and onDestroyView; outside that span container is null
        // and this throws. A second call stacks another child and replaces the stored unbinder.
        View view = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
        container.addView(view);
        unbinder = ButterKnife.bind(this, view);
    }

    // Hooks for subclasses; the base does nothing at these points.
    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }
}
