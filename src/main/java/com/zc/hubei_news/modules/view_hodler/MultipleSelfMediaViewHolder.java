/*
 * Binds a horizontal strip of self-media accounts taken from the Content's SelfMediaJsonBean. On
 * every bind, setContent stores the context and content, then initRecommend rebuilds the item
 * list, a new BaseBinderAdapter and a horizontal layout manager. A non-empty account list gets one
 * extra item with id -1 appended; clicking it opens MediaCategoryActivity, and clicking any other
 * item opens that account's detail through OpenHandler.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseBinderAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.SelfMediaJsonBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.zc.hubei_news.ui.subcribe_horn.binder.HomeMultipleSelfMediaGridBinder;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class MultipleSelfMediaViewHolder extends RecyclerView.ViewHolder implements OnClickMediaDetailListener {
    /**
     * Both content and context are set by setContent and read later by click handlers, so
     * onItemClickMediaDetail needs setContent to have run first.
     */
    private Content content;
    private Context context;
    private RecyclerView refresh; //新闻内容列表
    private BaseBinderAdapter gridAdapter; //新闻内容列表的 适配器
    /**
     * Reused across binds and cleared before each refill, so no items from the previous content
     * remain.
     */
    private List<Object> mDataRelated = new ArrayList<>();
    /**
     * Supplied by whoever creates the holder and passed to each HomeMultipleSelfMediaGridBinder
     * built here.
     */
    private final CompositeDisposable mCompositeDisposable;

    public MultipleSelfMediaViewHolder(View itemView, CompositeDisposable compositeDisposable) {
        super(itemView);
        mCompositeDisposable = compositeDisposable;
        refresh = itemView.findViewById(R.id.refresh);
    }

    public void setContent(Content content, Context mContext) {
        context = mContext;
        this.content = content;
        initData();
    }

    public void initData() {
        initRecommend();
    }

    public void initRecommend() {
        // Reset to visible first because a recycled holder may have been hidden by an earlier
        // bind.
        refresh.setVisibility(View.VISIBLE);
        // Without a SelfMediaJsonBean the strip is hidden and the method returns before touching the list or the adapter.
        if (null == content.getSelfMediaJsonBean()) {
            refresh.setVisibility(View.GONE);
            return;
        }
        mDataRelated.clear();
        List<SelfMediaJsonBean.MediaJsonArrayBean> mediaJsonArrayBean = content.getSelfMediaJsonBean().getMediaJsonArray();
        if (mediaJsonArrayBean != null && mediaJsonArrayBean.size() > 0) {
            mDataRelated.addAll(mediaJsonArrayBean);
            // Sentinel entry: id -1 marks the see-more item, so three accounts give four items
            // with the sentinel at position 3. A null or empty array adds nothing, not even the
            // sentinel, and the strip stays visible with an empty adapter.
            SelfMediaJsonBean.MediaJsonArrayBean dataBean = new SelfMediaJsonBean.MediaJsonArrayBean();
            dataBean.setId(-1);
            dataBean.setName("查看更多");
            mDataRelated.add(dataBean);
        }
        gridAdapter = new BaseBinderAdapter();
        gridAdapter.addItemBinder(SelfMediaJsonBean.MediaJsonArrayBean.class, new HomeMultipleSelfMediaGridBinder(mCompositeDisposable));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        refresh.setLayoutManager(linearLayoutManager);
        refresh.setAdapter(gridAdapter);
        gridAdapter.setList(mDataRelated);
        gridAdapter.notifyDataSetChanged();

        gridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (gridAdapter != null) {
                    // The cast holds because the list contains only MediaJsonArrayBean objects,
                    // the one class registered with a binder.
                    SelfMediaJsonBean.MediaJsonArrayBean dataBean = (SelfMediaJsonBean.MediaJsonArrayBean) gridAdapter.getItem(position);
                    if (dataBean == null) {
                        return;
                    }
                    int id = dataBean.getId();
                    if (id == -1) {
                        context.startActivity(new Intent(context, MediaCategoryActivity.class));
                    } else {
                        OpenHandler.openMediaDetail(context, id);
                    }
                }
            }
        });
    }

    @Override
    public void onItemClickMediaDetail(int mediaDetailId) {
        OpenHandler.openMediaDetail(context, mediaDetailId);
    }
}
