/*
 * Plays a vertically swiped feed of short videos handed over by the launching screen, starting at
 * the tapped item, and can reload page one or append later pages from the network. A page-change
 * callback ends the play timer on the page being left, records a page-begin tracking event for the
 * page entered, and pushes the bean into the entered fragment as the current one. getData builds
 * the request, parses the reply and passes it to showListData, which replaces or appends
 * mShortVideoList and then refreshes every created fragment. Player pause, resume and release
 * follow the activity lifecycle, and tjLastPageBeginVideoId suppresses repeated tracking for the
 * same video.
 */
package com.zc.hubei_news.ui.shortVideo;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.DeviceUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.tracking.TJQuickTrackingManager;
import com.zc.hubei_news.ui.shortVideo.adapter.ShortVideoDetailAdapter;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频播放合集列表详情
 */
public class ShortVideoDetailActivity extends JBaseActivity {

    private static final String TAG = ShortVideoDetailActivity.class.getSimpleName();
    //所有视频数据
    private ArrayList<ShortVideoBean> mShortVideoList = new ArrayList<>();
    private View mBtnBack;
    private SmartRefreshLayout smartRefreshLayout;
    private ViewPager2 viewPager;
    private ShortVideoDetailAdapter mShortVideoDetailAdapter;
    /**
     * Page counter for network fetches, seeded from the launcher's page index so load-more
     * continues after the pages the list screen had already loaded.
     */
    private Page mPage = new Page();
    /**
     * Stays -1 until a valid start position is applied; the page callback requires it to be at
     * least 0 before it ends a timer for a previous page.
     */
    private int mCurrentPosition = -1;

    /**
     * The list goes into the extras as a Serializable ArrayList. A pageIndex of -1 marks a video
     * not taken from a paged list and turns off refresh and load-more. A position outside the list
     * is ignored.
     */
    public static void launchShortVideoDetailActivity(Context context,
                                                      ArrayList<ShortVideoBean> shortVideoList,
                                                      int shortVideoPosition, int pageIndex) {
        Intent intent = new Intent(context, ShortVideoDetailActivity.class);
        intent.putExtra("data_position", shortVideoPosition);
        intent.putExtra("data_video_list", shortVideoList);
        intent.putExtra("pageIndex", pageIndex);
        context.startActivity(intent);
    }

    @Override
    protected boolean hasAudioFloat() {
        return false;
    }

