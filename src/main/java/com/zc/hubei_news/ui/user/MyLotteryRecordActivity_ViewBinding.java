/*
 * Binds MyLotteryRecordActivity's annotated view fields and its back-button click handler, and
 * clears them again on unbind. The one-argument constructor searches the activity's decor view.
 * The two-argument constructor looks each view up by id under the given root and fails if a view
 * is missing or has the wrong type. unbind nulls each field and detaches the listener, and it can
 * succeed only once.
 */
package com.zc.hubei_news.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.zc.hubei_news.R;

public class MyLotteryRecordActivity_ViewBinding implements Unbinder {
  private MyLotteryRecordActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View tvBackView;

  @UiThread
  public MyLotteryRecordActivity_ViewBinding(MyLotteryRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLotteryRecordActivity_ViewBinding(final MyLotteryRecordActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the tvBack field and the onViewClicked handler, so the description
    // names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", ImageView.class);
    tvBackView = view;
    // The debouncing listener ignores rapid repeat taps, so finish is not triggered twice by one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.layout_no_data = Utils.findRequiredViewAsType(source, R.id.layout_no_data, "field 'layout_no_data'", LinearLayout.class);
    target.progressBarMiddle = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'progressBarMiddle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLotteryRecordActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.layout_no_data = null;
    target.progressBarMiddle = null;

    // Removing the listener drops the reference the anonymous listener holds to the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
