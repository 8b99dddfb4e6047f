/*
 * Binds the flash-news row of a feed list: a left picture and a right arrow, both of which switch
 * the main activity to tab position 1, and a rolling text marquee built from one of two lists
 * carried by the Content. The channel-configured list is used when it has items. Otherwise the
 * other list is used when it has items, and if neither has items the marquee stays invisible.
 * Clicking a rolling item builds a fresh Content holding only ids, type, source flag and play
 * info, and hands it to OpenHandler.openContent.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.tj.tjbase.customview.marqueview.MarqueeLayout;
import com.tj.tjbase.customview.marqueview.MarqueeLayoutAdapter;
import com.tj.tjbase.customview.marqueview.OnItemClickListener;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.StyleFlashArray;
import com.zc.hubei_news.bean.StyleFlashForChannelArray;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlashNewsViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.right_arrow)
    ImageView right_arrow; //切换标签页
    @ViewInject(R.id.iv_photo)
    ImageView iv_photo; //快讯的图片
    @ViewInject(R.id.marquee_layout)
    MarqueeLayout mMarqueeLayout; //快讯的 轮播图

    public FlashNewsViewHolder(View itemView) {
        super(itemView);
        // xUtils looks up each @ViewInject id inside itemView and assigns it to the matching
        // field; those fields stay null until this call has run.
        x.view().inject(FlashNewsViewHolder.this,itemView);
    }

    public void setContent(Content content, Context mContext) {
        String flashPicUrl = content.getFlashPicUrl();
        // setOnClickListener replaces the previous listener, so rebinding a recycled holder does
        // not stack handlers; the cast requires the helper's main activity to be a MainActivity.
        right_arrow.setOnClickListener(new View.OnClickListener() { //设置了 右边箭头的点击事件
            @Override
            public void onClick(View v) {
                ((MainActivity)App.getInstance().mActivityLifecycleHelper.getMainActivity()).setTabSelectPosition(1);
            }
        });
        iv_photo.setOnClickListener(new View.OnClickListener() { //设置了左边的图片的点击事件
            @Override
            public void onClick(View v) {
                ((MainActivity)App.getInstance().mActivityLifecycleHelper.getMainActivity()).setTabSelectPosition(1);
            }
        });
        ((RequestBuilder) ((RequestBuilder) Glide.with(mContext) //加载图片
                .asBitmap()
                .load(flashPicUrl)
                .error(R.mipmap.ic_launcher_old))
                .placeholder(R.mipmap.ic_launcher_old))
                .into(iv_photo);
        List<StyleFlashArray> styleFlashArrays = content.getStyleFlashArrays();
        List<StyleFlashForChannelArray> styleFlashForChannelArrays = content.getStyleFlashForChannelArray();

        // Hidden first on every bind so that a recycled holder whose new content has no items does
        // not keep showing the previous row's marquee; INVISIBLE still keeps its space in the
        // layout.
        mMarqueeLayout.setVisibility(View.INVISIBLE);
        //下面的两种 快讯嵌入 形式 只处理一种，这里将这两个list进行了 优先处理的逻辑
        if (styleFlashForChannelArrays != null && styleFlashForChannelArrays.size() > 0) { //数据来源于 频道板块配置的 轮播形式
            // Example: with 2 channel items and 5 items in the other list, only the 2 channel
            // items roll and the other list is ignored.
            MarqueeLayoutAdapter<StyleFlashForChannelArray> adapter = new MarqueeLayoutAdapter<StyleFlashForChannelArray>(styleFlashForChannelArrays) {
                @Override
                public void initView(View view, int position, StyleFlashForChannelArray dataBean) {
                    TextView tv = (TextView) view;
                    // Concatenating with "" turns a null title into the text "null" instead of
                    // passing null, and the 17sp size is forced in code on every item.
                    tv.setText("" + dataBean.getTitle());
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                }
                @Override
                public int getItemLayoutId() {
                    return R.layout.item_marquee_simple_text;
                }

            };
            adapter.setItemClickListener(new OnItemClickListener() {

                @Override
                public void onClick(View view, int position) {
                    // position indexes the same list the adapter was built from, so it maps
                    // directly to the clicked item.
                    StyleFlashForChannelArray item = styleFlashForChannelArrays.get(position);
                    int contentType = item.getContentType();
                    int id = item.getId();
                    int contentId = item.getContentId();
                    Content newContent = new Content();
                    newContent.setId(id);
                    newContent.setContentId(contentId);
                    // Channel items carry their own source flag, which is used as both fromFlag
                    // and the special-content marker.
                    newContent.setFromFlag(item.getFromFlag());
                    newContent.setIsSpecialContent(item.getFromFlag());
                    newContent.setContentType(contentType);
                    newContent.setPlayInfoBean(item.getPlayInfoBean());
                    OpenHandler.openContent(mContext,newContent);
                }
            }, R.id.tv_name);
            mMarqueeLayout.setVisibility(View.VISIBLE);
            mMarqueeLayout.setAdapter(adapter); //进行轮播
            // start() follows setAdapter so that rolling runs over the adapter just set.
            mMarqueeLayout.start();
        } else if (styleFlashArrays != null) {
            // An empty list falls through, and the marquee stays invisible from the earlier step.
            if (styleFlashArrays.size() > 0) {
                MarqueeLayoutAdapter<StyleFlashArray> adapter = new MarqueeLayoutAdapter<StyleFlashArray>(styleFlashArrays) {
                    @Override
                    public void initView(View view, int position, StyleFlashArray dataBean) {
                        TextView tv = (TextView) view;
                        tv.setText("" + dataBean.getContentTitle());
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP,17);
                    }

                    @Override
                    public int getItemLayoutId() {
                        return R.layout.item_marquee_simple_text;
                    }

                };

                adapter.setItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        StyleFlashArray middleMarqueeItem = styleFlashArrays.get(position);
                        int contentType = middleMarqueeItem.getContentType();
                        int id = middleMarqueeItem.getId();
                        int contentId = middleMarqueeItem.getContentId();
                        Content newContent = new Content();
                        newContent.setId(id);
                        newContent.setContentId(contentId);
                        // Unlike the channel branch, every item here is opened as
                        // FromFlag.SPECIAL, whatever the item itself holds.
                        newContent.setFromFlag(FromFlag.SPECIAL);
                        newContent.setIsSpecialContent(FromFlag.SPECIAL);
                        newContent.setContentType(contentType);
                        newContent.setPlayInfoBean(middleMarqueeItem.getPlayInfoBean());
                        OpenHandler.openContent(mContext,newContent);
                    }
                }, R.id.tv_name);
                mMarqueeLayout.setVisibility(View.VISIBLE);
                mMarqueeLayout.setAdapter(adapter); //进行轮播
                mMarqueeLayout.start();
            }
        }
    }
}
