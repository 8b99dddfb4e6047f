/*
 * Binds a row of three video cards, each with a title, duration, an optional sub-info line and a
 * cover image. Tapping a card opens its Content. setData runs the same steps on each slot on its
 * own. A non-null Content fills and reveals its slot, and a null one hides its details and leaves
 * the card INVISIBLE, so the other cards keep their positions. getSubInfo supplies the sub-info
 * text, preferring the subtitle over the summary.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class HomeVideoThreeMovieItemViewHolder  extends RecyclerView.ViewHolder implements ImageLoaderInterface {
	@ViewInject(R.id.image_one)
	private RatioImageView image1;
	@ViewInject(R.id.image_two)
	private RatioImageView image2;
	@ViewInject(R.id.image_three)
	private RatioImageView image3;
	@ViewInject(R.id.rel_one)
	private ViewGroup  layout1;
	@ViewInject(R.id.rel_two)
	private ViewGroup  layout2;
	@ViewInject(R.id.rel_three)
	private ViewGroup  layout3;

	@ViewInject(R.id.title_one)
	private TextView title1;
	@ViewInject(R.id.title_two)
	private TextView title2;
	@ViewInject(R.id.title_three)
	private TextView title3;
	@ViewInject(R.id.sub_info_one)
	private TextView sub1;
	@ViewInject(R.id.sub_info_two)
	private TextView sub2;
	@ViewInject(R.id.sub_info_three)
	private TextView sub3;
	@ViewInject(R.id.during_item_one)
	private TextView during1;
	@ViewInject(R.id.during_item_two)
	private TextView during2;
	@ViewInject(R.id.during_item_three)
	private TextView during3;
	public HomeVideoThreeMovieItemViewHolder(View itemView) {
		super(itemView);
		x.view().inject(this, itemView);
	}
	/**
	 * A null slot hides its layout, sub info and duration. A non-null slot makes its layout and
	 * duration visible again for recycled rows.
	 */
	public void setData(Content one,Content two,Content three,Context context){
		// The views are made visible before any text is set, so a card hidden by an earlier null
		// bind shows again on a recycled row.
		if(one!=null){
			layout1.setVisibility(View.VISIBLE);
			during1.setVisibility(View.VISIBLE);
			title1.setText(one.getTitle());
			during1.setText(one.getDuration());
			// The sub line is shown only when getSubInfo returns text; otherwise it is GONE, so an
			// earlier item's text cannot linger.
			String subInfo1=getSubInfo(one);
			if(!TextUtils.isEmpty(subInfo1)){
				sub1.setText(subInfo1);
				sub1.setVisibility(View.VISIBLE);
			}else{
				sub1.setVisibility(View.GONE);
			}
			// The image loads only for a non-null slot, so an empty slot's image view keeps its
			// old picture while the card is INVISIBLE.
			GlideUtils.loaderImage(context,one.getImgUrl(),image1);
			// The listener captures one, and rebinding replaces it, so a tap opens the item
			// currently bound to slot one.
			layout1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					OpenHandler.openContent(v.getContext(),one);
				}
			});
		}else{
			sub1.setVisibility(View.GONE);
			during1.setVisibility(View.GONE);
			// INVISIBLE rather than GONE keeps the slot's space, so cards two and three do not
			// shift left.
			layout1.setVisibility(View.INVISIBLE);
		}

		if(two!=null){
			during2.setVisibility(View.VISIBLE);
			layout2.setVisibility(View.VISIBLE);
			title2.setText(two.getTitle());
			during2.setText(two.getDuration());
			// The raw subtitle set here is replaced below whenever getSubInfo is non-empty, and
			// the view is hidden otherwise. Either way, the visible text is getSubInfo's result.
			sub2.setText(two.getSubtitle());
			String subInfo2=getSubInfo(two);
			if(!TextUtils.isEmpty(subInfo2)){
				sub2.setText(subInfo2);
				sub2.setVisibility(View.VISIBLE);
			}else{
				sub2.setVisibility(View.GONE);
			}
			GlideUtils.loaderImage(context,two.getImgUrl(),image2);
			// Captures two for the tap, in the same way as slot one.
			layout2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					OpenHandler.openContent(v.getContext(),two);
				}
			});
		}else{
			sub2.setVisibility(View.GONE);
			during2.setVisibility(View.GONE);
			layout2.setVisibility(View.INVISIBLE);
		}
		// Slot three follows the same steps as the others; only the order of the duration and
		// title calls differs, and that has no effect on the result.
		if(three!=null){
			during3.setVisibility(View.VISIBLE);
			layout3.setVisibility(View.VISIBLE);
			during3.setText(three.getDuration());
			title3.setText(three.getTitle());
			String subInfo3=getSubInfo(three);
			if(!TextUtils.isEmpty(subInfo3)){
				sub3.setText(subInfo3);
				sub3.setVisibility(View.VISIBLE);
			}else{
				sub3.setVisibility(View.GONE);
			}
			GlideUtils.loaderImage(context,three.getImgUrl(),image3);
			layout3.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					OpenHandler.openContent(v.getContext(),three);
				}
			});
		}else{
			// An empty third slot is hidden in the same way, with the card INVISIBLE and its
			// duration and sub line GONE.
			during3.setVisibility(View.GONE);
			layout3.setVisibility(View.INVISIBLE);
			sub3.setVisibility(View.GONE);
		}
	}

	/**
	 * For example, subtitle null and summary "x" gives "x". Both empty gives "", which setData
	 * treats as no sub line.
	 */
	private String getSubInfo(Content content) {
		if(!TextUtils.isEmpty(content.getSubtitle())){
			return content.getSubtitle();
		}
		if(!TextUtils.isEmpty(content.getSummary())){
			return content.getSummary();
		}
		return "";
	}
}
