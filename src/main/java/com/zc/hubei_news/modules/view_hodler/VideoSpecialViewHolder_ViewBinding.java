/*
 * Finds the holder's RecyclerView by id and type when constructed, failing if it is absent. unbind
 * nulls that field and the stored target, so a second unbind throws IllegalStateException.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zc.hubei_news.R;

public class VideoSpecialViewHolder_ViewBinding implements Unbinder {
  private VideoSpecialViewHolder target;

  public VideoSpecialViewHolder_ViewBinding(VideoSpecialViewHolder target, View source) {
    this.target = target;

    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoSpecialViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycleView = null;
  }
}
