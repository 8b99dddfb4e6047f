/*
 * Supplies rows for a CustomizeMarqueeView headline strip from a list of TopScrollTextBean: one
 * method inflates a row, one fills title, source and the top label, and one opens the tapped item
 * through OpenHandler. setData only stores the list; notifyDataChanged is what tells the single
 * registered listener to refresh. Binding and clicking index the list without a null check, so
 * setData must come before them, while getItemCount reports 0 until then.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.utils.ObjectUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.TopScrollTextBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.view.CustomizeMarqueeView;

import java.util.List;

public class MarquessViewAdapter {

    private Context mContext;
    private List<TopScrollTextBean> mList;

    /**
     * 顶部标签是否显示，1：显示
     */
    private int showTopView = 1;

    public MarquessViewAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 设置是否显示顶部标签
     */
    public void setShowTopView(int showTopView) {
        this.showTopView = showTopView;
    }

    /**
     * 设置数据
     */
    public void setData(List<TopScrollTextBean> data) {
        // Stores the reference only and notifies no one; call notifyDataChanged afterwards.
        this.mList = data;
    }

    /**
     * 创建 view
     */
    public View onCreateView(CustomizeMarqueeView scrollText) {
        // Inflated with no parent, so layout_ attributes on the XML root are not applied.
        return LayoutInflater.from(scrollText.getContext()).inflate(R.layout.item_scroll_layout, null);
    }

    /**
     * 绑定数据
     */
    public void onBindView(View contentView, int position) {
        TextView textContentView = contentView.findViewById(R.id.content_text);
        TextView topTextview = contentView.findViewById(R.id.top_text);
        TextView textContentViewTV = contentView.findViewById(R.id.source_text);

        textContentView.setText(mList.get(position).getTitle());
        textContentViewTV.setText(mList.get(position).getSource());
        // When both title and source are empty the label is hidden whatever showTopView says;
        // otherwise showTopView decides.
        if (TextUtils.isEmpty(mList.get(position).getTitle()) && TextUtils.isEmpty(mList.get(position).getSource())) {
            topTextview.setVisibility(View.GONE);
        } else {
            topTextview.setVisibility(showTopView == 1 ? View.VISIBLE : View.GONE);
        }

        // Uses the theme's light colour when allFieldIsNULL reports the theme is not all null;
        // otherwise logs and falls back to R.color.main_color from the stored context.
        if (!ObjectUtils.allFieldIsNULL(AppThemeManager.getInstance().getAppTheme())){
            topTextview.setTextColor(AppThemeManager.getInstance().getAppThemeLightColor());
        } else {
            Log.e("AppTheme ", "顶部主题为空");
            topTextview.setTextColor(mContext.getResources().getColor(R.color.main_color));
        }
    }

    /**
     * 点击事件
     */
    public void onItemClick(Context context, int position) {
        // Copies the identifiers, type, style and mode fields, channel and times from the bean so
        // OpenHandler can choose how to open it.
        TopScrollTextBean topTextBean = mList.get(position);
        Content content = new Content();
        content.setId(topTextBean.getId());
        content.setTitle(topTextBean.getTitle());
        content.setContentId(topTextBean.getContentId());
        content.setContentType(topTextBean.getContentType());
        content.setSpecialType(topTextBean.getSpecialType());
        content.setClassfyStyleMode(topTextBean.getClassfyStyleMode());
        content.setIndexMode(topTextBean.getIndexMode());
        content.setChannelId(topTextBean.getChannelId());
        content.setChannelName(topTextBean.getChannelName());
        content.setPublishDetailedTime(topTextBean.getPublishDetailedTime());
        content.setContentCreationTime(topTextBean.getContentCreationTime());
        OpenHandler.openContent(context, content);
    }

    /**
     * 监听数据改变，更新数据
     */
    public interface OnDataChangedListener {
        void onChanged();
    }

    /**
     * A single listener; setting a new one replaces the old one, and null clears it.
     */
    private OnDataChangedListener mOnDataChangedListener;

    public void setOnDataChangedListener(OnDataChangedListener OnDataChangedListener) {
        mOnDataChangedListener = OnDataChangedListener;
    }

    public int getItemCount() {
        // Safe before setData: a null list counts as 0 items.
        return mList == null ? 0 : mList.size();
    }

    public void notifyDataChanged() {
        // Does nothing when no listener has been set.
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

}
