/*
 * Shows one news column as a pull-to-refresh, paged list of Content items for a column id passed
 * in the fragment arguments. On view creation it first renders the cached first-page response for
 * that column, then requests fresh data. Refresh, load-more and retry each move the shared Page
 * before calling requestData, and the error path rolls that step back. requestData builds query
 * parameters from the column theme and the Page, sends them through BaseModel and hands each
 * response string to parserDataToShow. parserDataToShow parses the string with JsonParser, splices
 * extra module rows into the list at configured places and passes it with mContentList to
 * NewsListSmartRefreshHelp. It also releases list videos when their row scrolls off screen or the
 * fragment is hidden, and answers audio play events for its column.
 */
package com.zc.hubei_news.ui.news;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smart.refresh.header.TwoLevelHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.ChannelRecommendData;
import com.zc.hubei_news.bean.ColumnTemplateStyleData;
import com.zc.hubei_news.bean.ColumnTheme;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.RecommendServiceData;
import com.zc.hubei_news.bean.SelfMediaJsonBean;
import com.zc.hubei_news.bean.SpecialRecommendData;
import com.zc.hubei_news.bean.TopScrollTextBean;
import com.zc.hubei_news.event.ContentChangeEvents;
import com.zc.hubei_news.event.PlayAudioEvent;
import com.zc.hubei_news.hepler.AudioPlayerHelper;
import com.zc.hubei_news.hepler.NewsListSmartRefreshHelp;
import com.zc.hubei_news.modules.CompositeFragment;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.tracking.TJQuickTrackingManager;
import com.zc.hubei_news.tracking.TJTrackingHelper;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.adapter.NewsListAdapter;
import com.zc.hubei_news.ui.news.adapter.ScrollRecommendListAdapter;
import com.zc.hubei_news.ui.news.listeners.NewsRecyclerListener;
import com.zc.hubei_news.ui.player.VideoPlayManager;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubJsonParser;
import com.zc.hubei_news.ui.video.viewholder.VideoPlayerViewHolder;
import com.zc.hubei_news.utils.CacheUtils;
import com.zc.hubei_news.utils.L;
import com.zc.hubei_news.utils.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.common_home_floor_loadmore_recyclerview)
public class NewsListFragment extends BaseFragment {
    /**
     * Items currently shown; the adapter and the click handler both index into this same list, so
     * positions in it must match adapter positions.
     */
    List<Content> mContentList = new ArrayList<>();
    List<MediaSubChannelBean> listRelatedMedia;
    private static final String TAG = NewsListFragment.class.getSimpleName();

    private TwoLevelHeader mTwoLevelHeader;
    /**
     * Read from the arguments in onViewCreated and replaced by refresh(int); used as the cache key
     * (as a string), the request's column parameter and the filter for audio events.
     */
    private int columnId;
    private static final String INTENT_KEY_COLUMNID = "columnId";
    @ViewInject(R.id.smartRefreshView)
    private SmartRefreshView mSmartRefreshView;
    private NewsListAdapter adapter;
    private HeaderAndFooterWrapper<RecyclerView.Adapter> headerAndFooterWrapper;
    private ScrollRecommendListAdapter scrollRecommendadapter;
    /**
     * Shared paging cursor: callers set it to the first or next page before requestData, and
     * requestData reads pageNo and pageSize when the request is built. parserDataToShow also
     * compares its page number with the configured page of each module.
     */
    private Page page = new Page();
    LinearLayoutManager linearLayoutManager;
    /**
     * Width and height ratio for the top view, 16:9 unless setTopViewHodleRata replaces them.
     */
    private int rateW = 16, rateH = 9;
    private boolean isHompePage = false;
    private boolean needRefresh = false;
    private CompositeFragment.MyScrollListener myScrollListener;
    private OnBannerPositionListener mOnBannerPositionListener;
    /**
     * Callback for a banner item and its position, registered through setOnBannerPositionListener.
     */
    public interface OnBannerPositionListener{
        void onPosition(Content content,int position);
    }
    /**
     * Called from parserDataToShow when a response's message field equals one fixed text.
     */
    public interface ColumnNoExitListener {
        void noColumnException();
    }
    public void setMyScrollListener( CompositeFragment.MyScrollListener myScrollListener ) {
        this.myScrollListener = myScrollListener;
    }

