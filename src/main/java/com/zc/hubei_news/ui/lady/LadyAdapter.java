/*
 * Binds each Content to one card in a horizontal row. The card width is half of the screen width
 * minus 90dp. The image loads through GlideUtils with a corner value of 8. The title and summary
 * fill the two text views.
 */
package com.zc.hubei_news.ui.lady;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ScreenUtils;

import java.util.List;

public class LadyAdapter extends BaseQuickAdapter<Content, BaseViewHolder> {

    public LadyAdapter(List<Content> data) {
        super(R.layout.lady_recycler_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Content item) {

        CardView cardView = helper.getView(R.id.card_view);
        //屏幕宽度减去90dp
        int screenWidth = ScreenUtils.getScreenWidth(getContext())
                - ScreenUtils.dp2px(getContext(),90);
        // Example: a 1080px screen at density 3 gives 1080 - 270 = 810, so each card is 405px
        // wide. Integer division drops any odd pixel.
        int itemWidth =screenWidth/2;
        //将cardView的宽度设为上述宽度的1/2
        cardView.getLayoutParams().width=itemWidth;

        ImageView imageView = helper.getView(R.id.iv_image);
        GlideUtils.loaderRoundImageLeftRightT(getContext(), item.getImgUrl(), imageView, 8);

        TextView tvTitle = helper.getView(R.id.tv_title);
        tvTitle.setText(item.getTitle());

        TextView tvSubTitle = helper.getView(R.id.tv_sub_title);
        tvSubTitle.setText(item.getSummary());
    }
}
