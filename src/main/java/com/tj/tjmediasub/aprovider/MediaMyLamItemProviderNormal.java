/*
 * Renders one kind of row in a multi-type list of messages. Each row shows the sender's avatar,
 * name, time and text, an open or closed badge, and a replied or not-replied label. It also shows
 * the channel's reply with its time and pictures, and an optional video thumbnail. All display
 * state comes from the bound MediaMyLamEntitytem, and the visibility of the reply, picture and
 * video sections is set on every bind so recycled rows take this message's layout. Taps on the
 * video thumbnail go to the OnClickMediaPlayListener given to the constructor, and a single reply
 * picture opens the app's image viewer through TJAppProviderImplWrap.
 */
package com.tj.tjmediasub.aprovider;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjmediasub.R;
import com.tj.tjmediasub.bean.MediaMyLamEntitytem;
import com.tj.tjmediasub.listeners.OnClickMediaPlayListener;
import com.tj.tjmediasub.view.NineGridLayout;

import java.util.ArrayList;
import java.util.List;

public class MediaMyLamItemProviderNormal extends BaseItemProvider<MediaMyLamEntitytem> {

    public MediaMyLamItemProviderNormal(OnClickMediaPlayListener onClickMediaPlayListener) {
        this.onClickMediaPlayListener = onClickMediaPlayListener;
    }

    private OnClickMediaPlayListener onClickMediaPlayListener;

    @Override
    public int getItemViewType() {
        // The ordinal of the Normal view type is the key the multi-type adapter uses to route
        // entries of that type to this provider.
        return MediaMyLamEntitytem.ViewType.Normal.ordinal();
    }

    @Override
    public int getLayoutId() {
        return R.layout.tjmedia_my_meassage_item;
    }

