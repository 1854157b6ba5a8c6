/*
 * Binds the two views of CommonWebViewFragment by ID into its fields and clears them again on
 * unbind.
 */
package com.quasanex.app.huov7.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasanex.app.huov7.view.LoadStatusView;
import com.quasanex.app.huov7.view.LollipopFixedWebView;
import com.huozai189.huosuapp.R;

public class CommonWebViewFragment_ViewBinding implements Unbinder {
  private CommonWebViewFragment target;

  @UiThread
  public CommonWebViewFragment_ViewBinding(CommonWebViewFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the view is missing or of another
    // type.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", LollipopFixedWebView.class);
    target.loadview = Utils.findRequiredViewAsType(source, R.id.loadview, "field 'loadview'", LoadStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWebViewFragment target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.loadview = null;
  }
}
