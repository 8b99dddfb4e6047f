/*
 * Displays tip-off pictures as square grid cells inflated from the upload-picture layout, with its
 * delete icon hidden. Cell height is the parent width divided by spanCount, and binding loads each
 * picture URL through GlideUtils. Taps go to an optional listener along with the holder's current
 * adapter position.
 */
package com.zc.hubei_news.ui.baoliao.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.baoliao.bean.PictureBean;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

/**
 * The pictures of a tip-off in a grid of spanCount columns; a tap reports the picture's position.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder> {

    private Context mContext;
    private List<PictureBean> pictures;
    /**
     * Must match the grid's column count and be non-zero, since the width is divided by it to get
     * the cell height.
     */
    private int spanCount;
    private OnItemClickListener mOnItemClickListener;

    public PhotoAdapter(Context mContext, List<PictureBean> pictures, int spanCount) {
        this.mContext = mContext;
        this.pictures = pictures;
        this.spanCount = spanCount;
    }

    public void setmOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.baoliao_item_upload_pic, parent, false);
        // Square cells: the row height follows the column width.
        int width = parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() : mContext.getResources().getDisplayMetrics().widthPixels;
        // Example: a 1080-pixel parent with spanCount 3 gives 360-pixel rows; before the parent is
        // measured, the screen width is used instead.
        view.getLayoutParams().height = width / spanCount;
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, int position) {
        GlideUtils.loaderImage(mContext, pictures.get(position).getPicUrl(), holder.ivPic);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // getAdapterPosition is read at click time, so the position stays correct after
                // items move; with no listener set, taps do nothing.
                mOnItemClickListener.onClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return pictures == null ? 0 : pictures.size();
    }

    public interface OnItemClickListener {
        void onClick(View view, int position);
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView ivPic;

        PhotoViewHolder(View itemView) {
            super(itemView);
            ivPic = itemView.findViewById(R.id.iv_pic);
            // The cell only shows; deleting belongs to the upload grid.
            itemView.findViewById(R.id.iv_del).setVisibility(View.GONE);
        }
    }
}
