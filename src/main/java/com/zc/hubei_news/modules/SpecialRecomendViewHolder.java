/*
 * Binds a titled row whose ViewPager shows a content's style slices through MultiplePagerAdapter,
 * sized from the screen width. Its views are bound by ButterKnife through the generated binding
 * class. An inner transformer scales and fades pages by their offset from the center.
 */
package com.zc.hubei_news.modules;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tj.tjbase.utils.FontScaleUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.StyleSliceArray;
import com.zc.hubei_news.ui.news.MultiplePagerAdapter;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.List;

public class SpecialRecomendViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_title)
    TextView titleTV;
    @BindView(R.id.recycleView)
    ViewPager mRecycleView;

    public SpecialRecomendViewHolder(View itemView) {
        super(itemView);
        // ButterKnife fills titleTV and mRecycleView through
        // SpecialRecomendViewHolder_ViewBinding; both are null until this call returns.
        ButterKnife.bind(this,itemView);
    }

    public void setContent(Content c, Context context) {
        ViewUtils.ShowTitle(c,titleTV);
        FontScaleUtil.setFontScaleStandardSize(titleTV);

        List<StyleSliceArray> styleSliceArrays = c.getStyleSliceArrays();

        ViewGroup.LayoutParams params = mRecycleView.getLayoutParams();
        // The height follows the width less 40dp at a ratio of 90/192. For example, on a
        // 1080px-wide screen where 40dp is 120px: (1080 − 120) × 9 × 10 / 192 = 450px.
        params.height = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context,40))*9*10/192;
        mRecycleView.setLayoutParams(params);
        // Two pages are kept on each side of the current one, and neighbours are spaced by 20px.
        mRecycleView.setOffscreenPageLimit(2);
        mRecycleView.setPageMargin(20);
        // A new adapter is made on every bind, so each rebind starts the pager at its first page.
        MultiplePagerAdapter adapter = new MultiplePagerAdapter(context,styleSliceArrays);

        mRecycleView.setAdapter(adapter);


    }

    /**
     * Pages farther than one page away are set to 0.7 scale and 0.5 alpha. Inside that range the
     * scale is 1 − 0.3·|position|, and alpha grows from 0.5 as the page nears center. For example,
     * at position 0.2 the scale is 0.94 and scaleFactor is 0.8, so alpha = 0.5 + (0.1 / 0.3) × 0.5
     * ≈ 0.667; at 0.5 scaleFactor clamps to 0.7, so alpha is 0.5.
     */
    public class ScaleTransformer implements ViewPager2.PageTransformer{
        private static final float MIN_SCALE = 0.7f;
        private static final float MIN_ALPHA = 0.5f;

        @Override
        public void transformPage(@NonNull View view, float position) {
            if (position < -1 || position > 1) {
                view.setAlpha(MIN_ALPHA);
                view.setScaleX(MIN_SCALE);
                view.setScaleY(MIN_SCALE);
            } else if (position <= 1) {
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                if (position < 0) {
                    float scaleX = 1 + 0.3f * position;
                    Log.d("scale_transformer", "transformPage: scaleX:" + scaleX);
                    view.setScaleX(scaleX);
                    view.setScaleY(scaleX);
                } else {
                    float scaleX = 1 - 0.3f * position;
                    view.setScaleX(scaleX);
                    view.setScaleY(scaleX);
                }

                float alpha = MIN_ALPHA +
                        (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA);
                view.setAlpha(alpha);
            }
        }
    }
}
