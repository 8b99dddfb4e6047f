/*
 * Binds a Content's banner list to the tjbase Banner, where side pages peek beside the current
 * one, with a title above and a strip of line indicators below. setContent reads the turning
 * interval from the style bean, builds one line per item with initLineView, then installs a page
 * listener and configures and starts the Banner. On each page selection the listener maps the
 * pager index to a list index, shows that item's title and moves the highlight with
 * updateLineView, which tracks the lit line in selectPosition. GlideImageLoader inflates each page
 * layout and binds its rounded image and click. A null or empty list hides the row.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.utils.banner.Banner;
import com.tj.tjbase.utils.banner.ImageLoaderInterface;
import com.tj.tjbase.utils.banner.PageScaleYTransformer;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 轮播Viewholder
 */
public class BannerViewStyleHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.banner)
    public Banner banner;
    @ViewInject(R.id.banner_line)
    public LinearLayout banner_line;
    @ViewInject(R.id.tv_top_title)
    TextView tv_top_title;
    @ViewInject(R.id.item_view)
    View item_view;
    /**
     * Interval in seconds; 0 means the Banner uses 5000 ms.
     */
    private int interval = 0;// 轮播图轮播时长
    /**
     * Index of the line child that is currently highlighted; updateLineView uses it to clear the
     * old highlight.
     */
    private int selectPosition = 0;
    private Context context;

    public BannerViewStyleHolder(View itemView, Context context) {
        super(itemView);
        x.view().inject(this, itemView);
        this.context = context;
    }

    public void setContent(Content content, ColumnTheme.ModRecStyleBean modRecStyleBean) {
        // 设置轮播时长
        if (modRecStyleBean != null) {
            ColumnTheme.ModRecStyleBean.ModStyleBean modStyle = modRecStyleBean.getModStyle();
            // The interval persists between binds, so a null style bean keeps the previous value.
            interval = modStyle.getRotationInterval();
        }

        List<Content> contentBanner = content.getContentBanner();
        if (contentBanner != null && contentBanner.size() > 0) {
            item_view.setVisibility(View.VISIBLE);
            // Lines are built before the Banner starts so a child exists for every list index by
            // the first page selection.
            initLineView(contentBanner.size());
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int i) {
                    // Converts the pager's index into an index into contentBanner before any
                    // lookup.
                    int realPosition = banner.getRealPosition(i);
                    if (contentBanner != null) {
                        Content topBanner = contentBanner.get(realPosition);
                        tv_top_title.setText(topBanner.getTitle());
                    }
                    updateLineView(realPosition);
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
            // Configuration calls must come before init(), which applies them; e.g. an interval of
            // 4 sets a 4000 ms delay, with a 30 page margin and 60 of each side page showing.
            banner.setImages(contentBanner)
                    .setImageLoader(new GlideImageLoader())
                    .setPageTransformer(true,new PageScaleYTransformer())
                    .setDelayTime(interval == 0 ? 5000 : interval * 1000)
                    .setPageMargin(30)
                    .setRightPageWidth(60)
                    .setLeftPageWidth(60)
                    .isAutoPlay(true)
                    .init();
            // The first title is set here since the listener only fires on later selections.
            tv_top_title.setText(contentBanner.get(0).getTitle());
        } else {
            item_view.setVisibility(View.GONE);
        }
    }


    public void initLineView(int size) {
        // A null strip or size 0 leaves the current lines untouched.
        if (banner_line != null && size > 0) {
            // One item hides the strip, though a single line child is still built.
            if (size <= 1) {
                banner_line.setVisibility(View.GONE);
            } else {
                banner_line.setVisibility(View.VISIBLE);
            }
            // Old lines from a previous bind are cleared and selectPosition reset to 0, matching
            // the first line lit in the loop below.
            banner_line.removeAllViews();
            selectPosition = 0;
            for (int i = 0; i < size; i++) {
                // Inflated with attachToRoot false so it can be added explicitly with addView.
                final View view = LayoutInflater.from(banner.getContext()).inflate(R.layout.item_rainbow_holder_1_0_2_line_layout, banner_line, false);
                View viewLine = view.findViewById(R.id.progress_bar_line);
                viewLine.setSelected(i == 0);
                banner_line.addView(view);
            }
        }
    }

    public void updateLineView(int realPosition) {
        // Only acts when the page changes; e.g. moving from 0 to 2 unselects child 0, selects
        // child 2 and stores 2. The strip must hold one child per item for these lookups.
        if (realPosition != selectPosition) {
            View viewCancel = banner_line.getChildAt(selectPosition).findViewById(R.id.progress_bar_line);
            viewCancel.setSelected(false);
            View viewSelect = banner_line.getChildAt(realPosition).findViewById(R.id.progress_bar_line);
            viewSelect.setSelected(true);
            selectPosition = realPosition;
        }
    }

    /**
     * 图片广告轮播
     */
    private class GlideImageLoader implements ImageLoaderInterface {


        @Override
        public void displayImage(Context context, Object path, View layout) {
            // Items that are not Content are skipped, leaving the page unbound.
            if (!(path instanceof Content)) {
                return;
            }
            Content content = (Content) path;
            RelativeLayout rl_click_item = layout.findViewById(R.id.rl_click_item);
            ImageView imageView = layout.findViewById(R.id.ad_iv);
            // Loads the large image with a corner radius of 5.
            GlideUtils.loaderRoundImage(content.getImgUrlBig(), imageView,5);
            // The click target is the page container, and the listener is replaced on each display
            // so it opens the Content bound last.
            rl_click_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHandler.openContent(context, content);
                }
            });

        }

        @Override
        public View createImageView(Context context) {
            // Inflated with no parent; the Banner attaches the returned view itself.
            return LayoutInflater.from(context).inflate(R.layout.view_banner_img_layout, null);
        }
    }
}