    @Override
    public void convert(BaseViewHolder helper, final MediaMyLamEntitytem  data) {

        GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.media_image), data.getMemberResourceUrl(),R.mipmap.tjmedia_portrait_blue_small);

        helper.setText(R.id.tv_name, data.getMemberNickname());
        helper.setText(R.id.tv_time, data.getCreatedTime());
        helper.setText(R.id.tv_problem, data.getLeaveWord());

        // getIsOpen() == 1 picks the open badge; any other value, including 0, picks the closed
        // one.
        boolean isOpen = data.getIsOpen() == 1;
        JTextView jTextView = helper.getView(R.id.tv_isOpen);
        jTextView.setBackground(isOpen ? getContext().getResources().getDrawable(R.mipmap.tjmedia_icon_open) : getContext().getResources().getDrawable(R.mipmap.tjmedia_icon_close));
        // Status 1 means replied and selects the reply string, drawable and blue text; any other
        // status gets the not-replied string, drawable and yellow text.
        boolean isreplay = data.getStatus() == 1;
        TextView tv_replay_state = helper.getView(R.id.tv_reply_state);
        tv_replay_state.setText(isreplay ? getContext().getResources().getString(R.string.tjmediasub_reply_text) : getContext().getResources().getString(R.string.tjmediasub_noreply_text));
        tv_replay_state.setBackground(isreplay ? getContext().getResources().getDrawable(R.drawable.tjmedia_message_reply) : getContext().getResources().getDrawable(R.drawable.tjmedia_message_no_reply));
        tv_replay_state.setTextColor(isreplay ? getContext().getResources().getColor(R.color.tjmediasub_reply_state_blue) : getContext().getResources().getColor(R.color.tjmediasub_reply_state_yellow));

        GlideUtils.loadCircleImage((ImageView) helper.getView(R.id.medialogo_image), data.getLconResourceUrl());
        helper.setText(R.id.tv_reply_gf, data.getFreChannelName() + "  " + "回复：");
        String reply_content = data.getReply();
        // The reply block is visible only when TextUtils.isEmpty reports content, so a null reply
        // hides it, while the content and time fields are still filled.
        helper.getView(R.id.rel_reply).setVisibility(!TextUtils.isEmpty(reply_content) ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_reply_content, reply_content);
        helper.setText(R.id.tv_reply_time, "回复时间：" + data.getModifiedTime());

        //留言的图片
        NineGridLayout nineGridLayout = helper.getView(R.id.layout_nine_grid);
        LinearLayout ll_nine_container = helper.getView(R.id.ll_nine_container);

        List<MediaMyLamEntitytem.PictureListBean> urlList = data.getPictureList();
        // The message's picture container is shown only for a non-empty list; null and empty lists
        // hide it.
        if (urlList != null && urlList.size() > 0) {
            ll_nine_container.setVisibility(View.VISIBLE);
            nineGridLayout.setUrlList(urlList);
        } else {
            ll_nine_container.setVisibility(View.GONE);
        }

        RelativeLayout rl_video = helper.getView(R.id.rl_video);

        ImageView iv_video = helper.getView(R.id.iv_video);

        // The cast requires iv_video to sit in a RelativeLayout; these params are resized below
        // when the message has a video.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_video.getLayoutParams();

        //回复的图片
        NineGridLayout nineGridLayoutReply = helper.getView(R.id.layout_nine_grid_reply);
        RelativeLayout rl_nine_container = helper.getView(R.id.rl_nine_container_reply);

        RoundedCornerLayout square_reply = helper.getView(R.id.square_reply);
        JImageView ivReply = helper.getView(R.id.iv_reply);

        final List<MediaMyLamEntitytem.PictureListBean> replyUrlList = data.getReplyPictureList();

        if (replyUrlList != null && replyUrlList.size() > 0) {
            rl_nine_container.setVisibility(View.VISIBLE);

            // Exactly one reply picture uses the single rounded image, which opens the image
            // viewer with that URL at index "0". Two or more hide it and fill the reply grid
            // instead; for example, 3 pictures go to nineGridLayoutReply.
            if(replyUrlList.size()==1){
                square_reply.setVisibility(View.VISIBLE);
                nineGridLayoutReply.setVisibility(View.GONE);
                GlideUtils.loadFitXY(replyUrlList.get(0).getPicUrl(), ivReply);

                square_reply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArrayList<String> list = new ArrayList<>();
                        list.add(replyUrlList.get(0).getPicUrl());
                        TJAppProviderImplWrap.getInstance().handleImagesActivity(context, list, "0");
                    }
                });

            }else {
                square_reply.setVisibility(View.GONE);
                nineGridLayoutReply.setVisibility(View.VISIBLE);
                nineGridLayoutReply.setUrlList(replyUrlList);
            }
        } else {
            rl_nine_container.setVisibility(View.GONE);
        }

        // A video replaces the message picture grid: the grid is hidden even when pictures exist,
        // and shown again when there is no video.
        if (data.isIsExistStream()) {
            rl_video.setVisibility(View.VISIBLE);
            nineGridLayout.setVisibility(View.GONE);
            MediaMyLamEntitytem.StreamInfoBean streamInfoBean = data.getStreamInfo();
            // Landscape video gets a 200 x 150 dp thumbnail, and anything else gets 150 x 200 dp.
            // For example, 1920 x 1080 is landscape, while a square 720 x 720 gets the portrait
            // size because the comparison is strict.
            if (streamInfoBean.getVideoWidth() > streamInfoBean.getVideoHeight()) {
                params.width = Utils.dip2px(context, 200);
                params.height = Utils.dip2px(context, 150);
            } else {
                params.width = Utils.dip2px(context, 150);
                params.height = Utils.dip2px(context, 200);
            }
            // Params are reassigned on every video bind so a recycled thumbnail takes this row's
            // orientation.
            iv_video.setLayoutParams(params);
            GlideUtils.loadFitXY(data.getStreamInfo().getSamplePicUrl(), iv_video);
            // data is this row's final parameter, so the listener reports the message currently
            // bound to the row.
            iv_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickMediaPlayListener != null) {
                        onClickMediaPlayListener.onItemClickMediaPlay(data);
                    }
                }
            });
        } else {
            rl_video.setVisibility(View.GONE);
            nineGridLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The play listener on iv_video is set in convert for each bound row. A row click sets it
     * again with that same row's data.
     */
    @Override
    public void onClick(BaseViewHolder holder, View view, final MediaMyLamEntitytem data, int position) {
        super.onClick(holder, view, data, position);
        holder.getView(R.id.iv_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickMediaPlayListener != null) {
                    onClickMediaPlayListener.onItemClickMediaPlay(data);
                }
            }
        });
    }
}