    public void setTopViewHodleRata( int rateW , int rateH ) {
        this.rateW = rateW;
        this.rateH = rateH;
    }
    public void setisHompePage( boolean isHompePage ) {
        this.isHompePage = isHompePage;
    }

    ColumnNoExitListener mColumnNoExitListener;

    /**
     * When the fragment becomes hidden, every GSY video is released so playback does not go on in
     * a page the user cannot see.
     */
    @Override
    public void setUserVisibleHint( boolean isVisibleToUser ) {
        super.setUserVisibleHint(isVisibleToUser);
        if( !isVisibleToUser ) {
            GSYVideoManager.releaseAllVideos();
        }
    }

    /**
     * Stores the column id in the arguments bundle; onViewCreated reads it back under the same
     * key, so the fragment has to be created here or given that argument.
     */
    public static NewsListFragment newInstance( int columnId ) {
        NewsListFragment newsListFragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putInt(INTENT_KEY_COLUMNID, columnId);
        newsListFragment.setArguments(args);
        return newsListFragment;
    }

    @Override
    public void onViewCreated( @NonNull View view, @Nullable Bundle savedInstanceState ) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() is null unless arguments were set, as newInstance does.
        columnId = getArguments().getInt(INTENT_KEY_COLUMNID);
        L.i(TAG, "onViewCreated columnId:" + columnId);
        // Default page size; requestData replaces it with the theme's show count whenever that
        // count is positive.
        page.setPageSize(20);

        linearLayoutManager = new LinearLayoutManager(getContext());
        mSmartRefreshView.setLayoutManager(linearLayoutManager);

        adapter = new NewsListAdapter(getContext(), mContentList, getComPositeDisposable());
        // RecyclerView adapters throw if stable ids are changed after an observer is registered,
        // so the flag is only set while the adapter is unobserved, which holds here because it was
        // just created.
        if( !adapter.hasObservers() ) {
            adapter.setHasStableIds(true);
        }
        adapter.setColumnId(columnId);
        mSmartRefreshView.setAdapter(adapter);
        //监听item点击事件
        adapter.setmOnItemClickListener(new NewsListAdapter.OnItemClickListener() {
            @Override
            public void onClick( View view, int position ) {
                // The position is used directly as an index into mContentList, so the adapter's
                // rows must stay in step with that list.
                Content content = mContentList.get(position);
                OpenHandler.openContent(getContext(), content);
            }
        });

        if (myScrollListener != null) {
            mSmartRefreshView.getRecyclerView().addOnScrollListener(myScrollListener);
        }

        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh( RefreshLayout refreshLayout ) {
                // Pull to refresh resets to the first page; load more advances one page, and
                // onError in requestData rolls that advance back if the request fails.
                page.setFirstPage();
                requestData();
            }

