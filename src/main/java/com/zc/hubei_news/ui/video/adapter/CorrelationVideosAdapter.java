/*
 * Fills RecyclerView rows for related videos from a list of Content items, giving each row a
 * picture layout or a text-only layout depending on whether the item has an image URL.
 * onCreateViewHolder inflates one item view, and the nested ViewHolder gets its fields filled by
 * xUtils injection. onBindViewHolder then shows one of the two layouts and fills its title,
 * publish time, comment count and tag. It also sets a click listener that opens the item through
 * OpenHandler. The list from the constructor is kept by reference and read on every count and
 * bind.
 */
package com.zc.hubei_news.ui.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 相关视频的适配器
 */
public class CorrelationVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<Content> data;

    /**
     * The list must not be null, since getItemCount and onBindViewHolder call it without a check.
     */
    public CorrelationVideosAdapter(Context context, List<Content> list) {
        this.context = context;
        this.data = list;
    }

    @Override
    public long getItemId(int position) {
        // Every position reports the same id 0.
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list would throw here; an empty list gives no rows.
        return data.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, the layout params on the root of the item XML are not applied, and
        // RecyclerView supplies its own defaults.
        View rootView = LayoutInflater.from(context).inflate(R.layout.correlation_videos_item, null);
        ViewHolder viewHolder = new ViewHolder(rootView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Declared final so the click listener below can capture this position's item.
        final Content content = data.get(position);
        //列表点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openContent(context,content);
            }
        });
        // The cast holds because onCreateViewHolder only ever creates this class's ViewHolder.
        ViewHolder mHolder = (ViewHolder) holder;
        String imgUrl = content.getImgUrl();
        String title = content.getTitle();
        String publishTime = content.getPublishTime();

        int commentCount = content.getCommentCount();
        // TextUtils.isEmpty is true for both null and "", so either one selects the text-only
        // layout. Both visibilities are set in each branch because holders are recycled: a holder
        // that last showed a picture row must have that layout hidden again.
        if (TextUtils.isEmpty(imgUrl)) {
            mHolder.LL_has_pic.setVisibility(View.GONE);
            mHolder.LL_no_pic.setVisibility(View.VISIBLE);
            // 设置展示数据
            mHolder.noPicTitleTV.setText("" + title);
            mHolder.noPicDayTV.setText("" + publishTime);
            // 设置评论
            ViewUtils.commentAcountShow(commentCount,mHolder.noPicCommentAcountTV);
            //标签显示
            ViewUtils.showTAG(content,mHolder.no_pictagTV);
        } else {
            mHolder.LL_has_pic.setVisibility(View.VISIBLE);
            mHolder.LL_no_pic.setVisibility(View.GONE);
            // 设置展示数据
            GlideUtils.loaderImage(context,imgUrl,mHolder.photoIV);
            mHolder.titleTV.setText("" + title);
            mHolder.dayTV.setText("" + publishTime);
            // 设置评论
            ViewUtils.commentAcountShow(commentCount,mHolder.commentAcountTV);
            //标签显示
            ViewUtils.showTAG(content,mHolder.tagTV);
        }
    }


    /**
     * Holds the views of both layouts so a recycled holder can switch between them on bind without
     * inflating again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        /* 无图 */
        @ViewInject(R.id.ll_no_pic)
        LinearLayout LL_no_pic;
        /* 无图标题 */
        @ViewInject(R.id.tv_no_pic_title)
        TextView noPicTitleTV;
        /* 无图时间 */
        @ViewInject(R.id.tv_no_pic_day)
        TextView noPicDayTV;
        /* 无图评论数 */
        @ViewInject(R.id.tv_no_pic_count_comment)
        TextView noPicCommentAcountTV;
        /* 无图标签 */
        @ViewInject(R.id.tv_no_pic_tag)
        TextView no_pictagTV;

        /* 有图 */
        @ViewInject(R.id.ll_has_pic)
        LinearLayout LL_has_pic;
        /* 图片 */
        @ViewInject(R.id.iv_photo)
        ImageView photoIV;
        /* 标题 */
        @ViewInject(R.id.tv_title)
        TextView titleTV;
        /* 时间 */
        @ViewInject(R.id.tv_day)
        TextView dayTV;
        /* 评论数 */
        @ViewInject(R.id.tv_count_comment)
        TextView commentAcountTV;
        /* 标签 */
        @ViewInject(R.id.tv_tag)
        TextView tagTV;


        public ViewHolder(View itemView) {
            super(itemView);
            // Until this injection runs, every @ViewInject field is null; it looks each id up
            // inside itemView.
            x.view().inject(this, itemView);
        }
    }
}
