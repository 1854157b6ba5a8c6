/*
 * Binds the swipe layout and list of MyFootNewFragment by ID and clears them on unbind.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.huozai189.huosuapp.R;

public class MyFootNewFragment_ViewBinding implements Unbinder {
  private MyFootNewFragment target;

  @UiThread
  public MyFootNewFragment_ViewBinding(MyFootNewFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the view is absent or of another type. The
    // list ID comes from the media library's resource class, as in the fragment's annotation.
    target.swrefresh = Utils.findRequiredViewAsType(source, R.id.swrefresh, "field 'swrefresh'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.wu.media.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFootNewFragment target = this.target;
    // Unbinding twice throws because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swrefresh = null;
    target.recyclerView = null;
  }
}
