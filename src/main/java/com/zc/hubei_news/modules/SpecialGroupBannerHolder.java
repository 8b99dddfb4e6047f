/*
 * Binds a feed item's special-topic recommendations into a ConvenientBanner with a title above it.
 * setContent hides the row when there are no entries. Otherwise it chooses looping and
 * auto-turning by entry count, hands the entries to the banner through cbViewHolderCreator, and
 * attaches a page listener that keeps the title in step with the selected page. Each banner page
 * is a SpecialBannerItemHolder that stores its entry in the image's tag when updated and, on
 * click, builds a SPECIAL Content from that tag plus the holder's channelId and opens it.
 */
package com.zc.hubei_news.modules;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.tj.tjbase.customview.JImageView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.SpecialRecommendData;
import com.zc.hubei_news.listener.SimplePageChangeListener;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;

import java.util.List;

public class SpecialGroupBannerHolder extends RecyclerView.ViewHolder {
    private TextView titleTxt;

    private ConvenientBanner convenientBanner;
    /**
     * Set on each bind and read by page clicks, so a click uses the channel of the content bound
     * most recently.
     */
    private String channelId;


    public SpecialGroupBannerHolder(View itemView) {
        super(itemView);
        titleTxt = (TextView) itemView.findViewById(R.id.tv_title);
        convenientBanner = (ConvenientBanner) itemView.findViewById(R.id.convenientBanner);
        convenientBanner.setShowBottomShade(false);
    }

    /**
     * A null content returns at once and leaves visibility and banner state as they were.
     */
    public void setContent(Content content) {
        if (content != null) {
            channelId = content.getChannelId();
            SpecialRecommendData specialRecommendData = content.getSpecialRecommendData();
            if (specialRecommendData != null) {
                // The channel id is also written, as a string, into the recommendation data
                // itself, so other readers of that object see it.
                specialRecommendData.setSpecialChannelId(content.getChannelId()+ "");
            }
            if (specialRecommendData != null && specialRecommendData.getSpecialJsonArray() != null
                    && specialRecommendData.getSpecialJsonArray().size() > 0) {
                final List<SpecialRecommendData.SpecialJsonArrayBean> contents = specialRecommendData.getSpecialJsonArray();

                itemView.setVisibility(View.VISIBLE);

                /**
                 * 多于一张时循环轮播
                 */
                if (contents.size() > 1) {
                    // With more than one entry the banner loops and turns on its own; 3000 and
                    // 1000 are passed as the turning interval and scroll duration.
                    convenientBanner.setCanLoop(true);
                    convenientBanner.setScrollDuration(1000);
                    convenientBanner.startTurning(3000);
                } else {
                    convenientBanner.setCanLoop(false);
                    // With a single entry, looping and turning are turned off so the one page
                    // stays still.
                    convenientBanner.stopTurning();
                }
                convenientBanner.setPointViewVisible(false);
                convenientBanner.setPages(cbViewHolderCreator, contents);
                convenientBanner.setShowBottomShade(false);
                // A new listener is set on every bind, holding this bind's list, so the title
                // follows the entries currently shown.
                convenientBanner.setOnPageChangeListener(
                        new TopPageChangeListener(titleTxt, contents));
            } else {
                // The whole row is hidden when there is no data or the entry list is empty.
                itemView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Updates the title to the selected entry's name. The position is used directly as an index
     * into the same list passed to setPages.
     */
    public class TopPageChangeListener extends SimplePageChangeListener {
        private TextView title;
        private List<SpecialRecommendData.SpecialJsonArrayBean> contents;

        public TopPageChangeListener(TextView title, List<SpecialRecommendData.SpecialJsonArrayBean> contents) {
            this.title = title;
            this.contents = contents;
        }

        @Override
        public void onPageSelected(int position) {
            if (contents != null) {
                SpecialRecommendData.SpecialJsonArrayBean c = contents.get(position);
                title.setText(c.getSpecialName());
            }
        }
    }

    /**
     * Makes one SpecialBannerItemHolder per banner page view.
     */
    private CBViewHolderCreator<SpecialBannerItemHolder> cbViewHolderCreator = new CBViewHolderCreator<SpecialBannerItemHolder>() {
        @Override
        public SpecialBannerItemHolder createHolder() {
            return new SpecialBannerItemHolder();
        }
    };

    /**
     * createView builds the page and its click listener once; UpdateUI then rebinds it to each
     * entry by replacing the image tag, so a click always opens the entry shown last.
     */
    class SpecialBannerItemHolder implements Holder<SpecialRecommendData.SpecialJsonArrayBean>, ImageLoaderInterface {

        private JImageView image;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_imageview, null);
            image = view.findViewById(R.id.image_view);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag check skips clicks that come before UpdateUI has stored an entry.
                    if (image.getTag(R.id.indexTag) != null && image.getTag(R.id.indexTag) instanceof SpecialRecommendData.SpecialJsonArrayBean) {
                        SpecialRecommendData.SpecialJsonArrayBean box = (SpecialRecommendData.SpecialJsonArrayBean) image.getTag(R.id.indexTag);
                        Content cardBean = new Content();
                        cardBean.setId(box.getId());
                        cardBean.setTitle(box.getSpecialName());
                        cardBean.setContentId(box.getId());
                        cardBean.setFromFlag(FromFlag.SPECIAL);
                        cardBean.setIsSpecialContent(FromFlag.SPECIAL);
                        cardBean.setContentType(Content.Type.SPECIAL.value());
                        cardBean.setSpecialType(box.getSpecialType());
                        cardBean.setIndexMode(box.getIndexMode());
                        cardBean.setClassfyStyleMode(box.getClassfyStyleMode());
                        cardBean.setIndexBackMode(box.getIndexBackMode());
                        cardBean.setChannelId(channelId);
                        OpenHandler.openContent(v.getContext(), cardBean);
                    }
                }
            });
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, SpecialRecommendData.SpecialJsonArrayBean data) {
            image.setTag(R.id.indexTag, data);
            // The long thumbnail is used here, with a wide default background passed to
            // GlideUtils.
            String picUrl = data.getLongThumbnail();
            GlideUtils.loadAsGifImage(image.getContext(),picUrl,image, R.mipmap.tjbase_default_bg_4_1);
        }
    }
}
