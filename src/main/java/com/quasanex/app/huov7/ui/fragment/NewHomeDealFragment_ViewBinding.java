/*
 * Binds views for NewHomeDealFragment in the Butterknife style. The constructor copies four
 * required image views into the fragment's fields and gives each a debouncing click listener that
 * forwards the tapped view to the fragment's onClick. unbind clears those fields and listeners.
 * The binding is made once the view exists and must be unbound exactly once, on the UI thread.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasanex.app.huov7.R;

/**
 * Binds the four entry images and routes their taps to the fragment's @OnClick method.
 */
public class NewHomeDealFragment_ViewBinding implements Unbinder {
  private NewHomeDealFragment target;

  private View[] clickViews;

  @UiThread
  public NewHomeDealFragment_ViewBinding(final NewHomeDealFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or holds another view type; the string
    // names the field and method in that error.
    target.iv_move_game = Utils.findRequiredViewAsType(source, R.id.iv_move_game, "field 'iv_move_game' and method 'onClick'", ImageView.class);
    target.iv_reback = Utils.findRequiredViewAsType(source, R.id.iv_reback, "field 'iv_reback' and method 'onClick'", ImageView.class);
    target.iv_deal = Utils.findRequiredViewAsType(source, R.id.iv_deal, "field 'iv_deal' and method 'onClick'", ImageView.class);
    target.iv_luckybuy = Utils.findRequiredViewAsType(source, R.id.iv_luckybuy, "field 'iv_luckybuy' and method 'onClick'", ImageView.class);
    // Kept so that unbind can remove exactly the listeners set here.
    clickViews = new View[]{target.iv_deal, target.iv_luckybuy, target.iv_reback, target.iv_move_game};
    for (View view : clickViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeDealFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_move_game = null;
    target.iv_reback = null;
    target.iv_deal = null;
    target.iv_luckybuy = null;

    // The listeners are removed so that a late tap cannot call onClick on a fragment whose view
    // fields are already null.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
