/*
 * Shows a horizontally paging, auto-turning banner of Content items, with the current item's title
 * beneath it. The constructor injects the annotated views and prepares a page-holder factory.
 * setViewRate must run before setup, because setup reads rateW and rateH to size the banner
 * container. setup gives the list to the banner, whose pages are built by TopItemHolder, and
 * registers TopPageChangeListener, which keeps the title and icon in step with the selected page
 * by indexing into the same list. A null or empty list hides the whole row instead.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.listener.SimplePageChangeListener;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.RatioImageView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 顶部滚动新闻列表
 * 注意需要通过setViewRate 设置图片的尺寸比例
 */

public class TopViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;

    @ViewInject(R.id.recommend_icon)
    public TextView icon;

    @ViewInject(R.id.recommend_title)
    public TextView title;

    @ViewInject(R.id.bottom_view)
    public View bottomView;

    @ViewInject(R.id.top_view)
    public View topView;

    @ViewInject(R.id.item_View)
    public View item_View;

    /**
     * The banner calls this factory once per page, so every page gets its own TopItemHolder.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator;

    private Context context;
    private int currentPosition = -1;

    //默认宽高比例 16:9
    int rateW = 16;
    int rateH = 9;


    public TopViewHolder(View itemView, Context context) {
        super(itemView);
        x.view().inject(this, itemView);
        this.context=context;
        cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
            @Override
            public TopItemHolder createHolder() {
                return new TopItemHolder();
            }
        };
    }

    /**
     * If either value is zero, both fall back to 16:9, so setViewRate(4, 0) yields 16:9 rather
     * than a zero-height view. The ratio only takes effect at the next setup call.
     */
    public void setViewRate(int rateW, int rateH) {
        if (rateW == 0 || rateH == 0) {
            this.rateW = 16;
            this.rateH = 9;
        } else {
            this.rateW = rateW;
            this.rateH = rateH;
        }
    }

    public void setup(List<Content> contents) {


        if (contents != null && contents.size() > 0) {
            item_View.setVisibility(View.VISIBLE);
            ViewUtils.setViewRate(item_View, rateW, rateH);
            // With two or more items the banner loops and shows dot indicators. A single item gets
            // transparent indicators, no looping and hidden points, so nothing suggests paging.
            if (contents.size() > 1) {
                convenientBanner.setPageIndicator(new int[]{
                        R.drawable.base_recommed_shape_dian, R.drawable.base_recommed_shape_line_dian});
                convenientBanner.setCanLoop(true);
                convenientBanner.setPointViewVisible(true);
                bottomView.setVisibility(View.VISIBLE);
            } else {
                convenientBanner.setPageIndicator(new int[]{R.color.transparent,
                        R.color.transparent});
                convenientBanner.setCanLoop(false);
                convenientBanner.setPointViewVisible(false);
                bottomView.setVisibility(View.VISIBLE);
            }

            convenientBanner.setPages(cbViewHolderCreator, contents);
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT);
            // A new listener is bound to this list on every setup, so its positions always index
            // the list just passed to setPages.
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(icon, title, contents));
            itemView.setVisibility(View.VISIBLE);
            // Turns pages every 5000 ms. The first item's title is filled in directly below so the
            // text is right before any page change is reported.
            convenientBanner.startTurning(5000);
            Content content = contents.get(0);
            String title = content.getTitle();
            this.title.setText(title);
            content.setIconTypeWhite(icon);
            // The icon is styled for the first item and then hidden, so it stays hidden while the
            // banner sits on page zero.
            icon.setVisibility(View.GONE);

        } else {
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
        }
    }

    public class TopPageChangeListener extends SimplePageChangeListener {
        private TextView icon;
        private TextView title;
        private List<Content> contents;

        public TopPageChangeListener(TextView icon, TextView title, List<Content> contents) {
            this.icon = icon;
            this.title = title;
            this.contents = contents;
        }

        /**
         * position is used directly as an index into contents, so it must come from the banner
         * built on that same list.
         */
        @Override
        public void onPageSelected(int position) {
            if (contents != null) {
                Content content = contents.get(position);

                title.setText(content.getTitle());
                icon.setVisibility(View.GONE);
                content.setIconTypeWhite(icon);
            }
        }
    }

    /**
     * Builds one banner page: a RatioImageView whose click opens the Content stored in its tag.
     * createView runs before UpdateUI, which relies on image already existing.
     */
    class TopItemHolder implements Holder<Content>, ImageLoaderInterface {

        private RatioImageView image;

        @Override
        public View createView(Context context) {
            image = new RatioImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is written in UpdateUI, so a click opens whichever item was last
                    // bound to this page view.
                    Content o = (Content) v.getTag(R.id.indexTag);
                    OpenHandler.openContent(context, o);
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Content data) {
            image.setTag(R.id.indexTag, data);
            GlideUtils.loaderHanldeRoundImage(context, data.getImgUrlBig(), image, 3);
        }


    }


}
