/*
 * Binds NetUseAgreementActivity's title and WebView fields and the back-icon click handler, on top
 * of the bindings made by MvpBaseActivity_ViewBinding. The superclass constructor runs first.
 * unbind clears this class's bindings before calling super.unbind, so the two layers are released
 * in the reverse of the order they were bound.
 */
package com.zc.hubei_news.ui.user;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;

public class NetUseAgreementActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  private NetUseAgreementActivity target;

  private View ivBackView;

  @UiThread
  public NetUseAgreementActivity_ViewBinding(NetUseAgreementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetUseAgreementActivity_ViewBinding(final NetUseAgreementActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // iv_back has a click method but no field, so the view is kept in ivBackView only so that
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NetUseAgreementActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.webView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The parent's bindings are cleared last, after this layer has released its own.
    super.unbind();
  }
}
