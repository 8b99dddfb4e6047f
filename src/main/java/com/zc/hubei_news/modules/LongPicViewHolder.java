/*
 * Binds a single content item into a row that shows one rounded image, picking the long-picture
 * URL when present, and shows an ad tag only for one content type.
 */
package com.zc.hubei_news.modules;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LongPicViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.iv_photo)
    private ImageView image;
    @ViewInject(R.id.tv_tag)
    private TextView tagTV;
    @ViewInject(R.id.iv_ad_tag)
    private JImageView mIvAdTag;

    public LongPicViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    /**
     * The URL comes from the first image only, preferring its long-picture URL and falling back to
     * its normal URL. When there are no images, or the first is null, the initial value is passed
     * to Glide unchanged.
     */
    public void setContent(Content content, Context context) {
        String url = "";
        List<Image> imageList = content.getImages();
        if (imageList != null && imageList.size() > 0) {
            Image img = imageList.get(0);
            if (img != null) {
                if (TextUtils.isEmpty(img.getLongPicUrl())) {
                    url = img.getImgUrl();
                } else {
                    url = img.getLongPicUrl();
                }
            }
        }
        GlideUtils.loaderRoundImage(url, image, 2);
        int contentType = content.getContentType();
        // content type 8 shows the ad tag
        mIvAdTag.setVisibility(contentType != 8 ? View.GONE : View.VISIBLE);
    }
}
