/*
 * Shows a news video as a cover image with a duration label and plays it through the small-video
 * helper and builder supplied by the base holder. onBind fills the texts, like and comment
 * controls and registers this row's position, cover, tag, container and play button with the
 * helper. If the helper is already playing this position under this tag, the video container is
 * shown again. startListPlay checks the item and the network, marks this row as the playing one,
 * refreshes the adapter and starts the helper. isShowHalfMore lets a caller check whether at least
 * half of the row lies on screen.
 */
package com.zc.hubei_news.ui.video.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Description 视频列表
 */
public class VideoPlayerWindowViewHolder extends RecyclerItemBaseHolder {

    /**
     * Play tag for rows of this class. It is registered with the helper and compared with the
     * helper's current tag to recognise the playing row.
     */
    public static final String TAG = VideoPlayerWindowViewHolder.class.getSimpleName();

    private Context mContext;
    /**
     * Supplied by the caller and passed to TopHandler.easyTop, which wires liking for this row.
     */
    private CompositeDisposable mDisposable;

    private ImageView ivPhoto;
    /**
     * Set by onBind and read by startListPlay, which does nothing while it is still null.
     */
    private Content mContent;

    /**
     * The frame where the helper shows the player. It is made visible only for the row that is
     * playing.
     */
    private FrameLayout videoContainer;
    private TextView txtDuration;

    private JTextView tvTitle;
    private JTextView tvTime;
    private JTextView tvTag;
    private ImageView ivPl;
    private JTextView tvComment;
    private JImageView videoItemSb;
    private JTextView tvZan;
    private JImageView tvShare;
    
    /**
     * Play button registered with the helper; a tap on it, like a tap on the cover, calls
     * startListPlay.
     */
    private View btnPlay;

    public VideoPlayerWindowViewHolder(View inflatedView, Context context, CompositeDisposable disposable) {
        super(inflatedView);
        mContext = context;

        mDisposable = disposable;

        tvTitle = inflatedView.findViewById(R.id.tv_title);
        tvTime = inflatedView.findViewById(R.id.tv_time);
        tvTag = inflatedView.findViewById(R.id.tv_tag);
        ivPl = inflatedView.findViewById(R.id.iv_pl);
        tvComment = inflatedView.findViewById(R.id.tv_comment);
        videoItemSb = inflatedView.findViewById(R.id.video_item_sb);
        tvZan = inflatedView.findViewById(R.id.tv_zan);
        tvShare = inflatedView.findViewById(R.id.tv_share);

        videoContainer = (FrameLayout)inflatedView.findViewById(R.id.fl_video_container);
        txtDuration = (TextView)inflatedView.findViewById(R.id.tv_length);
        ivPhoto = (ImageView) inflatedView.findViewById(R.id.iv_photo);
        btnPlay = inflatedView.findViewById(R.id.rl_play_btn);


    }

