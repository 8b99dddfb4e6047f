/*
 * Shows a list of Content as an image carousel, with a title line and a type label that follow the
 * selected page. For a null or empty list, setup hides the whole row. Otherwise it configures the
 * banner, with auto-turning, looping and visible indicators only for two or more items. Pages are
 * built by TopItemHolder, and a TopPageChangeListener rewrites the title and label on each page
 * change. Each page stores its Content as a tag, so a tap opens that item through OpenHandler.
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
import com.fenvoro.chinawoman.view.RatioImageView;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AdColumnViewHolder extends RecyclerView.ViewHolder implements  ImageLoaderInterface{

    @ViewInject(R.id.ad_convenientBanner)
    public ConvenientBanner convenientBanner;

    @ViewInject(R.id.ad_title)
    public TextView title;

    @ViewInject(R.id.ad_icon)
    public TextView icon;

    @ViewInject(R.id.ad_item_view)
    public RelativeLayout item_View;
    public AdColumnViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this,itemView);
    }

    /**
     * One creator is kept per holder and handed to the banner on every setup. Each call makes a
     * new TopItemHolder for a page.
     */
    private CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new CBViewHolderCreator<TopItemHolder>() {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    };

    public void setup(List<Content> contents) {
        // itemView and item_View are shown or hidden together, so a recycled row that an empty
        // list hid is shown again.
        if (contents != null && contents.size() > 0) {
            item_View.setVisibility(View.VISIBLE);
            // With two or more items the banner turns every 3000 ms and loops. With one item it
            // stops turning, uses transparent indicator images and does not loop, so the single
            // page stays still.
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
            convenientBanner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
            // A new listener bound to this call's list is attached on every setup, so the labels
            // follow the current data.
            convenientBanner.setOnPageChangeListener(new TopPageChangeListener(icon, title, contents));
            itemView.setVisibility(View.VISIBLE);

            // The first item is applied here so the title and label match page 0 before the
            // listener reports any change.
            Content content = contents.get(0);
            content.setIconType(icon);
            String title1 = content.getTitle();
            title.setText(title1);
        } else {
            itemView.setVisibility(View.GONE);
            item_View.setVisibility(View.GONE);
        }
    }

    //顶部轮播图item样式ViewHolder
    class TopItemHolder implements com.bigkoo.convenientbanner.holder.Holder<Content>,ImageLoaderInterface {
        private RatioImageView image;

        @Override
        public View createView(Context context) {
            // The image is 16:9 by weight and center-cropped to fill that shape.
            image = new RatioImageView(context);
            image.setHorizontalWeight(16);
            image.setVerticalWeight(9);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The item comes from the tag set in UpdateUI, so the tap opens whatever page
                    // this view currently shows.
                    Content content = (Content) v.getTag(R.id.indexTag);
                    OpenHandler.openContent(context, content);
                }
            });
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, Content data) {
            // The tag is updated along with the image, so the click handler and the picture refer
            // to the same item.
            image.setTag(R.id.indexTag, data);
            GlideUtils.loaderImage(context, data.getImgUrlBig(), image);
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
         * The position is used directly as an index into contents, so it has to fall within that
         * list.
         */
        @Override
        public void onPageSelected(int position) {
            if (contents != null) {
                Content content = contents.get(position);
                title.setText(content.getTitle());
                content.setIconType(icon);
            }
        }
    }
}
