/*
 * Shows a list of Content as a 3:1 image carousel with a type label that follows the selected
 * page; no title text is shown. For a null or empty list, setup hides the row. Otherwise it sizes
 * item_View to 3:1 and enables auto-turning, looping and indicators only for two or more items. It
 * then fills the pages with TopItemHolder and attaches a listener that relabels ad_icon on each
 * page change. Each page keeps its Content as a tag, so a tap opens it through OpenHandler.
 */
package com.fenvoro.chinawoman.ui.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.listener.SimplePageChangeListener;
import com.fenvoro.chinawoman.ui.handler.OpenHandler;
import com.fenvoro.chinawoman.utils.GlideUtils;
import com.fenvoro.chinawoman.utils.ImageLoaderInterface;
import com.fenvoro.chinawoman.utils.ViewUtils;
import com.fenvoro.chinawoman.view.RatioImageView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AdHomeSimpleViewHolder extends RecyclerView.ViewHolder implements  ImageLoaderInterface{

    @ViewInject(R.id.ad_convenientBanner)
    public ConvenientBanner convenientBanner;

    @ViewInject(R.id.ad_icon)
    private TextView ad_icon;

    @ViewInject(R.id.ad_item_view)
    public RelativeLayout item_View;
    public AdHomeSimpleViewHolder(View view) {
        super(view);
        x.view().inject(this,itemView);
    }

    /**
     * One creator is kept for the holder's lifetime and reused by each setup. It yields a fresh
     * TopItemHolder for each page.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    public void setup(List<Content> contents) {
        if (contents != null && contents.size() > 0) {
            // The 3:1 rate is applied to the container on every setup, not once in the
            // constructor.
            ViewUtils.setViewRate(item_View,3,1);
            item_View.setVisibility(View.VISIBLE);
            // A single item gets no auto-turn, transparent indicators and no looping. Two or more
            // items turn every 3000 ms and loop.
            if (contents.size() > 1) {
                convenientBanner.startTurning(3000);
                convenientBanner.setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused});
                convenientBanner.setCanLoop(true);
            } else {
                convenientBanner.stopTurning();
                convenientBanner.setPageIndicator(new int[]{R.color.transparent, R.color.transparent});
                convenientBanner.setCanLoop(false);
            }
            convenientBanner.setPages(cbViewHolderCreator, contents);
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(contents));
            itemView.setVisibility(View.VISIBLE);

            // The first item's label is set now so it matches page 0 before any page change is
            // reported.
            Content content = contents.get(0);
            content.setIconType(ad_icon);
        } else {
            // Both views are set to GONE so an empty banner takes up no space in the list.
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
        }
    }

    //顶部轮播图item样式ViewHolder
    class TopItemHolder implements com.bigkoo.convenientbanner.holder.Holder<Content>,ImageLoaderInterface {
        private RatioImageView image;

        @Override
        public View createView(Context context) {
            // Weights of 3 and 1 match the container's 3:1 rate, and FIT_XY stretches the picture
            // to fill it exactly.
            image = new RatioImageView(context);
            image.setHorizontalWeight(3);
            image.setVerticalWeight(1);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The Content is read from the tag written in UpdateUI, so the tap opens the
                    // item currently shown.
                    Content content = (Content) v.getTag(R.id.indexTag);
                    OpenHandler.openContent(context, content);
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Content data) {
            // The tag and image are updated together, so the click target matches the picture.
            image.setTag(R.id.indexTag, data);
            GlideUtils.loaderImage(context, data.getImgUrlBig(), image);
        }

    }

    /**
     * As an inner class, it writes to the outer holder's ad_icon instead of keeping its own view
     * reference.
     */
    public class TopPageChangeListener extends SimplePageChangeListener {

        private List<Content> contents;

        public TopPageChangeListener(List<Content> contents) {
            this.contents = contents;
        }

        @Override
        public void onPageSelected(int position) {
            // position indexes contents directly, so it must lie within the list that was passed
            // to setup.
            if (contents != null) {
                Content content = contents.get(position);
                content.setIconType(ad_icon);
            }
        }
    }
}
