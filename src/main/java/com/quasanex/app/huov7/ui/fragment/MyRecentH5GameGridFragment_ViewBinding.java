/*
 * Binds the fragment's five view fields to views found by id in the inflated source, and clears
 * them again on unbind. Each lookup is required, so a missing view, or one of the wrong type,
 * stops binding with an exception that names the field.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.huozai189.huosuapp.R;

public class MyRecentH5GameGridFragment_ViewBinding implements Unbinder {
  private MyRecentH5GameGridFragment target;

  @UiThread
  public MyRecentH5GameGridFragment_ViewBinding(MyRecentH5GameGridFragment target, View source) {
    this.target = target;

    // Fails if the id is absent from the layout or has a different view class.
    target.swrefresh = Utils.findRequiredViewAsType(source, R.id.swrefresh, "field 'swrefresh'", SwipeRefreshLayout.class);
    target.rl_top_container = Utils.findRequiredView(source, R.id.rl_top_container, "field 'rl_top_container'");
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_empty_container = Utils.findRequiredView(source, R.id.ll_empty_container, "field 'll_empty_container'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRecentH5GameGridFragment target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so the instance cannot clear the
    // fragment again.
    this.target = null;

    target.swrefresh = null;
    target.rl_top_container = null;
    target.tv_more = null;
    target.recyclerView = null;
    target.ll_empty_container = null;
  }
}
