/*
 * Binds short-video rows in a RecyclerView, each with a title, a blurred and rounded cover as
 * background, and a sharp rounded cover on top. Both covers come from the same play-info URL
 * through Glide. When that URL is empty, both image views are cleared and reset to placeholder
 * images. Taps are passed on by position to an optional OnItemClickListener.
 */
package com.zc.hubei_news.ui.shortVideo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideRoundTransform;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.utils.GrayUitls;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ShortVideoListAdapter extends BaseRainbowAdapter {

    /**
     * Held exactly as passed to the constructor; onBindViewHolder and getItemCount both index into
     * this same list.
     */
    private List<ShortVideoBean> mListData;

    public ShortVideoListAdapter(List<ShortVideoBean> data) {
        mListData = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShortVideoHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_short_video_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ShortVideoBean mShortVideoBean = mListData.get(position);
        if (holder instanceof ShortVideoHolder) {
            ((ShortVideoHolder) holder).txtTitle.setText(mShortVideoBean.getTitle());
            // getPlayInfo() is dereferenced without a check, so each bean needs play info; only a
            // non-empty cover URL starts Glide loads.
            if (!StringUtil.isEmpty(mShortVideoBean.getPlayInfo().getCoverUrl())) {
                // The background is rounded and then blurred through BlurTransformation, with the
                // default round image as both placeholder and error image.
                Glide.with(((ShortVideoHolder) holder).imgPhotoBg.getContext()).load(mShortVideoBean.getPlayInfo().getCoverUrl()).error(R.mipmap.tjbase_default_round_bg).placeholder(R.mipmap.tjbase_default_round_bg)
                        .transform(new GlideRoundTransform(((ShortVideoHolder) holder).imgPhoto.getContext(), 6), new BlurTransformation(25, 90))
                        .dontAnimate()
                        .into(((ShortVideoHolder) holder).imgPhotoBg);
                // The foreground loads the same URL as a bitmap and is only rounded, so it stays
                // sharp over the blurred copy beneath it.
                Glide.with(((ShortVideoHolder) holder).imgPhoto.getContext()).asBitmap().load(mShortVideoBean.getPlayInfo().getCoverUrl())
                        .transform(new GlideRoundTransform(((ShortVideoHolder) holder).imgPhoto.getContext(), 6))
                        .error(R.mipmap.tjbase_default_round_bg).placeholder(R.mipmap.tjbase_default_round_bg).dontAnimate()
                        .into(((ShortVideoHolder) holder).imgPhoto);
                // GrayUitls.setGray is applied to the foreground view after its load is queued.
                GrayUitls.setGray(((ShortVideoHolder) holder).imgPhoto);
            } else {
                // Clearing both targets cancels any Glide request still pending from an earlier
                // binding of this recycled holder, so an old cover cannot land on top of the
                // placeholder.
                Glide.with(((ShortVideoHolder) holder).imgPhotoBg.getContext()).clear(((ShortVideoHolder) holder).imgPhotoBg);
                Glide.with(((ShortVideoHolder) holder).imgPhoto.getContext()).clear(((ShortVideoHolder) holder).imgPhoto);
                ((ShortVideoHolder) holder).imgPhotoBg.setImageResource(R.mipmap.tjbase_default_round_bg);
                ((ShortVideoHolder) holder).imgPhoto.setColorFilter(null);
                ((ShortVideoHolder) holder).imgPhoto.setImageResource(R.mipmap.common_default_round_bg);
            }
        }
        // The listener captures the position at bind time but reads mOnItemClickListener at click
        // time, so a listener set after binding still receives clicks.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * Looks up its child views once per holder so binding does no further view searches.
     */
    class ShortVideoHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        ImageView imgPhotoBg;
        ImageView imgPhoto;
        View seatView;

        public ShortVideoHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.tv_title);
            imgPhotoBg = view.findViewById(R.id.iv_photo_bg);
            imgPhoto = view.findViewById(R.id.iv_photo);
            seatView = view.findViewById(R.id.short_video_seat);
        }
    }

    /**
     * Null until setOnItemClickListener is called; taps are ignored while it stays null.
     */
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener mListener) {
        mOnItemClickListener = mListener;
    }

}
