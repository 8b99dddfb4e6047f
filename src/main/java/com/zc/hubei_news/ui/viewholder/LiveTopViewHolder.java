/*
 * Binds the top block of a live list: a 16:9 auto-turning image banner of Content items, with a
 * title and a live-status icon that follow the selected page. setup hands the list to
 * ConvenientBanner, which builds one TopItemHolder per page; TopItemHolder stores each item on its
 * image so a tap can open it. TopPageChangeListener and setup share the showTag logic, so the
 * title and icon always show the current page, including the first one before any page change.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.listener.SimplePageChangeListener;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.RatioImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LiveTopViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;

    @ViewInject(R.id.state_iv)
    public ImageView stateIV;
    @ViewInject(R.id.tv_live_title)
    public TextView title;
    @ViewInject(R.id.tv_live_time)
    public TextView liveTimeTV;
    @ViewInject(R.id.item_View)
    public View item_View;

    /**
     * Gives the banner a new TopItemHolder for each page view, so each holder keeps its own
     * imageView reference.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {

        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }

    };
    private Context context;
    private ArrayList<ImageView> mPointViews = new ArrayList<ImageView>();

    /**
     * The context is kept for use by this holder; the injection must run before setup touches any
     * view field.
     */
    public LiveTopViewHolder(View itemView, Context context) {
        super(itemView);
        x.view().inject(this, itemView);
        this.context = context;
    }

    /**
     * With items, the block is shown, sized 16:9, given the pages and set to auto-turn; a null or
     * empty list hides both itemView and the inner item_View.
     */
    public void setup(List<Content> data) {
        if (data != null && data.size() > 0) {
            item_View.setVisibility(View.VISIBLE);
            ViewUtils.setViewRate(item_View, 16, 9);

            // Looping and the dot indicator only make sense with two or more pages; a single page
            // gets transparent indicators and no loop, so nothing can be swiped or auto-turned to.
            if (data.size() > 1) {
                convenientBanner.setPageIndicator(new int[]{R.drawable.base_recommed_shape_dian,
                        R.drawable.base_recommed_shape_line_dian});
                convenientBanner.setCanLoop(true);
            } else {
                convenientBanner.setPageIndicator(new int[]{R.color.transparent,
                        R.color.transparent});
                convenientBanner.setCanLoop(false);
            }
            convenientBanner.setPages(cbViewHolderCreator, data);
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            // The listener holds the same list given to setPages, so a page position maps straight
            // to its Content.
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(stateIV, title, data));

            itemView.setVisibility(View.VISIBLE);
            // The banner advances itself every 5000 ms.
            convenientBanner.startTurning(5000);

            // The page listener only fires on a page change, so the first item's title and tag are
            // set here by hand.
            Content content = data.get(0);

            String newsTitle = content.getTitle();
            title.setText(newsTitle);

            showTag(content, stateIV);
        } else {
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
        }
    }

    /**
     * Only live-room content shows the icon; status 1, 2 and 3 pick the reserve, live-now and
     * replay images, and any other status keeps whatever image the view already had.
     */
    private void showTag(Content data, ImageView tv) {
        if (data.getContentType() == Content.Type.LIVEROOM.value()) {
            tv.setVisibility(View.VISIBLE);
            int status = data.getStatus();
            if (status == 1) {
                tv.setImageResource(R.drawable.live_reserve_normal);
            } else if (status == 2) {
                tv.setImageResource(R.drawable.live_ing_normal);
            } else if (status == 3) {
                tv.setImageResource(R.drawable.live_review_normal);
            }
        } else {
            tv.setVisibility(View.GONE);
        }
    }


    public void setCoustemPageIndicator(int[] mResId, List<Content> data) {

    }


    /**
     * Builds and fills one banner page; createView runs before UpdateUI on the same instance,
     * which is why imageView can be a plain field.
     */
    class TopItemHolder implements com.bigkoo.convenientbanner.holder.Holder<Content>, ImageLoaderInterface {
        private RatioImageView imageView;

        @Override
        public View createView(final Context context) {
            imageView = new RatioImageView(context);
            imageView.setHorizontalWeight(16);
            imageView.setVerticalWeight(9);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The click reads the Content that UpdateUI stored under R.id.indexTag, so it always
            // opens the page's current item rather than one captured when the view was made.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Content mNews = (Content) view.getTag(R.id.indexTag);
                    OpenHandler.openContent(context, mNews);
                }
            });
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, Content data) {
            // 数据绑定
            imageView.setTag(R.id.indexTag, data);
            GlideUtils.loaderImage(context, data.getImgUrlBig(), imageView);
        }
    }


    public class TopPageChangeListener extends SimplePageChangeListener {

        private ImageView icon;
        private TextView title;
        private List<Content> contents;

        public TopPageChangeListener(ImageView icon, TextView title, List<Content> contents) {
            this.icon = icon;
            this.title = title;
            this.contents = contents;
        }

        /**
         * Position indexes into contents; for example selecting page 2 of three items shows item
         * 2's title and runs showTag for it.
         */
        @Override
        public void onPageSelected(int position) {
            if (contents != null) {
                Content content = contents.get(position);
                title.setText(content.getTitle());
                showTag(content, icon);
            }
        }
    }

}
