/*
 * Binds the rows of the "my reports" list: title, audit status, author, time, avatar, optional
 * address, a three-column photo grid and a like button. onBindViewHolder wraps each item's plain
 * URL strings in PictureBean objects for a nested PhotoAdapter. It also keeps a parallel URL list
 * for the full-screen image viewer, so the tapped grid index and the viewer index line up. Row
 * taps go to the listener registered through setOnItemClickListener. Likes are handed to
 * TopHandler.easyTop together with the CompositeDisposable supplied by the caller.
 */
package com.zc.hubei_news.ui.baoliao.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoContent;
import com.zc.hubei_news.ui.baoliao.bean.PictureBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.view.ItemDivider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class MyTabBaoliaoListAdapter extends RecyclerView.Adapter<MyTabBaoliaoListAdapter.BLViewHolder> {

    private Context mContext;
    /**
     * Comes from the caller and is passed into every TopHandler.easyTop call, so the like requests
     * of all rows are collected in the caller's container.
     */
    private CompositeDisposable mDisposable;

    private List<NewBaoLiaoContent.DataBean.ListBean> contentList = new ArrayList<>();

    public MyTabBaoliaoListAdapter(Context mContext, List<NewBaoLiaoContent.DataBean.ListBean> contentList, CompositeDisposable mDisposable) {
        this.mContext = mContext;
        this.mDisposable = mDisposable;
        this.contentList = contentList;
    }

    public Object getItem(int position) {
        return contentList.get(position);
    }

    @Override
    public BLViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.fragment_lookbaoliao_new_list_item, viewGroup, false);
        return new BLViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BLViewHolder BLViewHolder, final int i) {

        // The listener captures the position as it was at bind time; if no listener is registered,
        // tapping the row does nothing.
        BLViewHolder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(v,i);
                }
            }
        });

        NewBaoLiaoContent.DataBean.ListBean modules = contentList.get(i);
        if (modules != null) {
            BLViewHolder.title.setText(modules.getTitle());
            // Concatenating with "" turns the numeric top count into text, for example 12 becomes
            // "12".
            BLViewHolder.tvLikeNum.setText("" + modules.getTopCount());

            BLViewHolder.typeView.setVisibility(View.VISIBLE);
            Resources resources = mContext.getResources();
            // Status maps to a label and color: 0 not yet reviewed, 1 approved, 2 rejected, 3
            // approval revoked; statuses 2 and 3 share the failure color.
            if (modules.getStatus() == 0) {
                BLViewHolder.typeView.setText("未审核");
                BLViewHolder.typeView.setTextColor(resources.getColor(R.color.mbl_audit_not));
            } else if (modules.getStatus()==1) {
                BLViewHolder.typeView.setText("审核通过");
                BLViewHolder.typeView.setTextColor(resources.getColor(R.color.mbl_audit_suceed));
            } else if (modules.getStatus()==2) {
                BLViewHolder.typeView.setText("审核未通过");
                BLViewHolder.typeView.setTextColor(resources.getColor(R.color.mbl_audit_fail));
            } else if (modules.getStatus() == 3) {
                BLViewHolder.typeView.setText("取消已通过审核");
                BLViewHolder.typeView.setTextColor(resources.getColor(R.color.mbl_audit_fail));
            }

            String Uname = modules.getMemberNickname();
            BLViewHolder.Uname.setText(Uname);
            String time = modules.getPublishTime();
            // Falls back to the creation time when the publish time is empty, so a report without
            // a publish time still shows a date.
            BLViewHolder.time.setText(StringUtil.isEmpty(time) ? modules.getCreationTime() : time);

            List<String> pictureUrlList = modules.getPictureUrlList();
            // Built fresh on every bind, so a missing or empty URL list gives an empty list rather
            // than null, which the size check and getImagList then iterate without a null test.
            List<PictureBean> pictureUrls = new ArrayList<PictureBean>();
            if( pictureUrlList != null && pictureUrlList.size() > 0){
                for (int k = 0; k <pictureUrlList.size(); k++) {
                    String urlStr = pictureUrlList.get(k);
                    PictureBean pBean = new PictureBean();
                    pBean.setPicUrl(urlStr);
                    pictureUrls.add(pBean);
                }
            }

            // For example, two URLs make the grid visible, while none hides it so it takes no
            // space.
            BLViewHolder.mRecyclerView.setVisibility(pictureUrls.size() > 0 ? View.VISIBLE : View.GONE);//如果有图片显示，无则隐藏
            ArrayList<String> imagList = getImagList(pictureUrls);
            // Setting a new three-column manager on each bind replaces the one left over from the
            // row this holder showed before.
            BLViewHolder.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
            // 复用的 ViewHolder 已有分割线时不再重复添加
            if (BLViewHolder.mRecyclerView.getItemDecorationCount() == 0) {
                // Without the count check, every rebind of a recycled holder would stack one more
                // divider and widen the gaps between photos.
                BLViewHolder.mRecyclerView.addItemDecoration(new ItemDivider(mContext, R.drawable.item_divider));
            }

            // A new PhotoAdapter is created per bind, so the grid only ever holds this row's
            // pictures.
            PhotoAdapter adapter = new PhotoAdapter(mContext, pictureUrls,3);
            BLViewHolder.mRecyclerView.setAdapter(adapter);

            // 点击图片打开大图浏览
            adapter.setmOnItemClickListener(new PhotoAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    pictureUrls.get(position).getType();
                    // position is the tapped photo's index in the grid, and imagList keeps
                    // pictureUrls' order, so tapping the second photo opens the viewer at index 1
                    // on that same image.
                    OpenHandler.openImagesActivity(mContext, imagList, position);
                }
            });

            //如果为空，则显示默认值
            GlideUtils.loaderHanldeRoundImage(mContext,
                    modules.getMemberResourceUrl(), BLViewHolder.photo,50);

            String mBaoLiaoAddress = modules.getAddress();
            // Both branches set the visibility, so a recycled row that showed an address does not
            // keep it for an item that has none.
            if (!TextUtils.isEmpty(mBaoLiaoAddress)){
                BLViewHolder.llAddress.setVisibility(View.VISIBLE);
                BLViewHolder.tvBaoLiaoAddress.setText(mBaoLiaoAddress);
            }else {
                BLViewHolder.llAddress.setVisibility(View.GONE);
            }

            // Builds a Content only to carry the like data (id, comments allowed, like type,
            // current top count). toTop converts it for TopHandler.easyTop, which also receives
            // this row's like icon and count view.
            Content c = new Content();
            c.setContentType(16);
            c.setId(contentList.get(i).getId());
            c.setIsAllowComment(true);
            c.setLikeType(modules.getLikeType());
            c.setTopCount(contentList.get(i).getTopCount());
            TopHandler.easyTop(mDisposable, mContext, c.toTop(), BLViewHolder.ivLike, BLViewHolder.tvLikeNum, null);
        }


    }

    /**
     * Copies the URLs back out of the PictureBeans in the same order; an empty input gives an
     * empty list.
     */
    private ArrayList<String> getImagList(List<PictureBean> pictureUrls) {
        ArrayList<String> imagList = new ArrayList<>();
        for (int k = 0; k < pictureUrls.size(); k++){
            imagList.add(pictureUrls.get(k).getPicUrl());
        }
        return imagList;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        if (contentList == null) {
            return 0;
        }
        return contentList.size();
    }

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    /**
     * Receives the tapped row view and the position that was captured when the row was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    /**
     * Finds every row view once when the holder is created, so onBindViewHolder only fills them;
     * mRecyclerView keeps its divider across rebinds.
     */
    public class BLViewHolder extends RecyclerView.ViewHolder {
        public TextView Uname;
        public TextView time;
        public TextView title;

        public LinearLayout imgLayout;
        public ImageView photo;
        private LinearLayout llAddress;
        public TextView tvBaoLiaoAddress;
        public TextView tvLikeNum;
        private RecyclerView mRecyclerView;
        public LinearLayout llRoot;
        public TextView typeView;

        public RelativeLayout rlLike;
        public ImageView ivLike;
        //初始化View
        public BLViewHolder(View itemView) {
            super(itemView);

            //点赞
            tvLikeNum = itemView.findViewById(R.id.tv_like_num);
            //标题
            title = itemView.findViewById(R.id.baoliao_item_title);
            //根布局
            llRoot = itemView.findViewById(R.id.ll_root);
            //时间
            time = itemView.findViewById(R.id.baoliao_item_time);
            //用户名
            Uname = itemView.findViewById(R.id.baoliao_item_username);
            //用户头像
            photo = itemView.findViewById(R.id.baoliao_item_userphoto);
            //图片父布局
            imgLayout = itemView.findViewById(R.id.baoliao_item_image_layout);
            //地址布局
            llAddress = itemView.findViewById(R.id.line_address);
            //地址
            tvBaoLiaoAddress = itemView.findViewById(R.id.tv_baoliao_address);
            //图片
            mRecyclerView = itemView.findViewById(R.id.recyclerView);
            //状态.
            typeView = itemView.findViewById(R.id.mybaoliao_type);

            //点赞按钮
            rlLike = itemView.findViewById(R.id.rl_like);
            ivLike = itemView.findViewById(R.id.iv_like);

        }
    }
}
