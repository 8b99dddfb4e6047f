/*
 * Connects AnswerContentActivity's annotated fields and click methods to its views. The
 * constructor looks up each required view by id, casts it to the field's type, and attaches
 * debounced click listeners for Confirm and back. unbind clears those fields and listeners and
 * then releases the base class bindings.
 */
package com.zc.hubei_news.ui.study.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity_ViewBinding;

public class AnswerContentActivity_ViewBinding extends MvpBaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which uses it to detect a second unbind.
   */
  private AnswerContentActivity target;

  private View tvConfirmView;

  private View backView;

  @UiThread
  public AnswerContentActivity_ViewBinding(AnswerContentActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerContentActivity_ViewBinding(final AnswerContentActivity target, View source) {
    // The base class binds its own fields before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // One lookup serves both the tvConfirm field and the onViewConfirmClicked method. The view is
    // kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewConfirmClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    // The debouncing listener filters rapid repeated taps, so one burst of taps triggers a single
    // submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewConfirmClicked();
      }
    });
    target.tvPreStep = Utils.findRequiredViewAsType(source, R.id.tv_pre_step, "field 'tvPreStep'", TextView.class);
    target.tvNextStep = Utils.findRequiredViewAsType(source, R.id.tv_next_step, "field 'tvNextStep'", TextView.class);
    // The back view binds only a click method, with no field, so it is kept here just for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'clickView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AnswerContentActivity target = this.target;
    // A second unbind throws, because the target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.tvConfirm = null;
    target.tvPreStep = null;
    target.tvNextStep = null;

    // Removing the listeners drops the views' references to the activity.
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