    @Override
    protected void initEventAndData() {
        //初始化View
        mBtnBack = findViewById(R.id.btn_back);
        // Releasing all players right after finish stops playback at once instead of waiting for
        // onDestroy.
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                GSYVideoManager.releaseAllVideos();
            }
        });
        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        viewPager = findViewById(R.id.short_video_viewpager);
        // Vertical orientation makes each video a full page reached by swiping up or down.
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        mShortVideoDetailAdapter = new ShortVideoDetailAdapter(this);
        ArrayList<ShortVideoBean> shortVideoList = (ArrayList<ShortVideoBean>) getIntent().getSerializableExtra("data_video_list");
        mShortVideoList.addAll(shortVideoList);
        mShortVideoDetailAdapter.setShortVideoList(mShortVideoList);
        viewPager.setAdapter(mShortVideoDetailAdapter);
        int position = getIntent().getIntExtra("data_position", 0);
        if (mShortVideoList != null && position < mShortVideoList.size()) {
            // No smooth scroll, so the pager opens directly on the tapped video. Example: with 5
            // videos and position 7 this is skipped, the pager stays on page 0 and
            // mCurrentPosition stays -1.
            viewPager.setCurrentItem(position, false);
            mCurrentPosition = position;
        }
        int pageIndex = getIntent().getIntExtra("pageIndex", 0);
        mPage.setPageNo(pageIndex);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Runs only when both the old and the new index fall inside the list and differ.
                // Example: swiping from 2 to 3 ends the timer on fragment 2 and tracks bean 3.
                if (mShortVideoList != null &&
                        mCurrentPosition >= 0 &&
                        mCurrentPosition < mShortVideoList.size() &&
                        position >= 0 &&
                        position < mShortVideoList.size() &&
                        mCurrentPosition != position) {
                    // 上一個
                    ShortVideoBean shortVideoBean = mShortVideoList.get(mCurrentPosition);
                    // 取得上一個fragment
                    ShortVideoDetailFragment shortVideoDetailFragment =
                            mShortVideoDetailAdapter.getItemFragment(mCurrentPosition);
                    // The fragment for the old position may be absent, for example when the
                    // adapter has not created it or has dropped it.
                    if (shortVideoDetailFragment != null) {
                        // 计算并上传当前视频播放时长
                        shortVideoDetailFragment.tj_endVideoPlayTimer();
                    }
                    ShortVideoBean shortVideoBean3 = mShortVideoList.get(position);
                    // 统计埋点数据
                    trackShortVideoPageBegin(shortVideoBean3);

                }
                // Updated even when the guard above fails, so the next swipe is compared against
                // the page now shown.
                mCurrentPosition = position;

                if (mShortVideoDetailAdapter != null
                        && mShortVideoList != null
                        && position >= 0
                        && position < mShortVideoList.size()) {
                    ShortVideoDetailFragment videoDetailFragment =
                            mShortVideoDetailAdapter.getItemFragment(position);
                    if (videoDetailFragment != null) {
                        // true marks this fragment as the visible one; updateVideoDetailFragment
                        // passes false for every other page.
                        videoDetailFragment.updateVideoDetailBean(mShortVideoList.get(position), true);
                    }
                }
            }
        });
        // Example: pageIndex 2 with 10 videos enables both gestures, and pageIndex 2 with 1 video
        // disables both. An empty list with pageIndex not -1 matches no branch and keeps the
        // layout's settings.
        if (pageIndex == -1) {
            //该视频源自其他地方，禁用下拉刷新
            smartRefreshLayout.setEnableRefresh(false);
            smartRefreshLayout.setEnableLoadMore(false);
        } else if (mShortVideoList != null && mShortVideoList.size() == 1) {
            //该视频源自列表，但只有一个视频，禁用下拉刷新
            smartRefreshLayout.setEnableRefresh(false);
            smartRefreshLayout.setEnableLoadMore(false);
        } else if (mShortVideoList != null && mShortVideoList.size() > 1) {
            //该视频源自列表，允许下拉刷新
            smartRefreshLayout.setEnableRefresh(true);
            smartRefreshLayout.setEnableLoadMore(true);
        }
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                Log.e(TAG, "onRefresh: ");
                // A refresh restarts at the first page, and showListData then replaces the whole
                // list.
                mPage.setFirstPage();
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                Log.e(TAG, "onLoadMore: ");
                // The page advances before the request; onError steps it back so the same page is
                // asked for again next time.
                mPage.nextPage();
                getData();
            }
        });
    }

    private void getData() {
        // Parameters are built inside subscribe, so login state and page number are read when the
        // request runs. The subscription goes into the activity's composite disposable.
        getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<HashMap<String, Object>>() {
            @Override
            public void subscribe(ObservableEmitter<HashMap<String, Object>> emitter) throws Exception {
                User user = User.getInstance();
                Map<String, Object> map = new HashMap<>();
                map.put("type", 1);
                // memberId is sent only for a logged-in user. type, the fixed nodeCode and the
                // device id are sent on every request.
                if (user != null && user.isLogined()) {
                    map.put("memberId", user.getUserId());
                }
                map.put("pageNo", mPage.getPageNo());
                map.put("pageSize", mPage.getPageSize());
                map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                map.put("deviceId", DeviceUtils.getAndroidID());
                emitter.onNext((HashMap<String, Object>) map);
                emitter.onComplete();
            }
        }).flatMap(new Function<HashMap<String, Object>, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(HashMap<String, Object> stringObjectHashMap) throws Exception {
                // flatMap replaces the parameter map with the network call's observable of raw
                // response text.
                return BaseModel.instance().getVideoModulePageListForHb(stringObjectHashMap);
            }
        }).compose(RxSchedulers.<String>handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {

                    @Override
                    public void onNext(String data) {
                        // Both are finished because one handler serves refresh and load-more
                        // alike.
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        List<ShortVideoBean> shortVideoList = JsonParser.getShortVideoList(data);
                        showListData(smartRefreshLayout,
                                mPage,
                                mShortVideoDetailAdapter,
                                shortVideoList,
                                mShortVideoList);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        // Rolls back the advance made in onLoadMore. Example: a failed load of
                        // page 4 sets pageNo back to 3. A failed first page is left unchanged.
                        if (!mPage.isFirstPage()) {
                            mPage.setPageNo(mPage.getPageNo() - 1);
                        }
                        ToastUtils.showToast("加载失败");
                    }
                }));
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColor(R.color.tjbase_black).init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Resumes the shared player when the screen becomes visible; onStop and onPause pause it.
        GSYVideoManager.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        GSYVideoManager.onPause();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_short_video_detail_layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment of the page now shown receives the result. The size check keeps
        // getCurrentItem inside the list.
        if (mShortVideoDetailAdapter != null &&
                viewPager != null &&
                mShortVideoList != null) {
            int currentPosition = viewPager.getCurrentItem();
            if (mShortVideoList.size() > currentPosition) {
                Fragment itemFragment = mShortVideoDetailAdapter.getItemFragment(currentPosition);
                if (itemFragment != null) {
                    itemFragment.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }


    /*
     * 上报进入短视频详情埋点
     */
    private String tjLastPageBeginVideoId;

    /**
     * Skips null beans and content ids that are empty or "0". It fires only when the id differs
     * from the last tracked one, so returning to the same video through onResume does not record
     * it twice.
     */
    void trackShortVideoPageBegin(ShortVideoBean videoData) {
        if (videoData == null) {
            return;
        }
        String contentId = String.valueOf(videoData.getContentId());
        if (TextUtils.isEmpty(contentId) ||
                "0".equals(contentId)) {
            return;
        }
        // 过滤 防止多次进入
        if (contentId.equals(tjLastPageBeginVideoId)) {
            return;
        }
        TJQuickTrackingManager.getInstance().trackPageBegin("article_details_pg");
        tjLastPageBeginVideoId = contentId;
    }

    /*
     * 清除进入埋点
     */
    void clearShortVideoPageBegin(String videoId) {
        // Clears only when the id matches the last tracked one, so a clear for an older video
        // leaves the current record alone. After a clear, the same video can be tracked again.
        if (videoId != null && videoId.equals(tjLastPageBeginVideoId)) {
            tjLastPageBeginVideoId = null;
        }
    }

    // 通用刷新数据
    public void showListData(final SmartRefreshLayout refreshView,
                             Page page,
                             final RecyclerView.Adapter recyclerViewAdapter,
                             List data,
                             final List list) {
        // On the first page it resets the no-more-data flag, replaces the list, or empties it with
        // a toast when nothing arrives. On later pages it appends. Example: with a page size of
        // 10, a reply of 4 items is appended and load-more is closed.
        if (page.isFirstPage()) {
            refreshView.setNoMoreData(false);
            if (data == null || data.size() == 0) {
                list.clear(); // 空数据
                if (refreshView != null) {
                    ToastUtils.showToast("暂无数据");
                }
            } else {
                list.clear(); // 第一页数据来了 清空
                list.addAll(data);
            }
            recyclerViewAdapter.notifyDataSetChanged();
            // 开始播放视频
            updateVideoDetailFragment();
        } else {
            int originPos = list.size();
            if (data != null && data.size() != 0) {
                if (data.size() < page.getPageSize()) {
                    refreshView.finishLoadMoreWithNoMoreData();
                }
                list.addAll(data);
            } else {
                // An empty later page means the feed is exhausted.
                refreshView.finishLoadMoreWithNoMoreData();
            }
            // 开始播放视频
            updateVideoDetailFragment();
            recyclerViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Walks every index and pushes each bean into its fragment if one exists. Only the pager's
     * current item is flagged as visible.
     */
    private void updateVideoDetailFragment() {
        if (mShortVideoList == null || mShortVideoList.size() == 0) {
            return;
        }
        for (int i = 0; i < mShortVideoList.size(); i++) {
            // 取得fragment
            ShortVideoDetailFragment shortVideoDetailFragment =
                    mShortVideoDetailAdapter.getItemFragment(i);

            if (shortVideoDetailFragment != null) {
                // 更新fragment数据
                shortVideoDetailFragment.updateVideoDetailBean(mShortVideoList.get(i),
                        (i == viewPager.getCurrentItem()));
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses playback on every pause, not only when the screen is fully hidden.
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-tracks the visible video on resume. The id check in trackShortVideoPageBegin stops a
        // duplicate when the video has not changed.
        ShortVideoBean currentShortVideoBean = getCurrentShortVideoBean();
        if (currentShortVideoBean != null) {
            trackShortVideoPageBegin(currentShortVideoBean);
        }
    }

    /**
     * Returns null when the list is empty or the pager index lies outside it.
     */
    private ShortVideoBean getCurrentShortVideoBean() {
        if (mShortVideoList != null && viewPager != null) {
            int position = viewPager.getCurrentItem();
            if (position >= 0 && position < mShortVideoList.size()) {
                return mShortVideoList.get(position);
            }
        }
        return null;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees every player when the activity is destroyed.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        GSYVideoManager.releaseAllVideos();
    }
}
