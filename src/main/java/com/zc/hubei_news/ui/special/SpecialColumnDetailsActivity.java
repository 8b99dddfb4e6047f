/*
 * Shows a special-topic column: it reads a column id from the launching intent, pages through that
 * column's contents from the server and lists them in a RecyclerView wrapped so a banner header
 * can be put in front. initEventAndData sets the order: initView must build the adapter, header
 * wrapper, header holder and refresh listeners before getData runs, because the result callback
 * writes into mContentList and notifies both adapters. The shared Page object decides whether a
 * response replaces the list or appends to it. The parsed Special feeds the share button and page
 * tracking, and a broadcast receiver, registered at start and unregistered in onDestroy, reports
 * share results to analytics.
 */
package com.zc.hubei_news.ui.special;

import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.tracking.TJQuickTrackingManager;
import com.zc.hubei_news.tracking.TJShareResultReceiver;
import com.zc.hubei_news.tracking.TJTrackingHelper;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.HeaderAndFooterWrapper;
import com.zc.hubei_news.ui.news.adapter.NewsListAdapter;
import com.zc.hubei_news.ui.viewholder.SpecialDetialTopViewHolder;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.view.ItemDivider;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SpecialColumnDetailsActivity extends BaseActivityByDust {

    /**
     * Intent extra key for the column id; when the extra is absent, columnId becomes 0 and that
     * value is still sent as contentId.
     */
    public static final String EXTRA_ID = "ID";
    @ViewInject(R.id.userHeaderText)
    TextView userHeaderText;
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.refreshLayout)
    private RefreshLayout mRefreshLayout;
    @ViewInject(R.id.layout_no_data)
    LinearLayout layout_no_data;
    /**
     * One Page instance is shared with the result subscriber: refresh resets it, load-more
     * advances it, and getData reads pageNo and pageSize from it when it builds each request.
     */
    private Page page = new Page();
    boolean isRefresh = false;
    /**
     * Owned by the activity and handed to both the adapter and the subscriber; it is cleared and
     * appended in place rather than replaced, so the adapter's reference stays valid.
     */
    private List<Content> mContentList = new ArrayList<>();
    LoadMoreRecyclerView.OnLoadMoreListener onLoadMoreListener = new LoadMoreRecyclerView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // Load-more moves the page forward only while no pull-to-refresh is marked in
            // progress, so a first-page request is not followed at once by a next-page request.
            if (!isRefresh) {
                page.nextPage();
                getData();
            }
        }
    };
    SwipeRefreshLayout.OnRefreshListener onRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            isRefresh = true;
            page.setFirstPage();
            getData();
        }
    };
    @ViewInject(R.id.huodong_share)
    ImageView imag_share;
    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

            // The clicked position is used directly as an index into mContentList.
            Content content = mContentList.get(position);
            if (mContentList == null)
                return;

            // Items whose content type is 0 are not opened.
            if (mContentList.get(position).getContentType() != 0) {
                OpenHandler.openContent(context, content);
            }
        }
    };
    private NewsListAdapter adapter;
    private int columnId;
    private HeaderAndFooterWrapper<RecyclerView.Adapter> headerAndFooterWrapper;
    private View headerView;
    private SpecialDetialTopViewHolder holder;

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("专题");
        imag_share.setVisibility(View.VISIBLE);
        initView();
        // Read before getData, whose request parameters capture columnId when the observable is
        // subscribed.
        columnId = getIntent().getIntExtra(EXTRA_ID,0);
        getData();
        registerShareResultReceiver();
    }


    /**
     * Does nothing until a response has set special; it then copies the special's id (into both id
     * and contentId), title, type and image and share URLs into a new Content. That Content is
     * kept in currentShareContent so a later share-result broadcast can be tracked against it.
     */
    @Event(value = R.id.huodong_share)
    private void onClickBottomShare(View view){
        if(special == null)
            return;
        currentShareContent = new Content();
        int id = special.getId();
        String title = special.getTitle();
        int contentType = special.getContentType();
        String shareUrl = special.getShareUrl();
        String imgUrl = special.getImgUrl();

        currentShareContent.setId(id);
        currentShareContent.setContentId(id);
        currentShareContent.setTitle(title);
        currentShareContent.setShareUrl(shareUrl);
        currentShareContent.setImgUrl(imgUrl);
        currentShareContent.setContentType(contentType);
        currentShareContent.setSmallPicUrl(special.getSmallPicUrl());
        OpenHandler.openShareDialog(this,currentShareContent,0);
    }
    @Event(value = R.id.userHeaderBack, type = View.OnClickListener.class)
    private void onClickUser(View view) {
        finish();
    }
    private void initView() {
        // The page number is set to 0 before the first request that initEventAndData sends.
        page.setPageNo(0);
        adapter = new NewsListAdapter(context, mContentList, getComPositeDisposable());
        // Clicks open the item at that position of mContentList through OpenHandler.
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick(View v, int position) {

                final Content content = mContentList.get(position);

                OpenHandler.openContent(v.getContext(), content);

            }

        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new ItemDivider(context, R.drawable.item_divider));
        // Inflated once and kept; it is added to the wrapper only later, when a response carries a
        // banner URL.
        headerView = LayoutInflater.from(context).inflate(R.layout.specia_top_image, null);
        headerAndFooterWrapper = new HeaderAndFooterWrapper<>(adapter, context);
        mRecyclerView.setAdapter(headerAndFooterWrapper);
        holder = new SpecialDetialTopViewHolder(headerView, context);

        // Pull-to-refresh resets to the first page, so the subscriber's first-page branch replaces
        // the list instead of appending.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page.setFirstPage();
                getData();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page.nextPage();
                getData();
            }
        });

    }

    private void getData() {
        // The parameters are built inside Observable.create, so pageNo and columnId are read at
        // subscription time; flatMap swaps the map for the network call, and the subscription goes
        // into the activity's composite disposable.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("contentId", columnId);
            params.put("pageNo", page.getPageNo());
            params.put("pageSize", page.getPageSize());
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(params -> BaseModel.instance().getSpecialContentsForColumn(params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(mRefreshLayout, mRecyclerView, layout_no_data, mContentList, page) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        try {
                            JSONObject jsonObject = JsonParser.filterData(s);
                            jsonObject.getString("imgUrl");
                            jsonObject.getString("specialTitle");
                            String bigURT = jsonObject.getString("bigResouceUrl");
                            jsonObject.getString("introduction");
                            // special is replaced on every page response, so sharing and tracking
                            // use the latest parse.
                            special = JsonParser.getSpecialContentById(s);
                            List<Content> data = JsonParser.parseCompositeByDust(jsonObject.getJSONArray("contents"), columnId);
                            // The header is added only when the wrapper has none, so later pages
                            // don't stack duplicate banners, while holder.setup rebinds the URL
                            // each time.
                            if(!TextUtils.isEmpty(bigURT)){
                                if (headerAndFooterWrapper.getHeadersCount()<= 0)
                                    headerAndFooterWrapper.addHeaderView(headerView);
                                holder.setup(bigURT);
                            }
                            // On the first page the list is replaced only when data is non-empty:
                            // a refresh that returns 0 items while 20 are shown leaves those 20.
                            // On later pages an empty result marks the end of the data, and
                            // anything else is appended.
                            if (page.isFirstPage()) {
                                mRefreshLayout.setNoMoreData(false);
                                if (data != null && data.size() != 0) {
                                    mContentList.clear();
                                    mContentList.addAll(data);
                                }
                            } else {
                                if (data == null || data.size() == 0) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mContentList.addAll(data);
                                }
                            }
                            // Both adapters are notified because the wrapper wraps the news
                            // adapter.
                            adapter.notifyDataSetChanged();
                            headerAndFooterWrapper.notifyDataSetChanged();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onEmptyViewClick(View view) {
                        super.onEmptyViewClick(view);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Clearing the flag on error releases the guard in the load-more listener.
                        isRefresh = false;
                    }
                }));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_special_column_details;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marks that a page-begin event was sent, so onPause ends only a page track that was
        // started.
        hasTrackedPageBegin = true;
        TJQuickTrackingManager.getInstance().trackPageBegin("article_details_pg");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!hasTrackedPageBegin) {
            return;
        }
        Map<String, String> properties = TJTrackingHelper.propertiesFromSpecial(special, columnId, "article_details_pg");
        // Page end is not tracked when the article id is empty or "0", for example before any
        // response has set special.
        if (TextUtils.isEmpty(properties.get("article_id")) || "0".equals(properties.get("article_id"))) {
            return;
        }
        TJQuickTrackingManager.getInstance().trackPageEnd(this, "article_details_pg", properties);
    }
    private IntentFilter shareResultFilter;
    private TJShareResultReceiver shareResultReceiver;
    private boolean hasTrackedPageBegin;
    private Content currentShareContent;
    private Special special;
    /**
     * Reports a share outcome for the content last prepared by onClickBottomShare; nothing is sent
     * if no share was started or if the article id is empty or "0".
     */
    private void trackArticleDetailShareResult(boolean success, String channelName) {
        Content content = currentShareContent;

        if (content == null) {
            return;
        }

        Map<String, String> properties = TJTrackingHelper.propertiesFromListContent(content, "article_details_pg", "专题详情页", null);
        if (TextUtils.isEmpty(properties.get("article_id")) || "0".equals(properties.get("article_id"))) {
            return;
        }

        properties.put("button_name", "转发");
        // A successful share reports status "转发", a failed one "转发失败"; the channel name is added
        // only when it is non-empty.
        properties.put("button_status", success ? "转发" : "转发失败");
        if (!TextUtils.isEmpty(channelName)) {
            properties.put("share_channel_name", channelName);
        }
        TJQuickTrackingManager.getInstance().trackCustomEvent("article_details_result", "article_details_pg", TJTrackingHelper.propertiesForDetailClick(properties));
    }
    private void registerShareResultReceiver() {
        // Registration happens at most once while a receiver is held, so a second call cannot
        // register a second receiver.
        if (shareResultReceiver != null) {
            return;
        }

        shareResultFilter = new IntentFilter();
        shareResultFilter.addAction("com.torvevo.jingjiang.action.SHARA_SUCCESS");
        shareResultFilter.addAction("com.torvevo.jingjiang.action.SHARA_FAILED");

        shareResultReceiver = new TJShareResultReceiver(new TJShareResultReceiver.Callback() {
            @Override
            public void onShareResult(boolean success, String channelName) {
                trackArticleDetailShareResult(success, channelName);
            }
        });
        // Both share actions are routed to the same receiver, which calls
        // trackArticleDetailShareResult with the success flag and channel.
        registerReceiver(shareResultReceiver, shareResultFilter);
    }

    private void unregisterShareResultReceiver() {
        if (shareResultReceiver == null) {
            return;
        }

        // Any exception from unregisterReceiver is swallowed, and the field is cleared either way
        // so registration can run again later.
        try {
            unregisterReceiver(shareResultReceiver);
        } catch (Exception ex) {
        }
        shareResultReceiver = null;
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered before super.onDestroy tears down the activity.
        unregisterShareResultReceiver();
        super.onDestroy();
    }
}
