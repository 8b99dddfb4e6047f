/*
 * Lists app themes, each row with a name and a radio-style image showing whether that theme is
 * checked, and reports taps by position to an OnItemClickListener. The adapter only reads
 * isThemeChecked from each AppThemeDataBean; nothing here changes the selection or rebinds rows.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.bean.AppThemeDataBean;
import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.R;

import java.util.List;

/**
 * @describe:  主题设置
 */

public class ThemeSettingsAdapter extends RecyclerView.Adapter<ThemeSettingsAdapter.ViewHolder> {

    private  Context context ;
    private List<AppThemeDataBean> mList;
    /**
     * The click handler reads this field at tap time, so taps reach the most recently set
     * listener.
     */
    private ThemeSettingsAdapter.OnItemClickListener mOnItemClickListener;

    public ThemeSettingsAdapter(Context context, List<AppThemeDataBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    /**
     * May be left unset; taps are then ignored, as the click handler checks for null.
     */
    public void setOnItemClickListener(ThemeSettingsAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public ThemeSettingsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_theme_settings, parent, false);
        return new ThemeSettingsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ThemeSettingsAdapter.ViewHolder holder, final int position) {
        AppThemeDataBean plateaddBean = mList.get(position);
        // A new listener per bind captures this bind's position, so the reported index is the
        // position as of the last bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        // Both branches set an image, so a recycled row never keeps the previous item's checked
        // state.
        if (plateaddBean.isThemeChecked()) { // 选中
            holder.themeRbt.setImageResource(R.mipmap.icon_user_font_size_press);
        } else {
            holder.themeRbt.setImageResource(R.mipmap.icon_user_font_size_normal);
        }
        holder.tvThemeName.setText(plateaddBean.getName());
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since size() is called on it directly.
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        private ImageView themeRbt;
        private JTextView tvThemeName;

        public ViewHolder(View itemView) {
            super(itemView);
            themeRbt = (ImageView) itemView.findViewById(R.id.theme_rbt);
            tvThemeName = (JTextView) itemView.findViewById(R.id.tv_theme_name);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
