/*
 * Shows one video item: a player at the top, pages below it for the description and related
 * videos, and a comment fragment that can be added into player_bottom_container. Each intent,
 * first or re-delivered, supplies the content id, count id and special-content flag. getContent
 * sends them to BaseModel, parses the reply into content, builds the tabs, gives the first segment
 * to the player and sets the collect and like icons from the local DAOs. The player's buttons call
 * back into this activity, and its play-state callbacks start, pause, resume and end one tracked
 * play-duration event whose id is kept in tjPlayTimerId. A share-result broadcast receiver is
 * registered during setup and unregistered in onDestroy.
 */
package com.zc.hubei_news.ui.video.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Segment;
import com.zc.hubei_news.db.HistoryDao;
import com.zc.hubei_news.db.TopDao;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.tracking.TJQuickTrackingManager;
import com.zc.hubei_news.tracking.TJShareResultReceiver;
import com.zc.hubei_news.tracking.TJTrackingHelper;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CallbackInterface;
import com.zc.hubei_news.ui.comment.HtmlCommentFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.player.VideoPlayer;
import com.zc.hubei_news.ui.video.fragment.VideoInfoFragment;
import com.zc.hubei_news.ui.video.fragment.VideoRelativeFragment;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.L;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VideoDetailActivity extends BaseActivityByDust  {
    @ViewInject(R.id.video_player)
    private VideoPlayer player;

    @ViewInject(R.id.player_bottom_container)
    public RelativeLayout container;

    @ViewInject(R.id.detail_bottom)
    public RelativeLayout detail_bottom;

    /**
     * Keys for the intent extras that initContent reads; each one falls back to 0 when missing, so
     * an intent without an id requests contentId 0.
     */
    public final static String EXTRA_ID = "id";

    public final static String EXTRA_COUNTID = "countID";

    /**
     * Only when this extra is 1 does the request also carry cId, taken from EXTRA_COUNTID and left
     * out when that is 0.
     */
    public static final String EXTRA_IS_SPECIAL_CONTENT = "is_special_content";

    public static final String TAG = VideoDetailActivity.class.getSimpleName();

    private TopDao topDao;

    private HistoryDao historyDao;

    private boolean isShowComment = false;

    private Content content;

    private int isSpecialContent = 0;//是否是专题用的的0代表不是专题，1代表是专题

    /**
     * Id of the open play-duration event, or null when none is open. startVideoPlayTimer and
     * endVideoPlayTimer both test it, so at most one event is open at a time.
     */
    private String tjPlayTimerId;
    private TJShareResultReceiver shareResultReceiver;
    private IntentFilter shareResultFilter;

    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading_layout;


    /**
     * Raw text of the last reply that reached onNext, kept so onComplete can read the points value
     * from it.
     */
    private String json;

    /**
     * Static, so it is shared by every instance of this activity. setContent replaces it, and the
     * pager adapter takes its page count, titles and page kinds from it. It starts empty, so a
     * failed first fetch builds a pager with no pages.
     */
    public static String[] tabTitles = {};

    @ViewInject(R.id.video_detail_tab)
    private TabLayout tabLayout;

    @ViewInject(R.id.video_detail_viewpager)
    private ViewPager viewPager;

    private TabPagerAdapter pagerAdapter;

    /**
     * Set from the intent in initContent. The request map and the collection DAO calls read it
     * when they run, so a new intent changes which item all of them act on.
     */
    private int content_id;

    private int countId;

    @Override
    protected int getLayout() {
        return R.layout.activity_video_tv_detail;
    }


    @Override
    protected void initEventAndData() {
        // Hides the status bar for this window before any views are set up.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        init();
        // Registers only once, because registerShareResultReceiver returns early when a receiver
        // already exists.
        registerShareResultReceiver();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the new extras and fetches again, but keeps the existing player listeners and
        // DAOs. setIntent makes later getIntent calls return this intent.
        initContent(intent);
        setIntent(intent);
        getContent();
    }

    private void init() {
        // Stays visible until the fetch's onComplete or onError hides it.
        loading_layout.setVisibility(View.VISIBLE);
        context = this;
        // Hands the player to the base activity's lifecycle and back-key hooks.
        setOnLifeCycleChangeListener(player);
        setOnClickBackKeyListener(player);
        topDao = new TopDao();
        historyDao = new HistoryDao();
        // The player listeners are wired before the first fetch, so they are in place before any
        // content reaches the player.
        handle();
        initContent(getIntent());
        getContent();
    }

    private void initContent(Intent intent) {
        content_id = intent.getIntExtra(EXTRA_ID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        isSpecialContent = intent.getIntExtra(EXTRA_IS_SPECIAL_CONTENT, 0);
        // Hidden again every time extras are read, including on a new intent.
        detail_bottom.setVisibility(View.GONE);
    }

    /**
     * Makes a new adapter on each call, so a refetch rebuilds every page from the current
     * tabTitles. Custom tab views are set only after setupWithViewPager, because that call creates
     * the tabs. Only tab 0 is colored as checked here, which matches the pager's starting page.
     */
    private void initBottomTab() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(onTabSelectedListener);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(pagerAdapter.getTabView(i));
                if (i == 0) {
                    setCheckedState(tab, true);
                }
            }
        }
    }

    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Passing false switches pages without the scroll animation.
            viewPager.setCurrentItem(tab.getPosition(), false);
            setCheckedState(tab, true);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            setCheckedState(tab, false);
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Injects a new holder into the tab's existing custom view on every call instead of caching
     * one. It needs the custom view set in initBottomTab, because it reads tab_title from that
     * view.
     */
    private void setCheckedState(TabLayout.Tab tab, boolean isChecked) {
        View tabView = tab.getCustomView();
        TabViewHolder tabViewHolder = new TabViewHolder();
        x.view().inject(tabViewHolder, tabView);
        tabViewHolder.setChecked(isChecked, tab.getPosition());
    }

    /**
     * Sends the player's four overlay buttons to this activity's handlers and maps play states
     * onto the duration event. Start resumes an open event or opens a new one, pause and resume
     * act only on an open event, and stop, complete and error each close it.
     */
    private void handle() {
        player.setCollectListener(new VideoPlayer.OnPageVideoCollectListener() {
            @Override
            public void onCollect() {
                onCollectClick();
            }
        });
        player.setShareListener(new VideoPlayer.OnPageVideoShareListener() {
            @Override
            public void onShare() {
                onShareClick();
            }
        });
        player.setZanListener(new VideoPlayer.OnPageVideoZanListener() {
            @Override
            public void onZan() {
                onZanClick();
            }
        });
        player.setCommentListener(new VideoPlayer.OnPageVideoCommentListener() {
            @Override
            public void onComment() {
                onCommentClick();
            }
        });

        player.setOnPlayStateChangeListener(new VideoPlayer.OnPlayStateChangeListener() {
            @Override
            public void onPlayStart() {
                // After a pause the id is still set, so the next start resumes that same event
                // instead of opening a second one.
                if (tjPlayTimerId != null) {
                    TJQuickTrackingManager.getInstance().resumeDurationEvent(tjPlayTimerId);
                } else {
                    startVideoPlayTimer();
                }
            }

            @Override
            public void onPlayPause() {
                if (tjPlayTimerId != null) {
                    TJQuickTrackingManager.getInstance().pauseDurationEvent(tjPlayTimerId);
                }
            }

            @Override
            public void onPlayResume() {
                if (tjPlayTimerId != null) {
                    TJQuickTrackingManager.getInstance().resumeDurationEvent(tjPlayTimerId);
                }
            }

            @Override
            public void onPlayStop() {
                endVideoPlayTimer();
            }

            @Override
            public void onPlayComplete() {
                endVideoPlayTimer();
            }

            @Override
            public void onPlayError() {
                endVideoPlayTimer();
            }
        });
    }

    /**
     * 获取详情
     */
    private void getContent() {
        // Any throw while the chain is being built is printed and swallowed. Errors raised during
        // the request go to onError instead.
        try {
            final User user = User.getInstance();
            getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                @Override
                public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {

                    // The map is built inside subscribe, so the ids, the flag and the login state
                    // are read when the chain runs, not when it is assembled. Example: flag 1,
                    // countID 12 and a logged-in user give contentId, fromFlag 1, cId 12, memberId
                    // and deviceId; with countID 0 there is no cId key.
                    Map<String, Object> map = new HashMap<>();
                    map.put("contentId", content_id);
                    map.put("fromFlag", isSpecialContent);
                    if (isSpecialContent == 1) {
                        if (countId != 0) {
                            map.put("cId", countId);
                        }
                    }
                    if (null != user && user.isLogined()) {
                        map.put("memberId", user.getUserId());
                    }
                    map.put("deviceId", DeviceUtils.getAndroidID());
                    emitter.onNext(map);
                    emitter.onComplete();
                }

            }).flatMap(new Function<Map<String, Object>, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(Map<String, Object> map) throws Exception {
                    // Turns the one request map into the network call that returns the raw reply
                    // text.
                    return BaseModel.instance().getVideoContentById(map);
                }
            }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {

                @Override
                public void onNext(String json) {
                    // The field is overwritten even when parsing gives null. In that case tabs,
                    // player and icons are left untouched, while onComplete still hides the
                    // loading layout and shows the toast.
                    VideoDetailActivity.this.json = json;
                    VideoDetailActivity.this.content = JsonParser.getVideoContentById(json);
                    if (content != null) {
                        content.setIsSpecialContent(isSpecialContent);
                        setContent();
                        initContentCollectState();
                        initContentZanState();
                    }
                }

                // On error the tabs are still built, from whatever tabTitles holds. Per the RxJava
                // contract, onComplete does not follow onError, so the loading layout is hidden
                // here.
                @Override
                public void onError(Throwable t) {
                    super.onError(t);
                    loading_layout.setVisibility(View.GONE);
                    initBottomTab();
                }

                @Override
                public void onComplete() {
                    loading_layout.setVisibility(View.GONE);
                    // Reads points from whatever json holds at this moment, which is the value
                    // stored by onNext.
                    ToastUtils.showToastCustom(context.getString(R.string.look_content), JsonParser.getPoints(json));

                }
            }));


        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置内容
     */
    private void setContent() {
        // Both flags give two tabs in the order 简介, 相关视频, which getItem depends on. One flag gives
        // a single tab. Neither flag gives no tabs. No template style gives both
        // tabs.
        if (content.getTemplateStyle() != null) {
            if (content.getTemplateStyle().isSupportDescription() && content.getTemplateStyle().isSupportRelatedVideo()) {
                tabTitles = new String[]{"简介", "相关视频"};
            } else if (content.getTemplateStyle().isSupportRelatedVideo()) {
                tabTitles = new String[]{"相关视频"};
            } else if (content.getTemplateStyle().isSupportDescription()) {
                tabTitles = new String[]{"简介"};
            } else {
                tabTitles = new String[]{};
            }
        } else {
            tabTitles = new String[]{"简介", "相关视频"};
        }

        // Runs after tabTitles is settled, because the adapter reads it for its count and titles.
        initBottomTab();

        // Only the first segment is handed to the player. Content with no segments gives the
        // player nothing new.
        if (null != content && content.hasSegments()) {
            player.setVodContent(content, (Segment) content.getSegments().get(0), 0);
        }
    }

    /**
     * 判断收藏状态
     */
    private void initContentCollectState() {
        // The item counts as collected when the history DAO returns a record for content_id. A DAO
        // failure is printed and leaves the icon as it was.
        boolean isCollect = false;
        try {
            isCollect = historyDao.getOneUserCollection(content_id) != null;
            setCollectBackg(isCollect);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The collected icon is looked up by name through the current theme; the plain icon is a fixed
     * resource.
     */
    private void setCollectBackg(boolean isCollect) {
        if (isCollect) {
            player.btn_collect.setBackgroundResource(ViewUtils.getThemeImgResId(context, "player_collected_icon"));
        } else {
            player.btn_collect.setBackgroundResource(R.mipmap.player_collect_icon);
        }
    }

    /**
     * 判断点赞状态
     */
    private void initContentZanState() {
        // The item counts as liked when topDao already holds the record made by content.toTop(). A
        // failure is printed and leaves the icon as it was.
        boolean isZaned;
        try {
            isZaned = topDao.exist(content.toTop());
            setTopBackg(isZaned);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTopBackg(boolean isZaned) {
        if (isZaned) {
            player.btn_zan.setBackgroundResource(ViewUtils.getThemeImgResId(context, "player_zaned_icon"));
        } else {
            player.btn_zan.setBackgroundResource(R.mipmap.player_zan_icon);
        }
    }

    @Event(R.id.bottom_info_comments)
    private void lookComment(View view) {
        openCloseComment();
    }

    /**
     * Switches between adding and popping the comment fragment. Nothing happens, and the flag does
     * not change, until content has loaded.
     */
    private void openCloseComment() {
        if (content == null) {
            L.w(TAG, "lookComment content = null");
            return;
        }

        if (isShowComment) {
            closeCommentFragemnt();
        } else {
            openCommentFragemnt();
        }

        isShowComment = !isShowComment;
    }

    /**
     * 打开评论fragment
     */
    private void openCommentFragemnt() {
        // Adds the fragment into player_bottom_container and puts it on the back stack, so the
        // popBackStack in closeCommentFragemnt removes it. commitAllowingStateLoss lets the commit
        // go through even after state is saved, but the change may then be lost on restore.
        try {
            if (content == null)
                return;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.player_bottom_container, HtmlCommentFragment.newInstance(content));
            transaction.addToBackStack(null);
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭评论fragment
     */
    public void closeCommentFragemnt() {
        try {
            // Pops the top back-stack entry, which is the comment fragment when that was the last
            // thing added. The pop itself runs asynchronously.
            getSupportFragmentManager().popBackStack();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until content has loaded. The click is tracked before the share dialog opens.
     */
    private void onShareClick() {
        if (content != null) {
            trackArticleDetailShareClick();
            OpenHandler.openShareDialog(this, content, 0);
        }
    }

    /**
     * Sends only when the content gives an article_id that is neither empty nor "0". onPause, the
     * play timer and both result trackers use the same test; the like click in onZanClick is sent
     * without it.
     */
    private void trackArticleDetailShareClick() {
        Map<String, String> params = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
        if (!TextUtils.isEmpty(params.get("article_id")) && !"0".equals(params.get("article_id"))) {
            params.put("button_name", "转发");
            TJQuickTrackingManager.getInstance().trackClickEvent(
                    "article_details_clk",
                    "article_details_pg",
                    TJTrackingHelper.propertiesForDetailClick(params));
        }
    }

    /**
     * Reads the stored state again instead of trusting the icon, then toggles it. A stored item is
     * deleted; otherwise the content is saved. The toast text matches the action that was taken.
     */
    private void onCollectClick() {
        if (content == null)
            return;
        boolean isCollect = historyDao.getOneUserCollection(content_id) != null;
        String msg = isCollect ? "取消收藏" : "收藏成功";
        if (isCollect) {
            historyDao.deleteCollection(content_id);
            setCollectBackg(false);
        } else {
            // Gives the saved content the same id that getOneUserCollection and deleteCollection
            // are called with.
            content.setContentId(content_id);
            historyDao.saveVedio(false, content);
            setCollectBackg(true);
        }
        showToast(msg);
    }

    private void onCommentClick() {
        if (content == null)
            return;

        openCloseComment();
    }

    /**
     * Tracks the click, then hands the like to TopHandler. Its callback re-reads the stored state
     * to set the icon and tracks "点赞" on success or "点赞失败" otherwise. Any throw along the way is
     * printed and swallowed.
     */
    private void onZanClick() {
        try {
            Map<String, String> params = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
            params.put("button_name", "点赞");
            TJQuickTrackingManager.getInstance().trackClickEvent(
                    "article_details_clk",
                    "article_details_pg",
                    TJTrackingHelper.propertiesForDetailClick(params));

            TopHandler.handleTop(getComPositeDisposable(), content, new CallbackInterface() {
                @Override
                public void onComplete(boolean isTopSuccess) {
                    initContentZanState();
                    trackArticleDetailLikeResult(isTopSuccess ? "点赞" : "点赞失败");
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        TJQuickTrackingManager.getInstance().trackPageBegin("article_details_pg");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page event only for content with a usable article_id. It also closes the play
        // timer, so time spent in the background is not counted; a later onPlayStart opens a new
        // event.
        Map<String, String> params = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
        if (!TextUtils.isEmpty(params.get("article_id")) && !"0".equals(params.get("article_id"))) {
            TJQuickTrackingManager.getInstance().trackPageEnd(this, "article_details_pg", params);
        }
        endVideoPlayTimer();
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered and the player stopped before super.onDestroy.
        unregisterShareResultReceiver();
        if (player != null) {
            player.stop();
        }
        super.onDestroy();
        finish();
    }


    /**
     * No event is opened while content is null or its article_id is empty or "0". If
     * startDurationEvent returns null, properties are skipped and the id stays null, so the next
     * start tries again.
     */
    private void startVideoPlayTimer() {
        if (tjPlayTimerId != null) {
            return;
        }
        Map<String, String> params = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
        if (!TextUtils.isEmpty(params.get("article_id")) && !"0".equals(params.get("article_id"))) {
            tjPlayTimerId = TJQuickTrackingManager.getInstance().startDurationEvent("manuscript_play");
            if (tjPlayTimerId != null) {
                TJQuickTrackingManager.getInstance().setDurationProperties(tjPlayTimerId, params);
            }
        }
    }

    /**
     * Clearing the id lets the next play start open a new event.
     */
    private void endVideoPlayTimer() {
        if (tjPlayTimerId == null) {
            return;
        }

        TJQuickTrackingManager.getInstance().endDurationEvent(tjPlayTimerId);
        tjPlayTimerId = null;
    }

    /**
     * Reports the outcome that the TopHandler callback passes in, under the same article_id test.
     */
    private void trackArticleDetailLikeResult(String resultName) {
        if (content == null) {
            return;
        }

        Map<String, String> params = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
        if (!TextUtils.isEmpty(params.get("article_id")) && !"0".equals(params.get("article_id"))) {
            params.put("button_name", "点赞");
            params.put("button_status", resultName);
            TJQuickTrackingManager.getInstance().trackCustomEvent(
                    "article_details_result",
                    "article_details_pg",
                    TJTrackingHelper.propertiesForDetailClick(params));
        }
    }

    /**
     * Driven by the share broadcast. The channel is added only when it is not empty. Example: a
     * successful share with an empty channel sends button_status "转发" and no share_channel_name.
     */
    private void trackArticleDetailShareResult(boolean success, String channel) {
        if (content == null) {
            return;
        }

        Map<String, String> params = TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
        if (!TextUtils.isEmpty(params.get("article_id")) && !"0".equals(params.get("article_id"))) {
            params.put("button_name", "转发");
            params.put("button_status", success ? "转发" : "转发失败");
            if (!TextUtils.isEmpty(channel)) {
                params.put("share_channel_name", channel);
            }
            TJQuickTrackingManager.getInstance().trackCustomEvent(
                    "article_details_result",
                    "article_details_pg",
                    TJTrackingHelper.propertiesForDetailClick(params));
        }
    }

    /**
     * Listens for the two share result actions and passes each result to
     * trackArticleDetailShareResult.
     */
    private void registerShareResultReceiver() {
        if (shareResultReceiver != null) {
            return;
        }

        // 注册分享结果接收广播
        shareResultFilter = new IntentFilter();
        shareResultFilter.addAction("com.torvevo.jingjiang.action.SHARA_SUCCESS");
        shareResultFilter.addAction("com.torvevo.jingjiang.action.SHARA_FAILED");
        shareResultReceiver = new TJShareResultReceiver(new TJShareResultReceiver.Callback() {
            @Override
            public void onShareResult(boolean success, String channel) {
                trackArticleDetailShareResult(success, channel);
            }
        });
        registerReceiver(shareResultReceiver, shareResultFilter);
    }

    /**
     * Exceptions from unregisterReceiver are ignored. The field is cleared so that a repeat call
     * does nothing.
     */
    private void unregisterShareResultReceiver() {
        if (shareResultReceiver != null) {
            try {
                unregisterReceiver(shareResultReceiver);
            } catch (Exception e) {
            }
            shareResultReceiver = null;
        }
    }

    /**
     * An inner class rather than a static one, because setChecked reads the activity's resources
     * and context. Its fields are filled by xUtils injection from a tab view.
     */
    public class TabViewHolder {
        @ViewInject(R.id.tab_title)
        public TextView tabTitle;

        @ViewInject(R.id.right_line)
        public View divider_line;

        public void setChecked(boolean isChecked, int position) {
            if (isChecked) {
                tabTitle.setTextColor(getResources().getColor(ViewUtils.getThemeColor(context).resourceId));
            } else {
                tabTitle.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
            }
        }
    }

    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Inflates a new tablayout_item with no parent and sets its title from tabTitles, so it
         * must run after setContent has filled that array.
         */
        public View getTabView(int position) {
            View tab = (View) getLayoutInflater().inflate(R.layout.tablayout_item, null);
            TabViewHolder holder = new TabViewHolder();
            x.view().inject(holder, tab);
            holder.tabTitle.setText(tabTitles[position]);
            return tab;
        }

        @Override
        public Fragment getItem(int position) {
            // With two titles, position 0 is the description page and 1 the related-videos page.
            // With one title, the page kind follows that title. A page gets content only if
            // content has loaded when the page is created.
            if (tabTitles.length == 2) {
                if (position == 0) {
                    VideoInfoFragment fragment = new VideoInfoFragment();
                    if (content != null) {
                        // The description page receives only the content's summary.
                        fragment.setContent_info(content.getSummary());
                    }
                    return fragment;
                } else {
                    VideoRelativeFragment fragment = new VideoRelativeFragment();
                    if (content != null) {
                        fragment.setContent(content);
                    }
                    return fragment;
                }
            } else {
                if (tabTitles[0].equals("相关视频")) {
                    VideoRelativeFragment fragment = new VideoRelativeFragment();
                    if (content != null) {
                        fragment.setContent(content);
                    }
                    return fragment;
                } else {
                    VideoInfoFragment fragment = new VideoInfoFragment();
                    if (content != null) {
                        fragment.setContent_info(content.getSummary());
                    }
                    return fragment;
                }
            }

        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }
}