            @Override
            public void onLoadMore( RefreshLayout refreshLayout ) {
                page.nextPage();
                requestData();
            }
        });
        //无数据时
        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                // Retry from the empty or error view shows the loading view and starts again from
                // the first page.
                mSmartRefreshView.showLoading();
                page.setFirstPage();
                requestData();
            }
        });


        page.setFirstPage();
        // Cached first-page JSON is rendered before the network request so the list fills at once;
        // an empty cache string makes parserDataToShow return without changes.
        parserDataToShow(CacheUtils.readList(context, columnId + ""));
        mSmartRefreshView.showLoading();
        requestData();
        mSmartRefreshView.getRecyclerView().setRecyclerListener(
                new NewsRecyclerListener(getLifecycleActivity()));
        // Watches scrolling to stop a list video whose row has left the screen.
        mSmartRefreshView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            int visibleItemCount;//屏幕显示的条目个数
            int firstVisibleItem;//当前屏幕显示的第一个条目的位置
            int lastVisibleItem;//当前屏幕显示最后一个条目的位置

            @Override
            public void onScrollStateChanged( @NonNull RecyclerView recyclerView,
                                              int newState ) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled( @NonNull RecyclerView recyclerView, int dx, int dy ) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                // This is the index distance, not a count: first 3 and last 7 give 4, while five
                // rows are on screen.
                visibleItemCount = lastVisibleItem - firstVisibleItem;
                //判断是否要释放,不释放时正常页面中的视频。
                VideoPlayManager.instance().getPlayPosition();

                // A negative play position means nothing is playing. Otherwise only videos started
                // under the VideoPlayerViewHolder tag are handled, and only when the playing
                // position lies outside first..last, for example position 2 while rows 5 to 9 are
                // visible.
                if( GSYVideoManager.instance().getPlayPosition() >= 0 ) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //对应的播放列表TAG
                    if( GSYVideoManager.instance().getPlayTag().equals(VideoPlayerViewHolder.TAG) &&
                            (position < firstVisibleItem || position > lastVisibleItem) ) {

                        // In full screen the player is no longer shown inside the row, so
                        // scrolling the list underneath must not stop it.
                        if( GSYVideoManager.isFullState(getLifecycleActivity()) ){
                            return;
                        }
                        GSYVideoManager.releaseAllVideos();
                        // Rebinds every row so the released player's row shows its idle state
                        // again.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // The observer is bound to the view's lifecycle, so it stops receiving events once the
        // view is destroyed, and a view built again adds no second observer.
        LiveEventBus
                .get(PlayAudioEvent.PlayEvent, PlayAudioEvent.class)
                .observe(getViewLifecycleOwner(), new Observer<PlayAudioEvent>() {
                    @Override
                    public void onChanged( PlayAudioEvent playAudioEvent ) {
                        // Events carry a column id; only the fragment showing that column reacts.
                        int columnId1 = playAudioEvent.getColumnId();
                        if( NewsListFragment.this.columnId == columnId1 ) {
                            // The tracking event is posted only when the list holds an audio item,
                            // but the home audio list is fetched either way.
                            Content content = firstAudioContent();
                            if( content != null ) {
                                String pageShowName = TJTrackingHelper.pageShowNameFromContext(getLifecycleActivity());
                                LiveEventBus.get(PlayAudioEvent.TrackEvent, PlayAudioEvent.class)
                                        .post(new PlayAudioEvent(columnId, content, TJQuickTrackingManager.getInstance().getCurrentChannelName(),
                                                "home_pg", pageShowName));
                            }
                            AudioPlayerHelper.getHomeAudioList(getComPositeDisposable(), context, NewsListFragment.this.columnId, true);
                        }
                    }
                });
             
                // Only column 499 forwards banner position changes, posting a ContentChangeEvents
                // with the position and the banner content on the "content_change" channel.
                if (columnId==499){
                    adapter.setOnBannerPositionListener(new NewsListAdapter.OnBannerPositionListener() {
                        @Override
                        public void onPosition(Content content, int position) {
                            LiveEventBus.get("content_change", ContentChangeEvents.class)
                      .post(new ContentChangeEvents(position,content));
                        }
                    });
                }
    }
    public void setOnBannerPositionListener(OnBannerPositionListener mOnBannerPositionListener){
     this.mOnBannerPositionListener=mOnBannerPositionListener;
    }
    //获取第一个音频
    private Content firstAudioContent() {
        // Linear scan that returns the first non-null item whose content type is 11, or null when
        // there is none or the list is null.
        if( mContentList == null ) return null;
        for( Content content : mContentList ) {
            if( content != null && content.getContentType() == 11 ) {
                return content;
            }
        }
        return null;
    }

    /**
     * True while the device is in landscape, updated from onConfigurationChanged; any other
     * orientation clears it.
     */
    boolean mFull = false;

    @Override
    public void onConfigurationChanged( @NonNull Configuration newConfig ) {
        super.onConfigurationChanged(newConfig);
        if( newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE ) {
            mFull = false;
        } else {
            mFull = true;
        }
    }

    /**
     * Page size from the theme's list style; it only replaces the page size when positive.
     */
    private int showNum;
    /**
     * Counts sent as stickNo and focusNo; theme values of zero or less fall back to 5.
     */
    private int stickNum = 5;
    private int focusNum = 5;

    private void requestData() {

        // When offline, no request is sent and cached data is shown for the first page. The toast
        // appears whether or not a cache was found.
        if( !NetworkUtils.isConnected(context) ) {
            String cacheData = CacheUtils.readList(context, columnId + "");
            // A failed load-more undoes the page advance so the next attempt asks for the same
            // page again.
            if( !page.isFirstPage() ) {
                page.rollBackPage();
                mSmartRefreshView.finishRefreshAndLoadMore();
            } else if( !cacheData.isEmpty() ) {
                parserDataToShow(cacheData);
            } else {
                mSmartRefreshView.hideLoading();
                if( mSmartRefreshView != null ) {
                    mSmartRefreshView.showNetError();
                }
            }
            ToastUtils.showLongToast("网络异常,请链接网络！");
            return;
        }
        try {
            // The theme is looked up on every request, so a theme change affects the next request;
            // each nested getter is null-checked before it is used.
            ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);
            if ((columnTheme != null && columnTheme.getModInfoStyle() !=  null) && columnTheme.getModInfoStyle().getModInfoListStyle() != null) {
                showNum = columnTheme.getModInfoStyle().getModInfoListStyle().getShowNum();
                if (showNum > 0) {
                    page.setPageSize(showNum);
                }
            }

            if ((columnTheme != null && columnTheme.getModTopStyle()!= null) && columnTheme.getModTopStyle().getModStyle() != null) {
                stickNum = columnTheme.getModTopStyle().getModStyle().getRollNum();
                if (stickNum <= 0) stickNum = 5;
            }

            if ((columnTheme != null && columnTheme.getModRecStyle() !=  null) && columnTheme.getModRecStyle().getModStyle() != null) {
                focusNum = columnTheme.getModRecStyle().getModStyle().getRotationPicNum();
                if (focusNum <= 0) focusNum = 5;
            }

            // Parameters are built inside the observable, so pageNo and pageSize are read at
            // subscription, after the caller has moved the page. flatMap then turns the map into
            // the column list request, and handleOtherObservableResult applies the base library's
            // scheduling and result handling.
            getComPositeDisposable().add(Observable.create(( ObservableEmitter<Map<String, Object>> e ) ->
                            {
                                Map<String, Object> params = new HashMap<>();
                                params.put("column", columnId);
                                params.put("focusNo", focusNum);
                                params.put("stickNo", stickNum);
                                params.put("memberId", User.getInstance().getUserId());
                                params.put("pageNo", page.getPageNo());
                                params.put("pageSize", page.getPageSize());
                                params.put("publishFlag",1);
                                e.onNext(params);
                                e.onComplete();
                            }
                    ).flatMap(( Map<String, Object> params ) -> BaseModel.instance().getListContentByColumn(params))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext( String s ) {
                            super.onNext(s);
                            LogUtil.i("AAA", s);
                            // Only first-page responses are cached, so the cache holds the top of
                            // the column that onViewCreated and offline mode show.
                            if (page.isFirstPage()) {
                                CacheUtils.writeList(context, columnId + "", s);
                            }

                            if (!TextUtils.isEmpty(s)) {
                                parserDataToShow(s);
                            } else {
                                Log.d("栏目列表 ：","返回结果为空");
                            }
                        }

                        @Override
                        public void onError( Throwable e ) {
                            // rollBackPage undoes the step taken by onLoadMore, so the next
                            // load-more asks for the same page again. If the failed request was for
                            // the first page, the list is emptied and the failure view is shown.
                            super.onError(e);
                            mSmartRefreshView.hideLoading();
                            // Computed before rollBackPage, because rolling back changes what
                            // isFirstPage reports; a null page counts as a first-page failure.
                            boolean failedFirstPage = page == null || page.isFirstPage();
                            if (page != null){
                                page.rollBackPage();
                                if( failedFirstPage ){
                                    mContentList.clear();
                                    adapter.notifyDataSetChanged();
                                }
                            }
                            if (mSmartRefreshView!=null){
                                mSmartRefreshView.finishRefreshAndLoadMore();
                            }
                            if( failedFirstPage ){
                                mSmartRefreshView.showDataFailed();
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // Stops both the refresh and load-more indicators once the stream ends
                            // successfully.
                            if( mSmartRefreshView != null ) {
                                mSmartRefreshView.finishRefreshAndLoadMore();
                            }
                        }
                    }));
        } catch ( Exception e ) {
            // Any exception while reading the theme or building the chain is only printed, so no
            // request is sent and the indicators stay as they were.
            e.printStackTrace();
        }
    }

    /**
     * Builds one page of rows from a response string. Base items come from getColumnHomePageData2,
     * then modules go in one after another by the same rule: if the list is longer than the
     * configured place P, insert at index P-1, otherwise append. For example place 3 on a ten-item
     * list makes the module the third row, while place 12 appends it as row eleven. Header rows
     * are added at index 0 last, so they end above everything.
     */
    private void parserDataToShow( String data ) {
        int i = -1;
        // Empty data leaves the list unchanged, which is the case when onViewCreated finds no
        // cache.
        if(StringUtil.isEmpty(data)) { return;}
        // Banner and scroll-text data are parsed first and only placed at the top near the end of
        // the method.
        List<Content> columnHomePageDataForTop = JsonParser.getColumnHomePageDataForTop(data);
        List<TopScrollTextBean> columnPageDataForTopScroll = JsonParser
                .getColumnPageDataForTopScroll(data);
        try {
            // Parsed separately only to read the message field; a parse error is printed and list
            // building continues.
            JsonObject jsonObject = new com.google.gson.JsonParser().parse(data).getAsJsonObject();
            if (jsonObject != null){
                String messageStr=null;
                if (jsonObject.has("message")){
                    messageStr = jsonObject.get("message").getAsString();

                }
                if(!TextUtils.isEmpty(messageStr) && "该栏目不存在".equals(messageStr)){
                    if (mColumnNoExitListener!=null){
                        mColumnNoExitListener.noColumnException();
                    }
                }
            }
        } catch ( Exception e ) {
            e.printStackTrace();
        }

        //栏目列表List<Content>
        List<Content> contentsList = JsonParser.getColumnHomePageData2(data);
        RecommendServiceData recommendServiceBean = JsonParser.parseRecommendService(data);
        if (recommendServiceBean != null && recommendServiceBean.getServiceJsonArray() != null && recommendServiceBean.getServiceJsonArray().size() > 0) {
            int serviceListPageNo = recommendServiceBean.getServicePageNo();
            // Configured pages count from one, so page 1 matches when page.getPageNo() returns 0.
            serviceListPageNo = serviceListPageNo - 1;
            int serviceRecommendPlace = recommendServiceBean.getServicePagePlace();
            //插入服务推荐数据
            if(  (recommendServiceBean.getServiceShowDisplayed() == 1) && (serviceListPageNo == page.getPageNo()) && (contentsList != null)){
                // The service row needs display flag 1, a matching page and a non-null list; it is
                // marked with id -49 and type 39 for the adapter.
                Content serviceContent = new Content();
                serviceContent.setContentId(-49);
                serviceContent.setContentType(39);
                serviceContent.setRecommendServiceData(recommendServiceBean);
                if (contentsList.size() > serviceRecommendPlace) {
                    serviceRecommendPlace = serviceRecommendPlace - 1;
                    contentsList.add(serviceRecommendPlace, serviceContent);
                }else{
                    if (contentsList != null){
                        contentsList.add(serviceContent);
                    }
                }
            }
        }

        {//关联多个自媒体
            // Self-media rows are handled in initRelatedMedia, which inserts into the same
            // contentsList.
            Content selfMediaBean = JsonParser.getRelatedMediaJson(data);
            if( selfMediaBean != null ) {
                initRelatedMedia(contentsList, selfMediaBean, data);
            }
        }

        Content shortVideoBean = JsonParser.getHomeShortVideoData(data);

        if (shortVideoBean != null){
            Content shortVideoContent = new Content();
            shortVideoContent.setContentType(32);
            shortVideoContent.setShortVideoBeans(shortVideoBean.getShortVideoBeans());
            // The display value doubles as the insertion place of the short-video row, which is
            // only added when short streams are enabled.
            int shortVideoPlace = shortVideoBean.getShortStreamShowDisplayed();
            shortVideoContent.setShortStreamShowDisplayed(shortVideoPlace);

            if( shortVideoBean.isEnableShortStream() ) {
                if (contentsList != null && contentsList.size() > shortVideoPlace){
                    shortVideoPlace = shortVideoPlace - 1;
                    contentsList.add(shortVideoPlace,shortVideoContent);
                }else {
                    contentsList.add(shortVideoContent);
                }
            }
        }

        JsonParser.getHomeSrollSpecial(data);
        Content specialContent = new Content();
        // Channel recommendation row: same page and display-flag checks as the service row, id and
        // type 42, and only inserted when its channel array is non-empty.
        ChannelRecommendData channelRecommendData = JsonParser.parseRecommendChannel(data);
        {
            //插入频道推荐数据
            if( channelRecommendData != null){
                int channelRecommendPage = channelRecommendData.getChannelPageNo();
                channelRecommendPage = channelRecommendPage - 1;
                if(  (page.getPageNo() == channelRecommendPage) && (channelRecommendData.getChannelShowDisplayed() == 1)){
                    specialContent.setContentId(-42);
                    specialContent.setContentType(42);
                    List<ChannelRecommendData.ChannelJsonArrayBean> channelJsonArrayBeans = channelRecommendData.getChannelJsonArray();
                    if ((channelJsonArrayBeans) != null && channelJsonArrayBeans.size()>0){
                        specialContent.setChannelRecommendData(channelRecommendData);
                        int channelRecommendPlace = channelRecommendData.getChannelPagePlace();
                        if (contentsList != null && contentsList.size() > channelRecommendPlace) {
                            channelRecommendPlace =channelRecommendPlace - 1;
                            contentsList.add(channelRecommendPlace,specialContent);
                        }else if (contentsList == null){
                        }else {
                            i = contentsList.size();
                            contentsList.add(specialContent);
                        }
                    }
                }
            }
        }


        // Topic recommendation row with id and type 44 and the column id as its channel id; same
        // page, flag and non-empty checks as the channel row.
        Content specialRecommendContent = new Content();
        SpecialRecommendData specialRecommendData = JsonParser.parseRecommendSpecial(data, columnId);
        {
            //插入专题推荐数据
            if( specialRecommendData != null ){
                int specialPageNo = specialRecommendData.getSpecialPageNo();
                specialPageNo = specialPageNo - 1;
                if(  page.getPageNo() == specialPageNo && (specialRecommendData.getSpecialShowDisplayed() == 1)){
                    specialRecommendContent.setContentId(-44);
                    specialRecommendContent.setContentType(44);
                    specialRecommendContent.setChannelId(columnId+"");
                    List<SpecialRecommendData.SpecialJsonArrayBean> specialJsonArrayBeans = specialRecommendData.getSpecialJsonArray();
                    if ((specialJsonArrayBeans) != null && specialJsonArrayBeans.size()>0){

                        specialRecommendContent.setSpecialRecommendData(specialRecommendData);
                        int specialPagePlace = specialRecommendData.getSpecialPagePlace();
                        if (contentsList != null && contentsList.size() > specialPagePlace) {
                            specialPagePlace = specialPagePlace - 1;
                            contentsList.add(specialPagePlace,specialRecommendContent);
                        }else if(contentsList == null ){

                        }else {
                            i = contentsList.size();
                            contentsList.add(specialRecommendContent);
                        }
                    }
                }
            }
        }
        // Fixed items are inserted at fixSort-1 in list order; header rows are added at index 0
        // afterwards, so a fixed item with sort 1 ends below those header rows.
        List<Content> content_bean_fix = JsonParser
                .getColumnHomePageFixData(data);

        if(content_bean_fix != null && content_bean_fix.size() > 0){
            for (int j_position= 0;j_position<content_bean_fix.size();j_position++){
                Content mBean = content_bean_fix.get(j_position);

                contentsList.add(mBean.getFixSort() - 1,mBean);
            }
        }

        ColumnTheme columnTheme = JsonParser.getColumnTheme(columnId);
        if (columnTheme !=null){
            int topPosition = 0;
            int focusPosition = 0;
            // A missing top or recommendation style leaves its sort at 0, which takes the first
            // branch below.
            if (columnTheme.getModTopStyle() != null){
                topPosition = columnTheme.getModTopStyle().getSort();
            }
            if (columnTheme.getModRecStyle() != null){
                focusPosition = columnTheme.getModRecStyle().getSort();
            }
            Log.e("轮播图和置顶排序 ","置顶："+topPosition+"---轮播："+ focusPosition);

            // With top sort 1, or when focus sort is not 1 either, the banner goes in first and
            // the scroll text second. That leaves the scroll text above the banner.
            if (topPosition == 1 || focusPosition != 1){

                if (columnHomePageDataForTop != null) {
                    Content bannerContent = new Content();
                    bannerContent.setContentType(30);
                    bannerContent.setContentBanner(columnHomePageDataForTop);
                    contentsList.add(0,bannerContent);
                }

                if (columnPageDataForTopScroll != null) {
                    Content content = new Content();
                    content.setContentType(38);
                    content.setTopScrollText(columnPageDataForTopScroll);
                    contentsList.add(0,content);
                }
            }else if (focusPosition == 1){
                if (columnPageDataForTopScroll != null) {
                    Content content = new Content();
                    content.setContentType(38);
                    content.setTopScrollText(columnPageDataForTopScroll);
                    contentsList.add(0,content);
                }

                if (columnHomePageDataForTop != null) {
                    Content bannerContent = new Content();
                    bannerContent.setContentType(30);
                    bannerContent.setContentBanner(columnHomePageDataForTop);
                    contentsList.add(0,bannerContent);

                }
            }


        }else {
            // Without a theme the order matches the first branch, leaving scroll text above the
            // banner.
            if (columnHomePageDataForTop != null) {
                Content bannerContent = new Content();
                bannerContent.setContentType(30);
                bannerContent.setContentBanner(columnHomePageDataForTop);
                contentsList.add(0,bannerContent);
            }

            if (columnPageDataForTopScroll != null) {
                Content content = new Content();
                content.setContentType(38);
                content.setTopScrollText(columnPageDataForTopScroll);
                contentsList.add(0,content);
            }
        }

        // A non-zero live room appointment count adds a type 51 row at index 0, above the banner
        // and scroll text.
        int liveRoomAppointmentCount = JsonParser.parseLiveRoomAppointmentCount(data);
        if (liveRoomAppointmentCount != 0){
            Content liveRoomAppointCountContent = new Content();
            liveRoomAppointCountContent.setContentType(51);
            liveRoomAppointCountContent.setLiveRoomCount(liveRoomAppointmentCount);
            contentsList.add(0,liveRoomAppointCountContent);
        }
        if( mSmartRefreshView != null ) {
            try {
                JsonParser.filterData( data );
                // The count passed is the page size after every insertion;
                // NewsListSmartRefreshHelp uses it with page, adapter and mContentList to update
                // what is shown.
                int positionNum = contentsList.size();
                NewsListSmartRefreshHelp.showListData(mSmartRefreshView, page, adapter, contentsList, mContentList,positionNum);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds a type 41 self-media row with id -39 to contentsList when the bean has at least one
     * media entry and its configured page matches, using the same place rule as parserDataToShow.
     * Nothing is added if mContentList already holds an item with id -40; otherwise the adapter is
     * notified even when the page did not match.
     */
    public void initRelatedMedia( List<Content> contentsList, Content selfMediaBean, String data ) {

        //关联多个自媒体
        listRelatedMedia = new ArrayList<>();
        // Related media list parsed from the same response and kept in a field.
        listRelatedMedia = MediaSubJsonParser.listRelatedSelfMedia(data);

        SelfMediaJsonBean bean = selfMediaBean.getSelfMediaJsonBean();
        List<SelfMediaJsonBean.MediaJsonArrayBean> mediaJsonArray = bean.getMediaJsonArray();
        if( mediaJsonArray != null && mediaJsonArray.size() > 0 ) {
            int subPosition = bean.getShowPagePlace();
            boolean isExist = false;
            if( mediaJsonArray.size() >= 1) {
                Content selfMedia = new Content();
                // 类型
                int contentId = -39;
                selfMedia.setContentType(41);
                selfMedia.setSpecialType(41);
                selfMedia.setStyleType(41);
                //ID
                selfMedia.setId(contentId);
                selfMedia.setContentId(contentId);
                selfMedia.setTitle("关联多个自媒体");
                selfMedia.setSelfMediaJsonBean(bean);

                for ( int i = 0; i < mContentList.size(); i++ ) {
                    if( mContentList.get(i).getId() == -40 ) {
                        isExist = true;
                        break;
                    }
                }
                if( !isExist ) {
                    int pageNo = bean.getShowPageNo();
                    // Configured page numbers are one-based here too: page 1 matches pageNo 0.
                    if( pageNo - 1 == page.getPageNo() ) {
                        if( contentsList != null && contentsList.size() > subPosition ) {
                            contentsList.add(subPosition - 1, selfMedia);
                        }else {
                            if (contentsList != null) {
                                contentsList.add(selfMedia);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Writes four fixed style code strings, for live, gallery, activity and video, into the given
     * style data.
     */
    private void SetType_Style(ColumnTemplateStyleData mStyleData) {
        mStyleData.setLive("1_4_3");
        mStyleData.setGallery("1_6_5");
        mStyleData.setActivity("1_1_4");
        mStyleData.setVideo("1_9_4");
    }

    /**
     * Overwrites content types by index: index 1 gets 0, 2 gets 7, 3 gets 6, 4 gets 11, and index
     * 5 is set to 4 and then 1, so it ends as 1; index 0 and indexes above 5 keep their type.
     */
    public void setContentType( List<Content> mContentList ) {
        for ( int i = 0; i < mContentList.size(); i++ ) {
            Content mContent = mContentList.get(i);

            if( i == 1 ) {
                mContent.setContentType(0);
            }
            if( i == 2 ) {
                mContent.setContentType(7);
            }
            if( i == 3 ) {
                mContent.setContentType(6);
            }
            if( i == 4 ) {
                mContent.setContentType(11);
            }
            if( i == 5 ) {
                mContent.setContentType(4);
            }
            if( i == 5 ) {
                mContent.setContentType(1);
            }
        }
    }

    /**
     * Starts the layout's automatic refresh, which reaches onRefresh and so requests the first
     * page; does nothing before the view exists.
     */
    public void refresh() {
        if( mSmartRefreshView != null ) {
            mSmartRefreshView.getSmartRefreshLayout().autoRefresh();
        }
    }

    /**
     * Switches column without rebuilding the view: the adapter gets the new id and the first page
     * is requested, and its response is cached under the new id.
     */
    public void refresh( int columnId ) {
        this.columnId = columnId;
        if( adapter != null ) {
            adapter.setColumnId(columnId);
        }
        page.setFirstPage();
        requestData();
    }

    public void setmColumnNoExitListener( ColumnNoExitListener mColumnNoExitListener ) {
        this.mColumnNoExitListener = mColumnNoExitListener;
    }

    /**
     * Request code 1212 closes the two-level header when one is set.
     */
    @Override
    public void onActivityResult( int requestCode, int resultCode, @Nullable Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        if( requestCode == 1212 ) {
            if( mTwoLevelHeader != null ) {
                mTwoLevelHeader.finishTwoLevel();
            }
        }
    }
}
