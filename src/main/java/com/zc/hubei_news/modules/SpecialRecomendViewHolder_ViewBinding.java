/*
 * Binds and unbinds SpecialRecomendViewHolder's title and pager fields from the item view for
 * ButterKnife.
 */
package com.zc.hubei_news.modules;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class SpecialRecomendViewHolder_ViewBinding implements Unbinder {
  private SpecialRecomendViewHolder target;

  public SpecialRecomendViewHolder_ViewBinding(SpecialRecomendViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or has the wrong type, and its message
    // names the field.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", ViewPager.class);
    target.titleTV = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTV'", TextView.class);
  }

  @Override
  public void unbind() {
    SpecialRecomendViewHolder target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
    target.titleTV = null;
  }
}
