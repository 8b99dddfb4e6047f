/*
 * Binds a live item card with a publish day, an optional source, a start time, a cover image and a
 * state badge. The status number decides both the prefix added to the title and the badge; for
 * status 1 the badge also reflects a reservation flag kept in SharedPreferences. The card's like,
 * comment and share controls are wired to the same Content, with comment taps opening the item and
 * share taps opening the share dialog.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.ui.emotionkeyboardview.utils.SharedPreferencedUtils;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveWithTimeViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.iv_live_image)
    public JImageView ivImage;
    @ViewInject(R.id.tv_day)
    TextView tvDay;
    @ViewInject(R.id.tv_source)
    TextView tvSource;
    @ViewInject(R.id.tv_live_title)
    public TextView tvTitle;
    @ViewInject(R.id.tv_live_time)
    public TextView tvStartTiem;

    @ViewInject(R.id.state_iv)
    public ImageView stateIV;
    @ViewInject(R.id.state_text)
    TextView tvState;
    @ViewInject(R.id.tv_zan)
    private JTextView mTvZan;
    @ViewInject(R.id.video_item_sb)
    private JImageView mVideoItemSb;
    @ViewInject(R.id.iv_pl)
    private ImageView mIvPl;
    @ViewInject(R.id.tv_comment)
    private JTextView mTvComment;
    @ViewInject(R.id.tv_share)
    private JImageView mTvShare;

    public LiveWithTimeViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    /**
     * The disposable container is passed on to TopHandler so the like request it starts can be
     * tied to the caller's lifetime.
     */
    public void setData(CompositeDisposable mDisposable, Context context, final Content data) {
        FontScaleUtil.setFontScaleStandardSize(tvTitle);

        String startDate = data.getStartDate();
        String startTime = data.getStartTime();
        // The date and time are joined with a space; with an empty date only the time is shown, so
        // startDate "D" and startTime "T" give "D T".
        tvStartTiem.setText((StringUtil.isEmpty(startDate) ? "" : startDate + " ") + startTime);
        GrayUitls.setGray(ivImage);
        String url = data.getImgUrlBig();
        List<Image> images = data.getImages();
        // Cover fallback order: the item's big image, then the first image's big URL, then that
        // image's small URL.
        if (StringUtil.isEmpty(url) && images != null && images.size() > 0) {
            Image picture = images.get(0);
            url = picture.getImgUrlBig();
            if (StringUtil.isEmpty(url)) {
                url = picture.getImgUrl();
            }
        }
        //有来源时显示来源，并显示发布时间
        if (TextUtils.isEmpty(data.getSource())) {
            tvSource.setVisibility(View.GONE);
        } else {
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText(data.getSource());
        }
        tvDay.setText(data.getPublishTime());

        GlideUtils.loaderGifORImage(context, url, ivImage);
        //直播状态
        int status = data.getStatus();
        // The reservation flag is stored under "liveId" plus the real id, for example "liveId42"
        // for id 42, and reads as false when never saved.
        if (status == 1) { //预约 检查自己是否已点过预约
            tvState.setVisibility(View.VISIBLE);
            boolean booleanValue = SharedPreferencedUtils.getBoolean(context, "liveId" + data.getRealId(), false);
            tvState.setBackground(tvState.getContext().getResources().getDrawable(booleanValue ? R.drawable.shape_live_state_already_appointment_bg : R.drawable.shape_live_state_unstart_bg));
            tvTitle.setText("预约 | " + data.getTitle());
            tvState.setText(booleanValue ? ">>> 已预约" : ">>> 预约");
        } else if (status == 2) { //直播中
            tvState.setVisibility(View.VISIBLE);
            tvState.setBackground(tvState.getContext().getResources().getDrawable(R.drawable.shape_live_state_living_bg));
            tvState.setText(">>> 直播中");
            tvTitle.setText("直播 | " + data.getTitle());
        } else if (status == 3) { //回看
            tvState.setVisibility(View.GONE);
            tvTitle.setText("回看 | " + data.getTitle());
        } else {
            tvTitle.setText(data.getTitle());
        }
        // Applied after the badge is set up so the gray filter covers its final background.
        GrayUitls.setViewGray(tvState, context);

        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openContent(context, data);
            }
        };
        // Like count and like button are shown only when likes support equals 1; any other value
        // hides both.
        mTvZan.setVisibility(data.getLikesSupport() == 1 ? View.VISIBLE : View.GONE);
        mVideoItemSb.setVisibility(data.getLikesSupport() == 1 ? View.VISIBLE : View.GONE);
        // The comment label and the comment icon share one listener that opens the content.
        TopHandler.easyTop(mDisposable, context, data.toTop(), mVideoItemSb, mTvZan, null);
        TopHandler.easyCommentTop(data.getCommentCount(), mTvComment);
        mTvComment.setOnClickListener(onClickListener);
        mIvPl.setOnClickListener(onClickListener);
        mIvPl.setVisibility(data.isAllowComment() ? View.VISIBLE : View.GONE);
        mTvComment.setVisibility(data.isAllowComment() ? View.VISIBLE : View.GONE);
        // When the item has no share image, the small picture URL is set to the normal image URL,
        // or the big picture URL if that is empty, before the share dialog opens.
        mTvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(data.getShareImg())) if (data != null) {
                    data.setSmallPicUrl(!TextUtils.isEmpty(data.getImgUrl()) ? data.getImgUrl() : data.getBigPicUrl());
                }
                OpenHandler.openShareDialog(context, data, 0);
            }
        });
    }

}
