/*
 * Shows a paged, pull-to-refresh list of videos fetched from the network and plays them inline,
 * with a floating small window when the playing row scrolls off screen. onViewCreated creates the
 * layout manager, init wires the refresh view, player helper and adapter, and then the first page
 * is requested. Each response is parsed, regrouped by convertVideoList and passed with mVideoList
 * to SmartRefreshHelp for display. A scroll listener records the first and last visible positions,
 * which both the small-window logic and the delayed auto-play runnable read later. Lifecycle
 * callbacks pause or release the shared GSYVideoManager player, and the fragment listens on
 * EventBus while its view exists.
 */
package com.zc.hubei_news.ui.video.fragment;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.DeviceUtils;
import com.tj.tjplayer.video.base.BaseVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.event.VideoTopEvent;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.video.ScrollCalculatorHelper;
import com.zc.hubei_news.ui.video.adapter.VideoListAdapter;
import com.zc.hubei_news.ui.video.viewholder.VideoPlayerWindowViewHolder;
import com.zc.hubei_news.view.ItemDivider;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.view.annotation.ViewInject;

/**
 * 视频列表
 */

public class VideoListFragment extends BaseFragment {
    private static final String TAG = VideoListFragment.class.getSimpleName();

    @ViewInject(R.id.refreshLayout)
    private SmartRefreshView mRefreshLayout;

    private LinearLayoutManager linearLayoutManager;
    private int column_id;
    private Page page;
    private boolean mFull;
    private Context context;
    private ItemDivider itemDivider;
    /**
     * Backing list handed to the adapter in init and passed to showListData on each response; the
     * auto-play runnable indexes it by position, so it must stay in step with what the adapter
     * shows.
     */
    private List<Content> mVideoList= new ArrayList<>();
    private VideoListAdapter adapter;
    private ScrollCalculatorHelper scrollCalculatorHelper;
    GSYVideoHelper smallVideoHelper;//小窗口播放
    /**
     * Holds the player options set in initSmallPlayerHelper; the same instance is passed to the
     * adapter together with smallVideoHelper.
     */
    GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    private boolean visibleToUser = false;
    public void setColumnId(int id){
        this.column_id = id;
    }
    public static VideoListFragment newInstance(int column_id){
        VideoListFragment fragment = new VideoListFragment();
        fragment.setColumnId(column_id);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.video_list_fragment,null);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so VideoTopEvent is only received
        // while the view exists.
        EventBus.getDefault().register(this);

