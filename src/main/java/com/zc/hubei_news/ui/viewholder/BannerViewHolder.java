/*
 * Binds a Content's banner list to a ConvenientBanner carousel with a title line, letting the
 * column theme choose the turning interval and the page style. setContent first reads the interval
 * and rotation type from the style bean, then configures looping, transformer, indicators and
 * alignment, sets the pages through a creator of TopItemHolder views, and fills the title from the
 * first item. A TopPageChangeListener updates the title as pages change and reports each selected
 * item and position to the adapter's OnBannerPositionListener. A null or empty banner list hides
 * the row.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.banner.PageStyleTwoTransformer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.listener.SimplePageChangeListener;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.adapter.NewsListAdapter;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.view.RatioImageView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 轮播Viewholder
 */
public class BannerViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = BannerViewHolder.class.getSimpleName();
    private Content content;

    @ViewInject(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;
    @ViewInject(R.id.recommend_icon)
    public TextView icon;
    @ViewInject(R.id.recommend_title)
    public TextView title;
    @ViewInject(R.id.recommend_root_layout)
    public LinearLayout mRootView;
    @ViewInject(R.id.item_View)
    public View item_View;
    @ViewInject(R.id.top_view)
    public View topView;
    @ViewInject(R.id.bottom_view)
    public View bottomView;
    private int currentPosition = -1;
    /**
     * Page images are sized to a 335:184 width-to-height ratio through these weights.
     */
    int rateW = 335, rateH = 184;// 轮播图宽高比
    /**
     * Turning interval in seconds; 0 means fall back to 5 seconds.
     */
    private int interval = 0;// 轮播图轮播时长
    /**
     * A value of 2 selects the style-two transformer, line indicators and centred alignment; any
     * other value uses the default look.
     */
    private int rotationType = 0;
    private ArrayList<ImageView> mPointViews = new ArrayList<>();

    private Context context;

    public BannerViewHolder(View itemView, Context context) {
        super(itemView);
        x.view().inject(this, itemView);
        // xUtils injects the views before the context is stored, so all @ViewInject fields are
        // ready once construction ends.
        this.context = context;
    }

    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    public void setContent(Content content, ColumnTheme.ModRecStyleBean modRecStyleBean, NewsListAdapter.OnBannerPositionListener mOnBannerPositionListener) {
        // 设置轮播时长
        if (modRecStyleBean != null) {
            ColumnTheme.ModRecStyleBean.ModStyleBean modStyle = modRecStyleBean.getModStyle();
            // These fields persist between binds, so a null style bean keeps the interval and type
            // from the previous bind.
            interval = modStyle.getRotationInterval();
            rotationType = modStyle.getRotationType();
        }

        // content itself must not be null; only its banner list is null-checked.
        List<Content> contentBanner = content.getContentBanner();
        if (contentBanner != null && contentBanner.size() > 0) {
            item_View.setVisibility(View.VISIBLE);
            if (contentBanner.size() > 1) {
                convenientBanner.setCanLoop(true);
                convenientBanner.setScrollDuration(1000);
                // The style interval is in seconds, e.g. 3 becomes startTurning(3000); 0 falls
                // back to 5000 ms.
                if (interval != 0) {
                    convenientBanner.startTurning(interval * 1000);
                } else {
                    convenientBanner.startTurning(5000);
                }
                convenientBanner.setPointViewVisible(true);
                // For two or more pages, type 2 installs PageStyleTwoTransformer with gray/white
                // line indicators, while other types clear any transformer left from an earlier
                // bind and use the default shapes.
                if (rotationType == 2) {
                    convenientBanner.setPageTransformer(new PageStyleTwoTransformer());
                    convenientBanner.setPageIndicator(new int[]{R.drawable.base_gray_line_indicator, R.drawable.base_white_line_indicator});/*底部indicator*/
                } else {
                    convenientBanner.setPageTransformer(null);
                    convenientBanner.setPageIndicator(new int[]{R.drawable.shape_top_banner_indicator, R.drawable.shape_top_banner_indicator_check});/*底部indicator*/
                }
                bottomView.setVisibility(View.VISIBLE);
            } else {
                // A single page stops turning, disables looping and hides the dots, but bottomView
                // stays visible in both branches.
                convenientBanner.setPageIndicator(new int[]{R.color.transparent,
                        R.color.transparent});
                convenientBanner.setCanLoop(false);
                convenientBanner.stopTurning();
                convenientBanner.setPointViewVisible(false);
                bottomView.setVisibility(View.VISIBLE);

            }
            // Pages are reset on every bind so a recycled holder shows this content's list.
            convenientBanner.setPages(cbViewHolderCreator, contentBanner);
            convenientBanner.setShowBottomShade(true);
            // Indicator alignment follows the same rotation type: centred for 2, right-aligned
            // otherwise.
            if (rotationType == 2) {
                convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            } else {
                convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            }
            // A new listener per bind carries this list and the position callback, so stale lists
            // are never indexed.
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(icon, title, contentBanner,mOnBannerPositionListener));
            itemView.setVisibility(View.VISIBLE);
            Content topBanner = contentBanner.get(0);
            String titleStr = topBanner.getTitle();
            // The title is set from the first item here because onPageSelected only runs on page
            // changes.
            title.setText(titleStr);
            FontScaleUtil.setFontScaleStandardSize(title);
            // The icon is styled for white text first and then set to GONE, leaving the label
            // hidden after this bind.
            topBanner.setIconTypeWhite(icon);
            icon.setVisibility(View.GONE);
        } else {
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
        }
    }

    public void bindBannerRecycler(Fragment opinionUnderlineFragment) {
    }


    public void setCoustemPageIndicator(int[] mTopTabList, List<Content> mTypefaceDefault) {
    }


    /**
     * 页面滑动监听
     */
    public class TopPageChangeListener extends SimplePageChangeListener {

        private TextView icon;
        private TextView title;
        private List<Content> contents;
        private final NewsListAdapter.OnBannerPositionListener mOnBannerPositionListener;

        public TopPageChangeListener(TextView icon, TextView title, List<Content> contents,
                                     NewsListAdapter.OnBannerPositionListener mOnBannerPositionListener) {
            this.icon = icon;
            this.title = title;
            this.contents = contents;
            this.mOnBannerPositionListener = mOnBannerPositionListener;
        }

        @Override
        public void onPageSelected(int position) {
            if (contents != null) {
                // position indexes contents directly and must be within the bound list.
                Content topBanner = contents.get(position);
                title.setText(topBanner.getTitle());
                FontScaleUtil.setFontScaleStandardSize(title);
                // Visibility is cleared before setIconTypeWhite here, the reverse of the order
                // used in setContent.
                icon.setVisibility(View.GONE);
                topBanner.setIconTypeWhite(icon);
                // The callback is optional; a null listener just skips the position report.
                if (mOnBannerPositionListener != null) {
                    mOnBannerPositionListener.onPosition(topBanner, position);
                }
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
            image = new RatioImageView(context);
            // Applies the 335:184 ratio fields of the outer holder to each page image.
            image.setHorizontalWeight(rateW);
            image.setVerticalWeight(rateH);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Content is taken from the tag at click time, so a reused page opens the
                    // item it shows now.
                    Content content = (Content) v.getTag(R.id.indexTag);
                    OpenHandler.openContent(context, content);
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Content data) {
            image.setTag(R.id.indexTag, data);
            // Uses GlideUtils.loaderGifORImage rather than the loaderImage call of the ad holders.
            GlideUtils.loaderGifORImage(context, data.getImgUrlBig(), image);
        }
    }
}
