/*
 * Fills a plain video card: title, optional subtitle, duration, play and like counts, and a cover
 * image. xUtils injects the annotated views in the constructor. The constructor can force a 16:9
 * image and give one shared click listener to the share and like views. setContent stores the item
 * as the tag of those two views, so the shared listener can tell which card was tapped.
 */
package com.zc.hubei_news.ui.video.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Description 视频列表
 */
public class VideoViewHolder  extends RecyclerView.ViewHolder{

    @ViewInject(R.id.video_play)
    private TextView play_count;
    @ViewInject(R.id.video_share)
    private ImageView share;
    @ViewInject(R.id.video_img)
    private ImageView img;
    @ViewInject(R.id.video_zan)
    private TextView zan_count;
    @ViewInject(R.id.video_title)
    private TextView title;
    @ViewInject(R.id.video_intro)
    private TextView intro;
    @ViewInject(R.id.video_time)
    private TextView time;
    public VideoViewHolder(View itemView, boolean miniMode,View.OnClickListener onClick) {
        super(itemView);
        // Fills every @ViewInject field from itemView; the fields stay null until this call.
        x.view().inject(this,itemView);
        // In mini mode the image is sized to a 16:9 ratio.
        if (miniMode){
            //16比9
            ViewUtils.setViewRate(img,16,9);
        }
        if (onClick!=null){
            share.setOnClickListener(onClick);
            zan_count.setOnClickListener(onClick);
        }
    }

    public void setContent(Content content,Context context){

        if(content!=null){
            // The tag lets the shared click listener passed to the constructor find this card's
            // item.
            share.setTag(content);
            zan_count.setTag(content);
            title.setText(content.getTitle());
            // The subtitle line is hidden when the subtitle is empty, so no blank line is left.
            if(TextUtils.isEmpty(content.getSubtitle())) {
                intro.setVisibility(View.GONE);
            }else{
                intro.setVisibility(View.VISIBLE);
                intro.setText(content.getSubtitle());
            }

            time.setText(content.getDuration());
            play_count.setText(content.getPlayCount()+"");
            zan_count.setText(content.getTopCount()+"");

            GlideUtils.loaderImage(context,content.getImgUrl(),img);
        }
    }



}