        // Created before init because init sets it on the refresh view and the scroll listener
        // added in initSmallPlayerHelper reads visible positions from it.
        linearLayoutManager = new LinearLayoutManager(getContext());
        init();
        getVideoListData(true);
    }

    private void init() {
        page = new Page();
        // Twenty items per request; the same value is sent as pageSize.
        page.setPageSize(20);
        context = getLifecycleActivity();
        itemDivider = new ItemDivider(((FragmentActivity)context), R.drawable.item_divider);

        mRefreshLayout.setLayoutManager(linearLayoutManager);
        // Must run before the adapter is configured: it creates smallVideoHelper and the builder
        // passed to setVideoHelper, and it adds its scroll listener to the recycler view of
        // mRefreshLayout.
        initSmallPlayerHelper();
        adapter = new VideoListAdapter(getLifecycleActivity(), mVideoList, getComPositeDisposable());
        adapter.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        mRefreshLayout.setAdapter(adapter);

        // Pull-to-refresh restarts at the first page; load-more advances the page before fetching,
        // and onError undoes that advance.
        mRefreshLayout.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page.setFirstPage();
                getVideoListData(true);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page.nextPage();
                getVideoListData(false);
            }
        });

        mRefreshLayout.setOnReTryListener(() -> getVideoListData(true));
    }
    /**
     * Fetches one page: isRefresh decides whether the full loading view is shown and whether a
     * failure keeps the page counter. The request is added to the fragment's composite disposable.
     */
    private void getVideoListData(boolean isRefresh){
        if(isRefresh){
            mRefreshLayout.showLoading();
        }
        // The map is built inside create, so the page number and login state are read when the
        // observable is subscribed; memberId is only sent for a logged-in user.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String,Object>>) emitter ->{
            User user = User.getInstance();
            Map<String, Object> map = new HashMap<>();
            map.put("type",0);
            if(user!=null&&user.isLogined()){
                map.put("memberId",user.getUserId());
            }
            map.put("pageNo",page.getPageNo());
            map.put("pageSize",page.getPageSize());
            map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            map.put("deviceId",DeviceUtils.getAndroidID());
            emitter.onNext(map);
            emitter.onComplete();
        })
        .flatMap(map -> BaseModel.instance().getVideoModulePageListForHb(map))
        .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        // Stops the refresh or load-more animation before the list is updated.
                        SmartRefreshHelp.finishRefresh(mRefreshLayout);

                        List<Content> contents = JsonParser.getVideoList(s);
                        List<Content> handledList = new ArrayList<>();
                        // Parsed items are regrouped into handledList with the combined rows
                        // inserted, and only then handed to showListData with page and mVideoList.
                        convertVideoList(handledList, contents);
                        SmartRefreshHelp.showListData(mRefreshLayout, page, adapter, handledList, mVideoList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only load-more advanced the page, so only it is rolled back, letting the
                        // next load-more request the same page again.
                        if(!isRefresh){
                            page.rollBackPage();
                        }
                        mRefreshLayout.showDataFailed();
                    }
                }));

    }

    /**
     * Regroups one page into newList: with 8 or more items, entries 7 and 6 become the related
     * contents of a type 48 row and entries 3 and 2 those of a type 47 row; with 4 to 7 items only
     * the type 47 row is built. video1List is modified in place. Example with a0 to a9: the type
     * 48 row holds [a7, a6], the type 47 row holds [a3, a2], and newList becomes a0, a1, type 47
     * row, a4, a5, type 48 row, a8, a9.
     */
    private void convertVideoList(List<Content> newList, List<Content> video1List){
        if(newList == null){
            newList = new ArrayList<>();
        }
        if(video1List != null && video1List.size() != 0){
            int size = video1List.size();
            Content headContent1 = null;
            Content headContent2 = null;
            if(size >= 8){
                headContent1 = new Content();
                headContent1.setContentId(-48);
                headContent1.setContentType(48);
                List<Content> relatedContents1 = new ArrayList<>();
                // The higher index is removed first so index 6 still points at the original
                // element; removing 6 first would shift a7 down and the later remove(7) would take
                // a8.
                relatedContents1.add(video1List.remove(7));
                relatedContents1.add(video1List.remove(6));
                headContent1.setRelatedContents(relatedContents1);

                headContent2 = new Content();
                headContent2.setContentId(-47);
                headContent2.setContentType(47);
                List<Content> relatedContents2 = new ArrayList<>();
                // Removed after 7 and 6, so indexes 3 and 2 are untouched by those removals.
                relatedContents2.add(video1List.remove(3));
                relatedContents2.add(video1List.remove(2));
                headContent2.setRelatedContents(relatedContents2);
            }else if(size >= 4){
                headContent2 = new Content();
                headContent2.setContentId(-47);
                headContent2.setContentType(47);
                List<Content> relatedContents2 = new ArrayList<>();
                relatedContents2.add(video1List.remove(3));
                relatedContents2.add(video1List.remove(2));
                headContent2.setRelatedContents(relatedContents2);
            }
            newList.addAll(video1List);
            if(headContent1 != null){
                // Inserting at 4 before 2 puts the type 48 row after a5; inserting at 2 first
                // would shift it to follow a4. With exactly eight input items four remain, so
                // index 4 appends at the end.
                newList.add(4, headContent1);
                newList.add(2, headContent2);
            }else if(headContent2 != null){
                // With 4 to 7 input items, two to five remain, so index 2 is always in range; for
                // exactly four it appends after a0 and a1.
                newList.add(2, headContent2);
            }
        }
    }

    /**
     * Public reload from the first page; does nothing until init has created page.
     */
    public void refresh(){
        if(page != null){
            page.setFirstPage();
            getVideoListData(true);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            mFull = true;
        }else{
            mFull = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the shared GSYVideoManager player whenever the fragment leaves the foreground.
        GSYVideoManager.onPause();
    }

    /**
     * Pauses playback when the fragment is reported hidden and records that for onResume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(!isVisibleToUser){
            visibleToUser = false;
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeps playback paused on resume while the fragment was last reported hidden.
        if(!visibleToUser){
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the superclass tears down the view, matching the registration in
        // onViewCreated.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Releases every video held by GSYVideoManager once the fragment itself is destroyed, not
        // just its view.
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Any non-null VideoTopEvent reloads from the first page without showing the full loading
     * view.
     */
    @Subscribe
    public void onTopEnent(VideoTopEvent event){
        if (event != null) {
            page.setFirstPage();
            getVideoListData(false);
        }
    }

    private LoadMoreRecyclerView.OnItemClickListener onItemClickListener = new LoadMoreRecyclerView.OnItemClickListener() {
        @Override
        public void onItemClick(View v, int position) {
            // Looks the tapped item up by adapter position and opens it through OpenHandler.
            Content item = adapter.getItem(position);
            OpenHandler.openContent(getLifecycleActivity(), item);
        }
    };

    //列表当前可见的首尾位置
    int firstVisibleItem, lastVisibleItem;
    /*
    * 处理全屏，小屏窗口的显示逻辑
    * */
    private void initSmallPlayerHelper() {
        // One BaseVideoPlayer is created for the helper; the code treats a negative
        // getPlayPosition as nothing playing and uses getPlayTAG to tell which row type owns it.
        smallVideoHelper = new GSYVideoHelper(getContext(), new BaseVideoPlayer(getContext()));
        gsySmallVideoHelperBuilder = new GSYVideoHelper.GSYVideoHelperBuilder();
        // Full screen hides the action and status bars, locks to landscape and is not entered
        // automatically by video size; playback caches while playing and shows a Wi-Fi tip.
        gsySmallVideoHelperBuilder
                .setHideActionBar(true)
                .setHideStatusBar(true)
                .setNeedLockFull(true)
                .setCacheWithPlay(true)
                .setAutoFullWithSize(false)//是否全屏显示
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(true)
                .setLockLand(true)//视频全屏是否强制横屏
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);

                    }

                    @Override
                    public void onQuitSmallWidget(String url, Object... objects) {
                        super.onQuitSmallWidget(url, objects);
                        //小窗口关闭后，如果播放位置不在可见范围内，则释放播放器
                        if (smallVideoHelper.getPlayPosition() >= 0) {
                            if (isCanVideoSmallPlay(smallVideoHelper.getPlayTAG())) {
                                int position = smallVideoHelper.getPlayPosition();
                                // Uses the range last stored by onScrolled; after the release,
                                // notifyDataSetChanged makes the adapter rebind every row.
                                if ((position < firstVisibleItem || position > lastVisibleItem)) {
                                    smallVideoHelper.releaseVideoPlayer();
                                    adapter.notifyDataSetChanged();
                                }
                            }

                        }
                    }
                });

        smallVideoHelper.setGsyVideoOptionBuilder(gsySmallVideoHelperBuilder);

        mRefreshLayout.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Scroll state changes only drive the delayed auto-play scheduling.
                handleListScrollState(newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Stored for onQuitSmallWidget and mAutoPlayRunnable, which run later and need the
                // last visible range; both fields stay 0 until the first scroll callback.
                firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                if (smallVideoHelper.getPlayPosition() >= 0) {
                    if (isCanVideoSmallPlay(smallVideoHelper.getPlayTAG())) {
                        int position = smallVideoHelper.getPlayPosition();
                        //如果在当前列表中，那么就转换为正常状态
                        if (!(position < firstVisibleItem || position > lastVisibleItem)) {
                            if (smallVideoHelper.isSmall()) {
                                smallVideoHelper.smallVideoToNormal();
                            }
                        } else {
                            //如果不在，则以小窗口显示
                            if (!(smallVideoHelper.isSmall() || smallVideoHelper.isFull())) {
                                // Not shown again when already small or in full screen. The window
                                // is half the screen width at 16:9, e.g. 1080 px gives 540 by 303,
                                // since 540 * 9 = 4860 and 4860 / 16 truncates to 303.
                                int width = CommonUtil.getScreenWidth(getContext()) / 2;
                                int height = width * 9 / 16;
                                smallVideoHelper.showSmallVideo(new Point(width, height), true, true);
                            }
                        }
                    }

                }
            }
        });
    }

    /**
     * The no-argument constructor binds it to the looper of the thread that constructs the
     * fragment.
     */
    private Handler mHandler = new Handler();
    /**
     * Auto-play is only scheduled when nothing is playing. Reaching idle removes any pending run
     * and posts a new one after 1000 ms, so repeated idle states never queue several; any other
     * state cancels it, so playback starts only after the list has rested a full second.
     */
    private void handleListScrollState(int newState) {
        if (smallVideoHelper.getPlayPosition() >= 0) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            mHandler.removeCallbacks(mAutoPlayRunnable);
            mHandler.postDelayed(mAutoPlayRunnable, 1000);
        } else {
            mHandler.removeCallbacks(mAutoPlayRunnable);
        }
    }

    private Runnable mAutoPlayRunnable = new Runnable() {
        @Override
        public void run() {
            // The delayed post can outlive the activity or the fragment's attachment, so the run
            // is skipped in either case.
            if (getLifecycleActivity() != null && getLifecycleActivity().isFinishing()) {
                return;
            }
            if (!isAdded()) {
                return;
            }
            // True only when the helper owns a row and its player is in a playing state.
            boolean hasPlaying = (smallVideoHelper.getPlayPosition() >= 0 && smallVideoHelper.getGsyVideoPlayer().isInPlayingState());
            int position = firstVisibleItem;
            boolean hasVisiblePlay = false;
            RecyclerView.ViewHolder needStartPlayVh = null;
            // Scans visible positions, bounded by the list size, and only considers items of
            // content type 9.
            while (position <= lastVisibleItem && position < mVideoList.size()){
                if(mVideoList.get(position).getContentType() == 9) {
                    // The child index is the offset from firstVisibleItem, which requires the
                    // recycler's children to be laid out in position order starting at that
                    // position.
                    View child = mRefreshLayout.getRecyclerView().getChildAt(position - firstVisibleItem);
                    RecyclerView.ViewHolder childViewHolder = mRefreshLayout.getRecyclerView().getChildViewHolder(child);
                    //如果有在播放
                    if (hasPlaying) {
                        // If the playing row is one of the visible ones, nothing new starts;
                        // otherwise the first other row for which isShowHalfMore returns true
                        // against the recycler height is kept as the candidate.
                        if (VideoPlayerWindowViewHolder.TAG.equals(smallVideoHelper.getPlayTAG())
                                && smallVideoHelper.getPlayPosition() == childViewHolder.getAdapterPosition()) {
                            hasVisiblePlay = true;
                        } else {
                            boolean showHalf = false;
                            if (childViewHolder instanceof VideoPlayerWindowViewHolder) {
                                showHalf = ((VideoPlayerWindowViewHolder) childViewHolder).isShowHalfMore(mRefreshLayout.getRecyclerView().getHeight());
                            }
                            if (needStartPlayVh == null && showHalf) {
                                needStartPlayVh = childViewHolder;
                            }
                        }
                    } else {
                        boolean showHalf = false;
                        if (childViewHolder instanceof VideoPlayerWindowViewHolder) {
                            showHalf = ((VideoPlayerWindowViewHolder) childViewHolder).isShowHalfMore(mRefreshLayout.getRecyclerView().getHeight());
                        }
                        // With nothing playing, the first qualifying row wins and the scan stops.
                        if (showHalf) {
                            needStartPlayVh = childViewHolder;
                            break;
                        }
                    }
                }
                position++;
            }
            // A candidate starts only when no visible row is already playing, and only if it is a
            // VideoPlayerWindowViewHolder.
            if (!hasVisiblePlay) {
                if (needStartPlayVh != null) {
                    if (needStartPlayVh instanceof VideoPlayerWindowViewHolder) {
                        ((VideoPlayerWindowViewHolder) needStartPlayVh).startListPlay();
                    }
                }
            }
        }
    };
    /**
     * True only for the VideoPlayerWindowViewHolder tag; a null or empty tag gives false, so
     * small-window handling applies to that row type alone.
     */
    private boolean isCanVideoSmallPlay(String sTag) {
        if (TextUtils.isEmpty(sTag)) {
            return false;
        }
        if (VideoPlayerWindowViewHolder.TAG.equals(sTag)) {
            return true;
        }
        return false;
    }

}
