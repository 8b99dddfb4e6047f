/*
 * Binds a list of Content items to a ConvenientBanner of image ads on the home page, showing an
 * icon-type label for the current item. setup sizes the inner layout to 3:1, chooses looping with
 * 5-second turning and centred dot indicators for two or more items or a still page with
 * transparent indicators for one, and hands the list to the banner through a creator that builds
 * one TopItemHolder per page. A TopPageChangeListener restyles the label as pages change, and
 * tapping a page opens its Content. A null or empty list hides the row and its inner layout.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
 * 首页 图片广告的Viewholder
 */
public class AdHomeSimpleViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.ad_convenientBanner)
    public ConvenientBanner convenientBanner;
    @ViewInject(R.id.ad_icon)
    private TextView ad_icon;
    @ViewInject(R.id.ad_item_view)
    public RelativeLayout item_View;
    /**
     * Returns a new TopItemHolder on each call, so every page gets its own image view.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    public AdHomeSimpleViewHolder(View itemView) {
        super(itemView);
        // Injects the annotated fields from itemView; setup relies on them being set.
        x.view().inject(this, itemView);
    }

    public void setup(List<Content> contents) {
        if (contents != null && contents.size() > 0) {
            // Fixes the inner layout to a 3:1 width-to-height ratio, the same ratio the page
            // images use.
            ViewUtils.setViewRate(item_View, 3, 1);
            item_View.setVisibility(View.VISIBLE);
            // Multiple items auto-turn every 5000 ms and loop; a single item stops turning and
            // hides the dots with transparent indicators.
            if (contents.size() > 1) {
                convenientBanner.startTurning(5000);
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator,
                        R.mipmap.ic_page_indicator_focused});
                convenientBanner.setCanLoop(true);
            } else {
                convenientBanner.stopTurning();
                convenientBanner.setPageIndicator(new int[]{R.color.transparent,
                        R.color.transparent});
                convenientBanner.setCanLoop(false);
            }
            convenientBanner.setPages(cbViewHolderCreator, contents);
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            // A new listener per bind captures this call's list, so a recycled holder never reads
            // a stale list.
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(contents));
            itemView.setVisibility(View.VISIBLE);
            Content topBanner = contents.get(0);
            // Only the label is set here; this holder has no title view to fill.
            topBanner.setIconType(ad_icon);
        } else {
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
        }
    }


    /**
     * 页面滑动监听
     */
    public class TopPageChangeListener extends SimplePageChangeListener {

        private List<Content> contents;

        public TopPageChangeListener(List<Content> contents) {
            this.contents = contents;
        }

        @Override
        public void onPageSelected(int position) {
            if (contents != null) {
                // position is used as a direct index, so it must stay within the list given to
                // setup.
                Content topBanner = contents.get(position);
                // Reaches the outer holder's ad_icon, which is why this listener needs no views
                // passed in.
                topBanner.setIconType(ad_icon);
            }
        }
    }

    /**
     * 图片广告轮播
     */
    class TopItemHolder implements Holder<Content>, ImageLoaderInterface {
        private RatioImageView image;

        @Override
        public View createView(Context context) {
            image = new RatioImageView(context);
            // Weights 3 and 1 make the page 3:1, and FIT_XY stretches the image to that box
            // without cropping.
            image.setHorizontalWeight(3);
            image.setVerticalWeight(1);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bound Content comes from the tag set in UpdateUI, so a reused page view
                    // opens its current item.
                    Content content = (Content) v.getTag(R.id.indexTag);
                    OpenHandler.openContent(context,content);
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Content data) {
            image.setTag(R.id.indexTag,data);
            GlideUtils.loaderImage(context, data.getImgUrlBig(), image);
        }
    }
}
