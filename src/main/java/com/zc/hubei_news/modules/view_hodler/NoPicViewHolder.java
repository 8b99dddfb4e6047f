/*
 * Binds a text-only feed row: a title with read-state styling, a grayed tag name, source, time, an
 * optional comment count, a tag and an audio play control. Whether the comment count shows depends
 * on both the content type and a hide flag read from the column's list style. The audio view is
 * wired through ViewUtils using the caller's CompositeDisposable.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NoPicViewHolder extends RecyclerView.ViewHolder{
    @ViewInject(R.id.tv_tagname)
    TextView tvTagName;
    @ViewInject(R.id.tv_no_pic_day)
    TextView noPicDayTV;
    @ViewInject(R.id.tv_no_pic_title)
    TextView noPicTitleTV;
    @ViewInject(R.id.tv_no_pic_source)
    TextView noPicSourceTV;
    @ViewInject(R.id.tv_no_pic_count_comment)
    TextView noPicCommentAcountTV;
    @ViewInject(R.id.tv_no_pic_tag)
    TextView no_pictagTV;
    @ViewInject(R.id.tv_audio_play)
    View audioPlayIV; //音频播放的 图标View


    //评论数显示隐藏的 配置
    private boolean commentNumHide;

    public NoPicViewHolder(View itemView) {
        super(itemView);
        x.view().inject(NoPicViewHolder.this,itemView);
    }


    public void setContent(CompositeDisposable disposable,Content content, Context mContext, ColumnTheme.ModInfoStyleBean modInfoStyleBean) {
        if(modInfoStyleBean!=null){
            commentNumHide = modInfoStyleBean.getModInfoListStyle().isCommentNumHide();
        }
        String imgUrl = content.getImgUrl(0);
        String title = content.getTitle();
        String publishTime = content.getPublishTime();

        ViewUtils.ShowTitle(content, noPicTitleTV);  //标题点击已读 背景变灰
        ViewUtils.listAreadyRed(content, noPicTitleTV);
        tvTagName.setText(content.getTagName());//设置标签名
        GrayUitls.setTextColorGray(tvTagName,mContext);

        ViewUtils.ShowSource(content, noPicSourceTV);

        ViewUtils.ShowTime(content,noPicDayTV);

        // Every path sets the count view's visibility, so a recycled holder cannot keep a stale
        // state; for example, type 8 stays hidden even when commentNumHide is false.
        if (content.getContentType() != 8){ //内容类型 8 不显示评论数
            // By the code, the count is shown only when commentNumHide is false.
            if (!commentNumHide){
                noPicCommentAcountTV.setVisibility(View.VISIBLE);
                ViewUtils.ShowCommentAmount(content,noPicCommentAcountTV);
            }else {
                noPicCommentAcountTV.setVisibility(View.GONE);
            }
        }else {
            noPicCommentAcountTV.setVisibility(View.GONE);
        }

        ViewUtils.showTAG(content, no_pictagTV);
        //设置音频播放事件
        ViewUtils.showAudioBtn(disposable,mContext,content,audioPlayIV);


    }




}
