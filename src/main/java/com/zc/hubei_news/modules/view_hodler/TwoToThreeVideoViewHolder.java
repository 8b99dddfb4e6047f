/*
 * Binds one video content item into a list row with a portrait cover, title, source, date, comment
 * count, like control and share button. setContent takes the cover URL from the play info and
 * hides the photo area when it is empty. It sizes the cover box from the screen width, then sets
 * visibility from the content's flags. Title, comment count and comment icon share one listener
 * that opens the content. The owner's CompositeDisposable, kept from the constructor, is handed to
 * TopHandler.easyTop with the like views.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

public class TwoToThreeVideoViewHolder extends RecyclerView.ViewHolder {

    /**
     * Supplied by the owner; only passed on to TopHandler.easyTop.
     */
    private final CompositeDisposable disposable;
    private View layoutPhoto;
    private ImageView photoIV;
    private JTextView titleTV;
    private JTextView sourceTV;
    private final JTextView mTvDay;
    private JTextView tagTV;
    private ImageView ivPl;
    /**
     * 现在是评论数量
     */
    private JTextView commentAcountTV;

    private JImageView videoItemSb;
    private JTextView tvZan;
    private JImageView tvShare;

    public TwoToThreeVideoViewHolder(View itemView, CompositeDisposable disposable) {
        super(itemView);
        this.disposable = disposable;
        layoutPhoto = itemView.findViewById(R.id.layout_photo);
        photoIV = itemView.findViewById(R.id.iv_photo);
        titleTV = itemView.findViewById(R.id.tv_title);
        sourceTV = itemView.findViewById(R.id.tv_source);
        mTvDay = itemView.findViewById(R.id.tv_day);
        tagTV = itemView.findViewById(R.id.tv_tag);
        ivPl = itemView.findViewById(R.id.iv_pl);
        commentAcountTV = itemView.findViewById(R.id.tv_comment);
        videoItemSb = itemView.findViewById(R.id.video_item_sb);
        tvZan = itemView.findViewById(R.id.tv_zan);
        tvShare = itemView.findViewById(R.id.tv_share);
    }

    /**
     * Call on each bind; every listener is replaced with one capturing this content.
     */
    public void setContent(final Content content, final Context mContext) {
        // Stays empty when the content has no play info, which hides the photo area below.
        String imagePath = "";
        PlayInfoBean playInfoBean = content.getPlayInfoBean();
        if (playInfoBean != null){
            imagePath = playInfoBean.getCoverUrl();
        }
        
        layoutPhoto.setVisibility(StringUtil.isEmpty(imagePath) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderGifORImage(mContext, imagePath, photoIV);

        //标题
        ViewUtils.ShowTitle(content, titleTV);
        //来源
        ViewUtils.ShowSource(content, sourceTV);
        //标题颜色
        ViewUtils.listAreadyRed(content, titleTV);
        //发布日期
        ViewUtils.ShowTime(content, mTvDay);
        layoutPhoto.setVisibility(StringUtil.isEmpty(imagePath) ? View.GONE : View.VISIBLE);
        GlideUtils.loaderGifORImage(mContext, imagePath, photoIV);
        int screenWidth = ScreenUtils.getScreenWidth(mContext);
        // Example: a 1080px screen at density 3 gives 1080 - 90 = 990; 990 * 9 / 25 = 356 by
        // integer division; height 356 * 3 / 2 = 534, a 2:3 portrait box.
        int width = screenWidth - ScreenUtils.dp2px(mContext,30);
        width = width * 9 / 25;
        int height = width * 3 / 2;
        // These are LinearLayout params, so they match a LinearLayout parent of the photo area.
        ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
        layoutPhoto.setLayoutParams(layoutParams);
        // Content type 8 hides the count here; the later isAllowComment check decides the final
        // state.
        if (content.getContentType() != 8) {
            commentAcountTV.setVisibility(View.VISIBLE);
            ViewUtils.ShowCommentAmount(content, commentAcountTV);
        } else {
            commentAcountTV.setVisibility(View.GONE);
        }
        //点击区域
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openContent(mContext,content);
            }
        };
        // Both like views show only when likes support is exactly 1; any other value hides them.
        videoItemSb.setVisibility(content.getLikesSupport() == 1 ? View.VISIBLE : View.GONE);
        tvZan.setVisibility(content.getLikesSupport() ==1?View.VISIBLE:View.GONE);
        // easyTop gets the shared disposable, the content's toTop value, both like views and null
        // as its last argument.
        TopHandler.easyTop(disposable,mContext,content.toTop(),videoItemSb,tvZan,null);
        titleTV.setOnClickListener(onClickListener);
        commentAcountTV.setOnClickListener(onClickListener);
        ivPl.setOnClickListener(onClickListener);
        ivPl.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);
        // This runs after the content type 8 check, so the count is finally shown only when
        // isAllowComment is true and the content type is not 8.
        commentAcountTV.setVisibility(content.isAllowComment() && content.getContentType() != 8 ? View.VISIBLE : View.GONE);
        // Opens the share dialog for this content, with 0 as the third argument.
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openShareDialog(mContext,content,0);
            }
        });
    }
}
