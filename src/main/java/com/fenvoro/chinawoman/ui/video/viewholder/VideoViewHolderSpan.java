/*
 * Binds a Content to a compact video card whose like view is styled by whether the item is already
 * liked locally. The constructors inject the views, optionally set a 16:9 cover and attach one
 * click listener to share and like. setContent then refreshes tags, texts and image. It also asks
 * TopDao whether a Top record for the item exists, and uses the answer to pick the like icon and
 * colour. lineFlag is fixed per holder and decides whether the title is held to two lines.
 */
package com.fenvoro.chinawoman.ui.video.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.bean.Top;
import com.fenvoro.chinawoman.db.TopDao;
import com.fenvoro.chinawoman.utils.GlideUtils;
import com.fenvoro.chinawoman.utils.ViewUtils;

import org.xutils.ex.DbException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VideoViewHolderSpan extends RecyclerView.ViewHolder {
    @ViewInject(R.id.video_img)
    private ImageView img;

    @ViewInject(R.id.video_title)
    private TextView title;


    @ViewInject(R.id.video_time)
    private TextView time;

    @ViewInject(R.id.video_play)
    private TextView play_count;

    @ViewInject(R.id.video_zan)
    private TextView zan_count;


    @ViewInject(R.id.tv_video_share)
    private TextView share;

    /**
     * Defaults to 2, so the three-argument constructor gives a two-line title.
     */
    private int lineFlag = 2;

    public VideoViewHolderSpan(View view, boolean isNeed, View.OnClickListener onClistener) {
        super(view);
        x.view().inject(this, itemView);
        if (isNeed) ViewUtils.setViewRate(img, 16, 9);
        if (onClistener != null) {
            share.setOnClickListener(onClistener);
            zan_count.setOnClickListener(onClistener);
        }
    }


    /**
     * Works like the other constructor but also takes a caller-chosen lineFlag. Any value other
     * than 2 skips the setLines call in setContent.
     */
    public VideoViewHolderSpan(View itemView, boolean isNeed, View.OnClickListener onClistener, int lineFlag) {
        super(itemView);
        x.view().inject(this, itemView);
        if (isNeed) ViewUtils.setViewRate(img, 16, 9);
        if (onClistener != null) {
            share.setOnClickListener(onClistener);
            zan_count.setOnClickListener(onClistener);
        }
        this.lineFlag = lineFlag;
    }

    public void setContent(Content content, Context context) {
        if (content != null) {
            // The tags carry the current item to the listener that was attached once in the
            // constructor.
            share.setTag(content);
            zan_count.setTag(content);
            title.setText(content.getTitle());
            // Only the value 2 sets a line count. Otherwise the title keeps the line setting from
            // its layout.
            if (lineFlag == 2) title.setLines(lineFlag);

            time.setText(content.getDuration());
            play_count.setText(content.getPlayCount() + "");
            GlideUtils.loaderImage(context, content.getImgUrl(), img);
            // The like count text is not set here; this call only sets the like view's icon and
            // colour.
            setZanTextView(zan_count, context, isTop(content));
        }
    }

    private void setZanTextView(TextView zan_count, Context context, boolean isTop) {
        // The grey icon is the default and is replaced when the item is liked.
        Drawable drawableLeft = context.getResources().getDrawable(R.mipmap.icon_span_zan_normal_hui);
        if (isTop) {
            drawableLeft = context.getResources().getDrawable(R.mipmap.icon_span_zan_select_red);
            zan_count.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }else zan_count.setTextColor(context.getResources().getColor(R.color.pic_list_comment_grey));

        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first. Without this the icon would have empty bounds and would not appear.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        zan_count.setCompoundDrawables(drawableLeft, null, null, null);
    }


    /**
     * Converts the item to a Top record and asks TopDao whether it exists. A DbException is logged
     * and treated as not liked, so the card falls back to the grey style.
     */
    private boolean isTop(Content content) {

        boolean ret;

        try {

            TopDao     topDao   = new TopDao();
            Top        top      = content.toTop();

            ret = topDao.exist(top);

        } catch (DbException e) {
            ret = false;
            e.printStackTrace();
        }
        return ret;
    }


}
