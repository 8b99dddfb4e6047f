package com.zc.hubei_news.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * The base of the study screens' bindings. MvpBaseActivity binds no views of its own; this holds
 * the target so that a second unbind is caught.
 */
public class MvpBaseActivity_ViewBinding implements Unbinder {
  private MvpBaseActivity target;

  @UiThread
  public MvpBaseActivity_ViewBinding(MvpBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MvpBaseActivity_ViewBinding(MvpBaseActivity target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
