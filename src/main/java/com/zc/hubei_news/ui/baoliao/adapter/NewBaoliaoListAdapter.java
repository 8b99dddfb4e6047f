/*
 * Binds the rows of the public report feed from BaoLiaoListResponse items: title taken from the
 * description, author, publish time, avatar, optional address, a three-column photo grid and a
 * like button. Each item's PictureBean list goes directly to a nested PhotoAdapter. getImagList
 * turns the same list into plain URLs for the full-screen viewer, so grid index and viewer index
 * match. Row taps go to the listener set through setOnItemClickListener, and likes go to
 * TopHandler.easyTop with the caller's CompositeDisposable.
 */
package com.zc.hubei_news.ui.baoliao.adapter;

import android.content.Context;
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

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.baoliao.bean.BaoLiaoListResponse;
import com.zc.hubei_news.ui.baoliao.bean.PictureBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class NewBaoliaoListAdapter extends RecyclerView.Adapter<NewBaoliaoListAdapter.BLViewHolder> {

    private Context mContext;
    /**
     * The constructor replaces this default instance with its argument, so like requests end up in
     * the caller's container.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();

    private List<BaoLiaoListResponse.DataBean.ListBean> contentList = new ArrayList<>();

    public NewBaoliaoListAdapter(Context mContext, List<BaoLiaoListResponse.DataBean.ListBean> contentList, CompositeDisposable mDisposable) {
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
    public void onBindViewHolder(BLViewHolder BLViewHolder, final int position) {

        // Captures the position at bind time; if no listener is registered, taps do nothing.
        BLViewHolder.llRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null){
                    onItemClickListener.onItemClick(v,position);
                }
            }
        });

        BaoLiaoListResponse.DataBean.ListBean modules = contentList.get(position);


        if (modules != null) {
            //如果是置顶,改为显示置顶样式一致的前缀
            if (modules.getStickStatus() == 1) {
                // Only a stick status of exactly 1 takes the styled branch; for example 0 or 2
                // shows the plain description.
                ViewUtils.showTitleStickyStatus(BLViewHolder.title, modules.getDescription());
            }else {
                // Both branches use the description, not a title field, as the row's title text.
                BLViewHolder.title.setText(modules.getDescription());
            }
            String Uname = modules.getMemberNickname();
            BLViewHolder.Uname.setText(Uname);

            // The publish time is shown as delivered, with no fallback value.
            BLViewHolder.time.setText(modules.getPublishTime());
            List<PictureBean> pictureUrls = modules.getPictureUrlList();
            // Built once per bind in pictureUrls' order, which the viewer relies on to open the
            // photo that was tapped.
            ArrayList<String> imagList = getImagList(pictureUrls);

            // Setting a new manager on each bind replaces the one left over from the row this
            // recycled holder showed before.
            BLViewHolder.mRecyclerView.setLayoutManager(new GridLayoutManager(mContext,3));

            // A new PhotoAdapter per bind makes the grid show only this row's pictures.
            PhotoAdapter adapter = new PhotoAdapter(mContext, pictureUrls,3);
            BLViewHolder.mRecyclerView.setAdapter(adapter);

            // 点击图片打开大图浏览
            adapter.setmOnItemClickListener(new PhotoAdapter.OnItemClickListener() {
                @Override
                public void onClick(View view, int position) {
                    // This position is the tapped photo's index and shadows the row position; for
                    // example, tapping the third photo opens the viewer on imagList index 2.
                    OpenHandler.openImagesActivity(mContext, imagList, position);
                }
            });

            //如果为空，则显示默认值
            GlideUtils.loaderHanldeRoundImage(mContext,
                    modules.getMemberResourceUrl(), BLViewHolder.photo,50);

            String mBaoLiaoAddress = modules.getAddress();
            // Both branches set the visibility, so a recycled row does not keep an address from an
            // earlier item.
            if (!TextUtils.isEmpty(mBaoLiaoAddress)){
                BLViewHolder.llAddress.setVisibility(View.VISIBLE);
                BLViewHolder.tvBaoLiaoAddress.setText(mBaoLiaoAddress);
            }else {
                BLViewHolder.llAddress.setVisibility(View.GONE);
            }

            int topCount = modules.getTopCount();
            // Counts of zero or below are shown as "0", for example -1 gives "0", while 5 gives
            // "5".
            if (topCount > 0){
                BLViewHolder.tvLikeNum.setText(topCount + "");
            }else {
                BLViewHolder.tvLikeNum.setText("0");
            }

            // Carries the like data (id, comments allowed, current top count); toTop converts it
            // for TopHandler.easyTop, which also gets this row's like icon and count view.
            Content c = new Content();
            c.setContentType(16);
            c.setId(contentList.get(position).getId());
            c.setIsAllowComment(true);
            c.setTopCount(contentList.get(position).getTopCount());
            TopHandler.easyTop(mDisposable, mContext, c.toTop(), BLViewHolder.ivLike, BLViewHolder.tvLikeNum, null);
        }


    }

    /**
     * Copies each PictureBean's URL in order, so index k here matches photo k in the grid.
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
     * Finds every row view once when the holder is created, so onBindViewHolder only sets their
     * content.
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
        public RelativeLayout rlLike;
        public ImageView ivLike;

        //初始化View
        public BLViewHolder(View itemView) {
            super(itemView);

            //地址布局
            llAddress = itemView.findViewById(R.id.line_address);
            //点赞
            tvLikeNum = itemView.findViewById(R.id.tv_like_num);
            //图片
            mRecyclerView = itemView.findViewById(R.id.recyclerView);
            //地址
            tvBaoLiaoAddress = itemView.findViewById(R.id.tv_baoliao_address);
            //图片父布局
            imgLayout = itemView.findViewById(R.id.baoliao_item_image_layout);
            //用户头像
            photo = itemView.findViewById(R.id.baoliao_item_userphoto);
            //标题
            title = itemView.findViewById(R.id.baoliao_item_title);
            //根布局
            llRoot = itemView.findViewById(R.id.ll_root);
            //时间
            time = itemView.findViewById(R.id.baoliao_item_time);
            //用户名
            Uname = itemView.findViewById(R.id.baoliao_item_username);

            //点赞按钮
            rlLike = itemView.findViewById(R.id.rl_like);
            ivLike = itemView.findViewById(R.id.iv_like);
        }
    }
}