    /**
     * All listeners are created again on every bind and capture this call's content, so a recycled
     * row acts on the item it now shows.
     */
    public void onBind(Content content, int position) {
        mContent = content;

        tvTitle.setText(""+content.getTitle());
        FontScaleUtil.setFontScaleStandardSize(tvTitle);

        ViewUtils.ShowTime(content,tvTime);

        tvTag.setText(content.getTagName());
        GrayUitls.setTextColorGray(tvTag,mContext);

        View.OnClickListener openListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenHandler.openContent(mContext, content);
            }
        };

        tvTitle.setOnClickListener(openListener);


        //点赞
        videoItemSb.setVisibility(content.getLikesSupport()==1 ? View.VISIBLE:View.GONE);
        // The like button shows only when getLikesSupport() returns 1. easyTop binds the like
        // state and count to videoItemSb and tvZan.
        TopHandler.easyTop(mDisposable,mContext,content.toTop(), videoItemSb, tvZan, null);

        TopHandler.easyCommentTop(content.getCommentCount(),tvComment);


        tvTitle.setOnClickListener(openListener);
        tvComment.setOnClickListener(openListener);
        ivPl.setOnClickListener(openListener);
        // The comment icon and count are hidden when the item does not allow comments.
        ivPl.setVisibility(content.isAllowComment()? View.VISIBLE:View.GONE);
        tvComment.setVisibility(content.isAllowComment()? View.VISIBLE:View.GONE);

        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenHandler.openShareDialog(mContext,content,0);
            }
        });

        String duration = content.getDuration();
        // The label is hidden for an empty duration and for the zero forms "0'00" and "0'0'". Any
        // other text, such as "3'25", is shown as given.
        if (!TextUtils.isEmpty(duration) && !"0'00".equals(duration) && !"0'0'".equals(duration)) {
            txtDuration.setVisibility(View.VISIBLE);
            txtDuration.setText(duration);

        } else {
            txtDuration.setVisibility(View.GONE);

        }

        PlayInfoBean newsVideoBean = content.getPlayInfoBean();

        // A fresh cover view is built on every bind and handed to the helper as the image shown
        // inside the video container. It gets the same rounded cover (radius 4) as ivPhoto.
        JImageView thumb = new JImageView(mContext);
        thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // Without play info no cover is loaded, so ivPhoto and the helper's cover stay empty.
        if (newsVideoBean != null) {
            newsVideoBean.getPlayUrl();

            String cover = newsVideoBean.getCoverUrl();
            GlideUtils.loaderRoundImage(cover,ivPhoto,4);
            GlideUtils.loaderRoundImage(cover,thumb,4);


        }
        // The row is registered again on every bind, because a recycled holder may now stand at
        // another adapter position.
        if (getSmallVideoHelper() != null) {
            //小窗口单例传入初始化
            getSmallVideoHelper().addVideoPlayer(getAdapterPosition(), thumb, TAG, videoContainer, btnPlay);
            // Re-shows the container when this rebinding row is the one the helper is playing,
            // meaning the same position and the same tag. For example, after notifyDataSetChanged
            // in startListPlay, only the row whose position was passed to setPlayPositionAndTag
            // meets this test.
            if (getSmallVideoHelper().getPlayPosition() == getAdapterPosition()
                    && !StringUtil.isEmpty(getSmallVideoHelper().getPlayTAG())
                    && getSmallVideoHelper().getPlayTAG().equals(TAG)) {
                //重新初始化
                videoContainer.setVisibility(View.VISIBLE);
            }
        }

        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startListPlay();
            }
        });

        ivPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startListPlay();
            }
        });


    }


    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
        standardGSYVideoPlayer.startWindowFullscreen(mContext, true, true);
    }

    /**
     * Warns that mobile data will be used. Confirming records permission through
     * ConfigKeep.setAllowPlay(true) and then calls startListPlay again, which repeats the network
     * check.
     */
    private void confirmStartPlay() {

        DialogUtils.showConfirmDialog(mContext, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
            @Override
            public void confirm(int index) {
                ConfigKeep.setAllowPlay(true);
                startListPlay();
            }

            @Override
            public void cancle() {

            }
        });
    }

    /**
     * Returns silently when there is no bound item, no play info or an empty URL, and when the
     * helper or builder is missing.
     */
    public void startListPlay() {
        if(mContent==null)
            return ;
        PlayInfoBean  videoPlayBean=mContent.getPlayInfoBean();
        if(videoPlayBean==null)
            return;
        String url= videoPlayBean.getPlayUrl();
        if(TextUtils.isEmpty(url))
            return;

        if (getSmallVideoHelper() != null && getGsySmallVideoHelperBuilder() != null) {

            // When mobile playback is not allowed, nothing starts here; the confirm dialog takes
            // over.
            if(!Utils.isCanMobileNetPlay(mContext)) {
                confirmStartPlay();
                return;
            }
            ConfigKeep.setAllowDownload(false);
            videoContainer.setVisibility(View.VISIBLE);
            // The play position and tag are stored before the adapter refresh, so the onBind calls
            // it triggers can tell which row is now playing. The URL goes into the builder before
            // startPlay, which plays it.
            getSmallVideoHelper().setPlayPositionAndTag(getAdapterPosition(), TAG);
            if (getRecyclerBaseAdapter() != null)
                getRecyclerBaseAdapter().notifyDataSetChanged();     //这里我刷新了列表
            getGsySmallVideoHelperBuilder().setUrl(url);
            getSmallVideoHelper().startPlay();

        }


    }

    /**
     * Returns true when at least half the row's height is on screen. skip is the row's bottom
     * edge. For example, with h=400 and a screen height of 1000: y=-300 gives skip=100, below
     * h/2=200, so false; y=700 gives skip=1100, within 1000+200, so true; y=850 gives skip=1250,
     * so false. A zero height or a non-positive screen height also gives false.
     */
    public boolean isShowHalfMore(int screentHeight) {
        if (itemView ==  null || screentHeight <= 0)
            return false;
        final int h = itemView.getHeight();
        int skip = (int) itemView.getY() + h;
        //视频的显示不到一般
        if (h == 0)
            return false;
        if (skip < h / 2 || skip > screentHeight + h/2)
            return false;
        return true;

    }


}
