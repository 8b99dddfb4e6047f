/*
 * Binds a row of two video cards, left and right, each with a title, duration, play count and
 * cover image. Tapping a card opens its Content, and tapping its share icon opens the share
 * dialog. setData decides visibility per side: both items null collapses the whole row, and one
 * null item hides that side's info block. The Context is kept in a field so the shared
 * OnClickShare listener can use it later. The Content to share travels in each share icon's tag.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

//列表类型视频(两个视频为一行)
public class HomeVideoSimpleItemViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {
	@ViewInject(R.id.double_item_layout)
	private ViewGroup double_item_layout;
	@ViewInject(R.id.layout_video_left)
	private ViewGroup layoutLeft;
	@ViewInject(R.id.layout_video_right)
	private ViewGroup layoutRight;

	@ViewInject(R.id.rel_info_left)
	private RelativeLayout layoutInfoLeft;
	@ViewInject(R.id.rel_info_right)
	private RelativeLayout layoutInfoRight;

	@ViewInject(R.id.image_one)
	private RatioImageView imageLeft;
	@ViewInject(R.id.image)
	private ImageView imageRight;

	@ViewInject(R.id.title_one)
	private TextView titleleft;
	@ViewInject(R.id.title)
	private TextView titleRight;
	@ViewInject(R.id.duration_item_one)
	private TextView durationLeft;
	@ViewInject(R.id.duration_item)
	private TextView durationRight;
	@ViewInject(R.id.hits_item_one)
	private TextView hitsLeft;
	@ViewInject(R.id.hits_item)
	private TextView hitsRight;
	@ViewInject(R.id.share_item_one)
	private ImageView ivShareLeft;
	@ViewInject(R.id.share_item)
	private ImageView ivShareRight;
	@ViewInject(R.id.top_left_mark_one)
	private ImageView imageLeftMark;

	private Context context;

	public HomeVideoSimpleItemViewHolder(View itemView) {
		super(itemView);
		x.view().inject(this, itemView);
	}

	public void setData(Content left,Content right,Context context){
		// With neither item the row goes GONE and returns before the context is stored, so the
		// field keeps the value from the last non-empty bind.
		if(left==null&&right==null){
			double_item_layout.setVisibility(View.GONE);
			return;
		}
		// The row is made visible on every non-empty bind because a recycled holder may have been
		// collapsed by an earlier empty pair.
		double_item_layout.setVisibility(View.VISIBLE);
		this.context=context;

		if(left!=null){
			layoutInfoLeft.setVisibility(View.VISIBLE);
			layoutLeft.setVisibility(View.VISIBLE);
			titleleft.setText(left.getTitle());
			durationLeft.setText(left.getDuration());
			hitsLeft.setText(""+left.getPlayCount());
			GlideUtils.loaderImage(this.context,left.getImgUrl(),imageLeft);
			// The anonymous listener captures left directly, so opening the content needs no tag;
			// each bind installs a new listener for the current item.
			layoutLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					OpenHandler.openContent(v.getContext(),left);
				}
			});
			// The share icon gets the item through its tag instead, because OnClickShare is one
			// class shared by both sides.
			ivShareLeft.setTag(left);
			ivShareLeft.setOnClickListener(new OnClickShare());
		}else {
			layoutInfoLeft.setVisibility(View.GONE);

		}
		if(right!=null){
			// Both the info block and the card are set VISIBLE again, undoing an earlier bind
			// where this side was empty.
			layoutInfoRight.setVisibility(View.VISIBLE);
			layoutRight.setVisibility(View.VISIBLE);
			titleRight.setText(right.getTitle());
			durationRight.setText(right.getDuration());
			hitsRight.setText(""+right.getPlayCount());
			GlideUtils.loaderImage(this.context,right.getImgUrl(),imageRight);
			layoutRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					OpenHandler.openContent(v.getContext(),right);
				}
			});
			ivShareRight.setTag(right);
			ivShareRight.setOnClickListener(new OnClickShare());
		}else {
			layoutInfoRight.setVisibility(View.GONE);
			// INVISIBLE keeps the right card's space in the layout, unlike GONE, so the row still
			// reserves room for two cards.
			layoutRight.setVisibility(View.INVISIBLE);
		}
	}
	private class OnClickShare implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The Content comes from the icon's tag. If setData never tagged this icon, the user
			// sees a toast instead of the dialog.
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
