package com.zc.hubei_news.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

/**
 * The base of the study fragments' bindings. MvpBaseFragment binds no views of its own; this
 * holds the target so that a second unbind is caught.
 */
public class MvpBaseFragment_ViewBinding implements Unbinder {
  private MvpBaseFragment target;

  @UiThread
  public MvpBaseFragment_ViewBinding(MvpBaseFragment target, View source) {
    this.target = target;
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;
  }
}
