/*
 * Binds the "my reports" list into MybaoliaoViewHolder rows that show title, audit status, the
 * first picture as a thumbnail and a video marker. Tapping a row opens the report detail screen.
 * onBindViewHolder reads items through getItem, which returns null past the end of the list, and
 * both the click handler and the binding skip a null item. The constructor stores the caller's
 * list reference, and removeAllList clears that same list.
 */
package com.zc.hubei_news.ui.baoliao.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.baoliao.bean.NewBaoLiaoContent;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.viewholder.MybaoliaoViewHolder;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class NewMybaoliaoListAdapter extends RecyclerView.Adapter<MybaoliaoViewHolder> {

    private Context mContext;

    private List<NewBaoLiaoContent.DataBean.ListBean> contentList = new ArrayList<>();

    public NewMybaoliaoListAdapter(Context mContext, List<NewBaoLiaoContent.DataBean.ListBean> contentList) {
        this.mContext = mContext;
        this.contentList = contentList;
    }

    public Object getItem(int position) {
        // Positions at or beyond the size give null instead of throwing; for example, position 5
        // on a 5-item list returns null.
        if (position < contentList.size()) {
            return contentList.get(position);
        }
        return null;
    }

    public void removeAllList() {
        // Clears in place without any notify call, so the caller has to notify RecyclerView
        // afterwards for the rows to disappear.
        contentList.clear();
    }

    @Override
    public MybaoliaoViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mybaoliao_list_item, parent, false);
        return new MybaoliaoViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final MybaoliaoViewHolder holder, final int position) {
        final NewBaoLiaoContent.DataBean.ListBean content = (NewBaoLiaoContent.DataBean.ListBean) getItem(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(content != null ){
                    // The numeric id is turned into text with "" + id, for example 42 becomes
                    // "42", before it is passed to the detail opener.
                    OpenHandler.openBaoliaoNewDetailActivity(mContext,"" + content.getId());
                }
            }
        });

        if (content != null) {

            holder.titleText.setText(content.getTitle());
            Resources resources = mContext.getResources();
            // Status maps to a label and color: 0 not yet reviewed, 1 approved, 2 rejected, 3
            // approval revoked; statuses 2 and 3 share the failure color.
            if (content.getStatus()==0) {
                holder.typeView.setText("未审核");
                holder.typeView.setTextColor(resources.getColor(R.color.mbl_audit_not));
            } else if (content.getStatus()==1) {
                holder.typeView.setText("审核通过");
                holder.typeView.setTextColor(resources.getColor(R.color.mbl_audit_suceed));
            } else if (content.getStatus()==2) {
                holder.typeView.setText("审核未通过");
                holder.typeView.setTextColor(resources.getColor(R.color.mbl_audit_fail));
            } else if (content.getStatus() == 3) {
                holder.typeView.setText("取消已通过审核");
                holder.typeView.setTextColor(resources.getColor(R.color.mbl_audit_fail));
            }

            List<String> picList = content.getPictureUrlList();
            // Only the first URL is loaded as the thumbnail; any further pictures are not shown in
            // the row.
            if (picList.size() > 0) {
                holder.imageView.setVisibility(View.VISIBLE);
                GlideUtils.loaderImage(mContext,picList.get(0), holder.imageView);
            } else {
                holder.imageView.setVisibility(View.GONE);
            }

            // 判断是否有视频
            boolean isExistStream = content.isIsExistStream();
            // Both branches set the icon's visibility, so a recycled row does not keep a video
            // marker from an earlier item.
            if (isExistStream) {
                holder.videoIcon.setVisibility(View.VISIBLE);
            } else {
                holder.videoIcon.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows instead of throwing.
        if (contentList == null) {
            return 0;
        }
        return contentList.size();
    }

}
