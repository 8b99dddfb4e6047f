/*
 * Renders a content item's scroll-recommend entries as a horizontal row and sends a tap to the
 * matching screen. setContent builds a new adapter over content.getScrollRecommendList() each time
 * it is called. On click, the tapped entry's type and buttonCode choose the target. Type 3 treats
 * buttonCode as a web link. Every other type expects buttonCode in the form code&id and dispatches
 * on the code through OpenHandler.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.SrollAreaBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.adapter.ScrollRecommendListAdapter;
import com.zc.hubei_news.utils.ToastUtils;

import java.util.List;

public class ScrollAreaViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    public ScrollAreaViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setContent(Content content, final Context context) {
        final List<SrollAreaBean> mscrollList = content.getScrollRecommendList();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        final ScrollRecommendListAdapter listAdapter = new ScrollRecommendListAdapter(context, mscrollList);
        mRecycleView.setLayoutManager(linearLayoutManager);
        mRecycleView.setAdapter(listAdapter);
        listAdapter.setmOnItemClickListener(new ScrollRecommendListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The adapter was built over this same list, so the click position indexes
                // mscrollList directly.
                SrollAreaBean scrollRecommendBean = mscrollList.get(position);
                String buttonCode = scrollRecommendBean.getButtonCode();
                int type = scrollRecommendBean.getType();
                // Both branches of type 3 return here, so the code&id parsing below runs only for
                // non-link entries.
                if (type == 3) {
                    //外链
                    if (!TextUtils.isEmpty(buttonCode)) {
                        OpenHandler.openWebView(context, buttonCode, content.getIsLinkShare(), scrollRecommendBean.getName(), scrollRecommendBean.getPicUrl());
                    } else {
                        ToastUtils.showToast("暂无外链地址");
                    }
                    return;
                }
                // Example: buttonCode "0017&25" splits into contentCode "0017" and contentId 25. A
                // buttonCode with no & yields a single part and is rejected with a toast.
                String[] split = buttonCode.split("&");
                if (split.length < 2) {
                    ToastUtils.showToast("数据异常！");
                    return;
                }
                String contentCode = split[0];
                // Integer.valueOf throws NumberFormatException when the part after & is not a
                // number, and nothing in this listener catches it.
                int contentId = Integer.valueOf(split[1]);
                // Codes other than 0016 to 0020 match no branch and do nothing, with no message.
                // The 0016 branch is the only one that ignores contentId and passes the row's
                // whole content.
                if ("0016".equals(contentCode)) {
                    //内容code为0016时表示专题
                    OpenHandler.openSpecialActivity(context, content);
                } else if ("0017".equals(contentCode)) {
                    //内容code为0017时表示专栏
                    OpenHandler.opeSpecialColumnDetailsActivity(context, contentId);
                } else if ("0018".equals(contentCode)) {
                    //政务
                    OpenHandler.openPoliticsDetailsActivity(context, contentId);
                } else if ("0019".equals(contentCode)) {
                    //融媒
                    OpenHandler.openMediaDetail(context, contentId);
                } else if ("0020".equals(contentCode)) {
                    //专家
                    OpenHandler.openProfessorDetail(context, contentId);
                }
            }
        });
    }
}
