/*
 * Binds a list of Content items to a ConvenientBanner carousel at the top of a column, with text
 * views for the current item's icon type and title. setup picks auto-turning, looping and visible
 * dot indicators when there are two or more items, or a still page with transparent indicators
 * when there is one, then hands the list to the banner through a creator that builds one
 * TopItemHolder per page. A TopPageChangeListener keeps the icon and title in step with the
 * selected page, and each page image opens its Content on tap. A null or empty list hides both the
 * row and its inner layout.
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
import com.zc.hubei_news.view.RatioImageView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 栏目顶部 轮播图的viewholder
 */
public class AdColumnViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.ad_convenientBanner)
    public ConvenientBanner convenientBanner;
    @ViewInject(R.id.ad_icon)
    public TextView icon;
    @ViewInject(R.id.ad_title)
    public TextView title;
    @ViewInject(R.id.ad_item_view)
    public RelativeLayout item_View;
    /**
     * Returns a fresh TopItemHolder on every call, so each banner page owns its own image view.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    public AdColumnViewHolder(View itemView) {
        super(itemView);
        // xUtils fills the @ViewInject fields from itemView here; setup dereferences them, so it
        // only works after this constructor has run.
        x.view().inject(this, itemView);
    }

    public void setup(List<Content> contents) {
        if (contents != null && contents.size() > 0) {
            item_View.setVisibility(View.VISIBLE);
            // Two or more items turn every 5000 ms and loop; a single item stops turning, disables
            // looping and uses transparent indicators so no dots appear.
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
            // Pages are reset on every bind, so a recycled holder shows the new list.
            convenientBanner.setPages(cbViewHolderCreator, contents);
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            // A new listener is made on each bind so it reads titles from this call's list, not
            // from a list bound earlier.
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(icon, title, contents));
            itemView.setVisibility(View.VISIBLE);
            // The header is filled from the first item here because onPageSelected only fires when
            // the page changes.
            Content topBanner = contents.get(0);
            topBanner.setIconType(icon);
            String titleStr = topBanner.getTitle();
            title.setText(titleStr);
        }else{
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
        }
    }


    /**
     * 页面滑动监听
     */
    public class TopPageChangeListener extends SimplePageChangeListener {

        private TextView icon;
        private TextView title;
        private List<Content> contents;

        public TopPageChangeListener(TextView icon, TextView title, List<Content> contents) {
            this.icon = icon;
            this.title = title;
            this.contents = contents;
        }

        @Override
        public void onPageSelected(int position) {
            if (contents != null) {
                // position indexes contents directly, so it must lie in 0..size-1 of the list
                // passed to setup.
                Content topBanner = contents.get(position);
                title.setText(topBanner.getTitle());
                topBanner.setIconType(icon);
            }
        }
    }

    /**
     * 头条轮播View
     */
    class TopItemHolder implements Holder<Content>, ImageLoaderInterface {
        private RatioImageView image;

        @Override
        public View createView(Context context) {
            // Weights of 16 and 9 give each page a 16:9 image, cropped from the centre to fill it.
            image = new RatioImageView(context);
            image.setHorizontalWeight(16);
            image.setVerticalWeight(9);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Content is read back from the view's tag at click time, so the tap opens
                    // whichever item UpdateUI bound last, not the one present when the view was
                    // created.
                    Content content = (Content) v.getTag(R.id.indexTag);
                    OpenHandler.openContent(context,content);
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Content data) {
            // The tag is refreshed before the image load so clicks match the page now shown.
            image.setTag(R.id.indexTag,data);
            GlideUtils.loaderImage(context, data.getImgUrlBig(), image);
        }
    }
}
