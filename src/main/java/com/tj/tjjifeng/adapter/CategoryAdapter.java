/*
 * Shows a list of choosable categories in a RecyclerView, one row per ChooseCategoryBean, with
 * chosen rows drawn in a theme colour and a marker view shown. onCreateViewHolder inflates each
 * row and captures the Resources that the holder later reads. onBindViewHolder fills the row and
 * passes taps to an optional listener by position.
 */
package com.tj.tjjifeng.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.ObjectUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.ChooseCategoryBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Set on each onCreateViewHolder call; RecyclerView creates a holder before binding it, so
   * setContent can read this field.
   */
  private Resources res;

  private List<ChooseCategoryBean> mBeans = new ArrayList<>();
  private OnItemClickListener onItemClickListener;

  /**
   * The given list is kept as it is, not copied, and must not be null, since getItemCount calls
   * size on it.
   */
  public CategoryAdapter(List<ChooseCategoryBean> beans) {
    this.mBeans = beans;
  }

  public void setOnItemClickListener(OnItemClickListener itemClickListener) {
    this.onItemClickListener = itemClickListener;
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.jifen_category, parent, false);
    res = parent.getContext().getResources();
    return new ViewHolder(v);
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    ViewHolder holder = (ViewHolder) viewHolder;

    ChooseCategoryBean item = mBeans.get(position);
    if (item != null) {
      holder.setContent(item);
    }
    // The position is captured at bind time, so the listener receives the index the row had when
    // it was last bound.
    viewHolder.itemView.setOnClickListener(view -> {
      if (onItemClickListener != null) {
        onItemClickListener.onItemClick(position);
      }
    });
  }

  @Override public int getItemCount() {
    return mBeans.size();
  }

  class ViewHolder extends RecyclerView.ViewHolder {
    private TextView name;
    private final View mViewJifenCategory;

    public ViewHolder(View itemView) {
      super(itemView);
      name = (JTextView) itemView.findViewById(R.id.text);
      mViewJifenCategory = itemView.findViewById(R.id.view_jifen_category);
    }

    public void setContent(ChooseCategoryBean chooseCategoryBean) {
      name.setText(chooseCategoryBean.getCategory().getName());
      boolean choose = chooseCategoryBean.isChoose();
      //动态适配

      AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
      // Starts from the bundled theme colour and switches to the light colour from AppThemeManager
      // when ObjectUtils.allFieldIsNULL returns false for the current theme.
      int color = name.getContext().getResources().getColor(R.color.color_theme);
      if (!ObjectUtils.allFieldIsNULL(appTheme)) {
        color = AppThemeManager.getInstance().getAppThemeLightColor();
      }
      name.setTextColor(
          choose ? color : res.getColor(R.color.main_tab_text_color_normal));
      mViewJifenCategory.setBackgroundColor(choose ? color : res.getColor(R.color.main_tab_text_color_normal));
      // Rows that are not chosen keep the normal tab text colour and hide the marker view, so only
      // chosen rows show it.
      mViewJifenCategory.setVisibility(choose ? View.VISIBLE : View.GONE);
    }
  }

  public interface OnItemClickListener {
    //点击回调
    void onItemClick(int position);
  }
}
