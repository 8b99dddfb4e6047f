/*
 * Binds a gallery item to a row with a title, three thumbnails, an image count, a comment count
 * and a share icon. setData stores the Context for the OnClickShare listener and tags the share
 * icon with the Content. The image URLs at indexes 0, 1 and 2 go, in that order, to the top,
 * bottom and third image views.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.tracking.TJTrackingHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 图片组图相关 左手在动listitem
 */
public class ImageGalleryRelativeLeftViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

	@ViewInject(R.id.gallery_item_title)
	private TextView title;
	@ViewInject(R.id.image_top)
	private ImageView image1;
	@ViewInject(R.id.image_bottem)
	private ImageView image2;
	@ViewInject(R.id.image)
	private ImageView image3;
	@ViewInject(R.id.gallery_comment_total)
	private TextView tvCommenNum;
	@ViewInject(R.id.gallery_image_total)
	private TextView tvImageNum;
	@ViewInject(R.id.gallery_share)
	private ImageView ivShare;
	private Context context;

	public ImageGalleryRelativeLeftViewHolder(View itemView) {
		super(itemView);
		x.view().inject(this, itemView);
	}

	public void setData(Content content, Context context){
		// A null Content returns before anything is bound, so a recycled row keeps its old data.
		if(content==null){
			return;
		}
		// Stored for OnClickShare, which runs after setData returns.
		this.context=context;
		title.setText(content.getTitle());
		// Index 0 goes to image_top, 1 to image_bottem and 2 to image.
		GlideUtils.loaderImage(this.context,content.getImgUrl(0), image1);
		GlideUtils.loaderImage(this.context,content.getImgUrl(1), image2);
		GlideUtils.loaderImage(this.context,content.getImgUrl(2), image3);

		// The count is followed by the 图 suffix; for example, 5 becomes "5图".
		tvImageNum.setText(content.getImgCount()+"图");
		ViewUtils.setDrawableThemeColor(this.context,tvImageNum, 0, 22);
		// Concatenating with "" turns the int into text, so setText does not treat it as a
		// resource id.
		tvCommenNum.setText(""+content.getCommentCount());
		ivShare.setTag(content);
		ivShare.setOnClickListener(new OnClickShare());
	}

	private class OnClickShare implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The Content comes from the share icon's tag. If there is no tag, the user sees a
			// toast instead of the share dialog.
			Content data=(Content)v.getTag();
			if(data!=null){
				TJTrackingHelper.trackArticleDetailShareClickFromList(context,data);
				OpenHandler.openShareDialog(context,data,0);
			}else{
				ToastUtils.showToast("分享暂无分享");
			}
		}
	}
}
