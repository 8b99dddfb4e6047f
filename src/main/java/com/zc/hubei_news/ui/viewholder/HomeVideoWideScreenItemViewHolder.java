/*
 * Binds a single wide video card with a title, duration, a count and a cover image, and gives it
 * three tap targets. Tapping the card opens the Content, the comment icon opens its comment
 * screen, and the share icon tracks the tap and opens the share dialog. The comment and share
 * listeners read the Content back from their view tags, while the card listener captures it
 * directly.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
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
import com.zc.hubei_news.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeVideoWideScreenItemViewHolder extends RecyclerView.ViewHolder  implements ImageLoaderInterface {
	@ViewInject(R.id.image)
	private RatioImageView image;
	@ViewInject(R.id.tv_home_void_title)
	private TextView title;
	@ViewInject(R.id.iv_home_void_comment)
	private ImageView ivCommentItem;
	@ViewInject(R.id.iv_home_void_share)
	private ImageView ivShareItem;
	@ViewInject(R.id.iv_play_center)
	private ImageView ivPlayCenter;
	@ViewInject(R.id.layout_video)
	private ViewGroup layout;
	@ViewInject(R.id.duration_item)
	private TextView tvDuration;
	@ViewInject(R.id.look_item)
	private TextView tvLookNum;

	public HomeVideoWideScreenItemViewHolder(View itemView) {
		super(itemView);
		x.view().inject(this, itemView);
	}
	public void setData(Content content,Context context){
		// A null Content returns early and leaves the previous item's text, image and listeners in
		// place.
		if(content==null){
			return;
		}
		title.setText(content.getTitle());
		tvDuration.setText(content.getDuration());
		// The count comes from getPartCount and is concatenated with "" so that setText takes text
		// rather than a resource id.
		tvLookNum.setText(""+content.getPartCount());
		GlideUtils.loaderImage(context,content.getImgUrl(),image);
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OpenHandler.openContent(v.getContext(),content);
			}
		});

		ivCommentItem.setTag(content);
		ivCommentItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This local shadows the captured parameter, so the icon acts on whatever Content
				// was last put in its tag.
				Content content = (Content) v.getTag();
				if (content == null) {
					return;
				}
				// Uses the Context captured from setData, not v.getContext().
				OpenHandler.openCommentActivity(context,content);
			}
		});

		ivShareItem.setTag(content);
		ivShareItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Content data=(Content)v.getTag();
				// An untagged icon shows a toast instead of opening the share dialog.
				if(data!=null){
					TJTrackingHelper.trackArticleDetailShareClickFromList(context,data);
					OpenHandler.openShareDialog(context,data,0);
				}else{
					ToastUtils.showToast("分享暂无分享");
				}
			}
		});
	}
}
