/*
 * Binds one video Content to a list row and wires its like and share buttons. The row shows a
 * title, an intro line, the duration, the play and like counts, and a large cover image.
 * setContent stores the Content in each button's tag and the Context in a field. The shared click
 * listener reads both back when a button is tapped. A like tap is tracked and then sent through
 * TopHandler with the holder's CompositeDisposable, and a tracking result event follows on
 * completion. A share tap is tracked and then opens the share dialog.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.tracking.TJQuickTrackingManager;
import com.zc.hubei_news.tracking.TJTrackingHelper;
import com.zc.hubei_news.ui.base.CallbackInterface;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.view.RatioImageView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Map;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

//单图列表类型的ViewHolder
public class HomeVideoNormalListViewHolder extends RecyclerView.ViewHolder {
	@ViewInject(R.id.video_share)
	ImageView video_share;
	@ViewInject(R.id.video_zan)
	TextView video_zan;
	@ViewInject(R.id.video_play)
	TextView video_play;
	@ViewInject(R.id.video_time)
	TextView video_time;
	@ViewInject(R.id.video_title)
	TextView video_title;
	@ViewInject(R.id.video_intro)
	TextView video_intro;
	@ViewInject(R.id.video_img)
	RatioImageView video_img;
	private Context context;
	/**
	 * One container lives as long as the holder and is passed to TopHandler on every like tap, for
	 * whichever item the holder is bound to at the time.
	 */
	private final CompositeDisposable zanDisposable = new CompositeDisposable();
    public HomeVideoNormalListViewHolder(View view) {
        super(view);
        // xUtils fills the @ViewInject fields from itemView here, so they are null until this call
        // returns.
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context context) {
		// A null Content returns before any view is touched, so a recycled row keeps the previous
		// item's text and listeners.
		if(content==null){
			return;
		}
		// Kept for the click listener, which runs later and uses this Context for tracking and the
		// share dialog; each bind replaces it.
		this.context=context;
		// The tags carry the bound Content to the listener, so after recycling the buttons act on
		// the latest item rather than an old one.
		video_share.setTag(content);
		video_zan.setTag(content);
    	video_share.setOnClickListener(new HomeVideoListClickListener());
		video_zan.setOnClickListener(new HomeVideoListClickListener());
        video_title.setText(content.getTitle());
        // An empty intro hides the view with GONE, so a recycled row cannot keep showing an
        // earlier item's intro.
        String info=getInfo(content);
        if(!TextUtils.isEmpty(info)){
        	video_intro.setVisibility(View.VISIBLE);
			video_intro.setText(info);
        }else{
			video_intro.setVisibility(View.GONE);
		}
        video_time.setText(content.getDuration());

        // The counts are concatenated with "" to make text, because passing a bare int to setText
        // is read as a string resource id.
        video_play.setText(""+content.getPlayCount());
        video_zan.setText(""+content.getTopCount());
        GlideUtils.loaderImage(context,content.getImgUrlBig(),video_img);
    }

    /**
     * Prefers the subtitle, then the summary. For example, subtitle null and summary "abc" gives
     * "abc", and both empty gives "".
     */
    private String getInfo(Content content) {
		if(!TextUtils.isEmpty(content.getSubtitle())){
			return content.getSubtitle();
		}
		if(!TextUtils.isEmpty(content.getSummary())){
			return content.getSummary();
		}
		return "";
	}

	public class HomeVideoListClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Reads the tag set in setContent; a view without a tag gives null and the tap is
			// ignored.
			Content content=(Content)v.getTag();
			if(content==null){
				return;
			}
			switch (v.getId()){
				case R.id.video_zan:
					if(content==null){
						return;
					}
					// The tap is tracked before the like request is sent, so it is recorded
					// whatever the outcome.
					TJTrackingHelper.trackArticleDetailLikeClickFromList(context,content);
					TopHandler.handleTop(zanDisposable, content, new CallbackInterface() {
						@Override
						public void onComplete(boolean result) {
							// The properties are rebuilt from the Content when the request
							// finishes. The result event is sent only when article_id is non-empty
							// and not "0", and button_status takes the success string when result
							// is true and the failure string otherwise.
							Map<String, String> currentPage = TJTrackingHelper.propertiesFromListContent(content,
									TJTrackingHelper.pageIdFromContext(context),
									TJTrackingHelper.pageShowNameFromContext(context),
									TJQuickTrackingManager.getInstance().getCurrentChannelName());
							if (!TextUtils.isEmpty(currentPage.get("article_id")) && !"0".equals(currentPage.get("article_id"))) {
								currentPage.put("button_name", "点赞");
								currentPage.put("button_status", result?"点赞":"点赞失败");
								TJQuickTrackingManager.getInstance().trackCustomEvent("article_details_result", TJTrackingHelper.pageIdFromContext(context), TJTrackingHelper.propertiesForDetailClick(currentPage));
							}
						}
					});
					break;
				case R.id.video_share:
					TJTrackingHelper.trackArticleDetailShareClickFromList(context,content);
					OpenHandler.openShareDialog(context,content,0);
					break;
			}

		}
	}

}
