/*
 * Feeds the titles of a content item's roll entries into a MarqueeLayout2 and opens the matching
 * entry when a title is tapped. Titles are collected in list order, so a click position indexes
 * the same StyleRollArray list. The click builds a minimal Content from that entry and hands it to
 * OpenHandler with the context passed to setContent.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tj.tjbase.customview.marqueview.MarqueeLayout2;
import com.tj.tjbase.customview.marqueview.OnItemClickListener;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.StyleRollArray;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.ArrayList;
import java.util.List;

public class TopScrollNewsViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = TopScrollNewsViewHolder.class.getSimpleName();

    @BindView(R.id.marquee_layout)
    MarqueeLayout2 mMarqueeLayout;

    public TopScrollNewsViewHolder(View itemView) {
        super(itemView);
        // ButterKnife fills mMarqueeLayout here through TopScrollNewsViewHolder_ViewBinding.
        // setContent uses the field without a null check.
        ButterKnife.bind(this, itemView);
    }


    public void setContent(final Content content, final Context context) {
        List<String> datas = new ArrayList<>();
        final List<StyleRollArray> styleRollArrays = content.getStyleRollArrays();
        // A null or empty roll list leaves datas empty, so the marquee receives an empty list.
        if (styleRollArrays != null && styleRollArrays.size() > 0) {
            for (int i = 0; i < styleRollArrays.size(); i++) {
                datas.add(styleRollArrays.get(i).getContentTitle());
            }
        }
        mMarqueeLayout.setData(datas);
        // start runs after setData so the marquee scrolls the titles just set.
        mMarqueeLayout.start();

        mMarqueeLayout.setItemClickListener(new OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Position -1 means there is no item to open, so a toast is shown and nothing
                // opens.
                if (position == -1) {
                    ToastUtils.showToast("无数据");
                    return;
                }
                StyleRollArray styleRollArray = styleRollArrays.get(position);
                int contentType = styleRollArray.getContentType();
                int id = styleRollArray.getId();
                int contentId = styleRollArray.getContentId();
                // Only the id, contentId, content type, style type and play info are copied from
                // the entry. fromFlag and isSpecialContent are both set to FromFlag.SPECIAL.
                Content news = new Content();
                news.setId(id);
                news.setContentId(contentId);
                news.setFromFlag(FromFlag.SPECIAL);
                news.setIsSpecialContent(FromFlag.SPECIAL);
                news.setContentType(contentType);
                news.setStyleType(styleRollArray.getStyleType());
                news.setPlayInfoBean(styleRollArray.getPlayInfoBean());
                OpenHandler.openContent(context, news);
            }
        });
    }
}
