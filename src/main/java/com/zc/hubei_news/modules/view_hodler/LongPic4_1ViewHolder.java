/*
 * Binds a long-picture feed row: it loads one rounded image chosen from the first Image of the
 * Content and always grays the tag view.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.utils.GrayUitls;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LongPic4_1ViewHolder extends RecyclerView.ViewHolder{
    @ViewInject(R.id.iv_photo)
    private ImageView image; //大图
    @ViewInject(R.id.tv_tag)
    private TextView tagTV;//tag
    public LongPic4_1ViewHolder(View itemView) {
        super(itemView);
        x.view().inject(LongPic4_1ViewHolder.this, itemView);
    }
    public void setContent(Content content, Context mContext) {
        List<Image> images = content.getImages();
        // Stays empty when the list is null or empty or its first entry is null, and that empty
        // URL is still passed to the loader.
        String imgUrl = "";
        if(images != null && images.size() > 0){
            Image imageBean = images.get(0);
            if (imageBean!= null){
                // The long-picture URL wins whenever it is non-empty; for example, an empty
                // longPicUrl with a set imgUrl loads imgUrl.
                imgUrl =TextUtils.isEmpty(imageBean.getLongPicUrl()) ? imageBean.getImgUrl():imageBean.getLongPicUrl();
            }
        }
        //加载大图
        GlideUtils.loaderRoundImage(imgUrl,image,2);
        //TAG 采用灰色样式
        GrayUitls.setViewGray(tagTV, R.drawable.tjtop_shape_tagtype_bg_gray);
    }
}
