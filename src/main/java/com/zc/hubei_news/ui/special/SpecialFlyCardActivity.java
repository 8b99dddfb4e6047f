/*
 * Shows one special topic as a deck of swipeable content cards, with a blurred background image
 * and a horizontal row of column tabs. initEventAndData reads the intent extras and calls
 * initView, which wires the views and calls getData. getData fetches the special, builds the tabs
 * and selects the first column; getContentData then loads that column's contents, and show hands
 * them to the card adapter. The card listener keeps curIndex on the top card, and the share,
 * comment and audio buttons act on the content at that index. onResume and onPause send page-begin
 * and page-end tracking events, and the share dialog reports click and result events.
 */
package com.zc.hubei_news.ui.special;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.StringUtil;
import com.waynetoo.swipecardsview.SwipeCardsView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.hepler.AudioPlayerHelper;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.tracking.TJQuickTrackingManager;
import com.zc.hubei_news.tracking.TJTrackingHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.special.addapter.FlyCardAdapter;
import com.zc.hubei_news.ui.special.addapter.FlyCardTitleAdapter;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.blurry.Blurry;

/**
 * State here is shared between network callbacks and click handlers: mShowCategoryContents holds
 * the selected column's cards, curIndex is the card on top, and mCurColumnId is the selected
 * column.
 */
public class SpecialFlyCardActivity extends JBaseActivity implements View.OnClickListener {
    /**
     * Both this field and mSwipeCardsView are found by R.id.swipCardsView, so they point to the
     * same view; this one drives the cards and the other one toggles visibility.
     */
    private SwipeCardsView swipeCardsView;

    /**
     * Card adapter, created by show() on the first non-empty content list and reused after that.
     */
    private FlyCardAdapter adapter;
    /**
     * Parsed from the getData response and null until it arrives; page-end tracking passes it on
     * as it is.
     */
    private Special special;
    private List<Column> columns;
    /**
     * Id of the selected column tab; getContentData copies it so that a response for a column that
     * is no longer selected can be dropped.
     */
    private int mCurColumnId;
    private int specialId;
    private int specialType;
    /**
     * From the "content_id" extra, default 0; used as the request parameter when no channel id was
     * given, and in page tracking.
     */
    private int contentId;
    /**
     * Contents of the selected column; replaced on each getContentData response and indexed by
     * curIndex and by card positions.
     */
    private List<Content> mShowCategoryContents;
    private Context context;
    private ImageView image;
    private RecyclerView rcyFlyCard;
    private SwipeCardsView mSwipeCardsView;
    private String specialChannelId;
    private JImageView ivEmpty;
    private RelativeLayout rlFlyCardShare, rlFlyCardComment, rlFlyCardAudio, rlFlyCardQuit;
    private JTextView tvSpecialName;
    /**
     * Index of the card on top, set by onShow and reset to 0 when a column tab is tapped.
     */
    private int curIndex;
    /**
     * Fed to the card adapter by swipeToPre and doRetry.
     */
    private List<Content> mList = new ArrayList<>();

    /**
     * Supplies currentPage and pageSize for getContentData.
     */
    private Page page = new Page();

    private DialogShare dialogShare;
    /**
     * Content chosen for the share that is in progress; the share callbacks report against it
     * because they arrive after the dialog has closed.
     */
    private Content mPendingShareContent;
    /**
     * Set in onResume so that onPause sends a page-end event only after a page-begin was sent.
     */
    private boolean hasTrackedPageBegin;
    private JImageView flyCardAudio,flyCardShare,flyCardComment,flyCardQuit;
    /**
     * Glide target for the background blur; kept so the previous load can be cleared before a new
     * one starts, which stops a slow earlier image from replacing the current card's background.
     */
    private SimpleTarget<Bitmap> mBgTarget;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Flag is set before tracking starts, so any later pause is paired with this begin.
        hasTrackedPageBegin = true;
        TJQuickTrackingManager.getInstance().trackPageBegin("article_details_pg");
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!hasTrackedPageBegin) {
            return;
        }
        Map<String, String> properties = buildTrackingProperties();
        // No page-end is sent when the special-derived article_id is empty or the string "0".
        if (TextUtils.isEmpty(properties.get("article_id")) || "0".equals(properties.get("article_id"))) {
            return;
        }
        TJQuickTrackingManager.getInstance()
                .trackPageEnd(this, "article_details_pg", properties);
    }

    private Map<String, String> buildTrackingProperties() {
        // Built from special, which may still be null if the request has not returned, together
        // with contentId from the intent.
        return TJTrackingHelper.propertiesFromSpecial(special, contentId, "article_details_pg");
    }

    private Map<String, String> buildContentTrackingProperties(Content content) {
        return TJTrackingHelper.propertiesFromContent(content, "article_details_pg", null);
    }

    /**
     * Reports a share-button click for the given card; the button_name label is added before the
     * properties pass through propertiesForDetailClick.
     */
    private void trackArticleDetailShareClick(Content content) {
        Map<String, String> properties = buildContentTrackingProperties(content);
        if (TextUtils.isEmpty(properties.get("article_id")) || "0".equals(properties.get("article_id"))) {
            return;
        }
        properties.put("button_name", "转发");
        TJQuickTrackingManager.getInstance().trackClickEvent(
                "article_details_clk",
                "article_details_pg",
                TJTrackingHelper.propertiesForDetailClick(properties));
    }

    /**
     * Success and failure use the same event name and button label; button_status holds the
     * outcome, and share_channel_name is added only when the dialog reported a non-empty channel.
     */
    private void trackArticleDetailShareResult(Content content, boolean success, String channelName) {
        Map<String, String> properties = buildContentTrackingProperties(content);
        if (TextUtils.isEmpty(properties.get("article_id")) || "0".equals(properties.get("article_id"))) {
            return;
        }
        properties.put("button_name", "转发");
        properties.put("button_status", success ? "转发"
                : "转发失败");
        if (!TextUtils.isEmpty(channelName)) {
            properties.put("share_channel_name", channelName);
        }
        TJQuickTrackingManager.getInstance().trackCustomEvent(
                "article_details_result",
                "article_details_pg",
                TJTrackingHelper.propertiesForDetailClick(properties));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the share dialog's SSO handler; dialogShare stays null until the
        // share button is first pressed, and then nothing is forwarded.
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    @Override
    protected void initEventAndData() {
        // Integer extras default to 0; channelId may be null, and getData uses that to choose
        // which request to send.
        this.specialId = getIntent().getIntExtra("specialId", 0);
        this.specialType = getIntent().getIntExtra("specialType", 0);
        this.specialChannelId = getIntent().getStringExtra("channelId");
        this.contentId = getIntent().getIntExtra("content_id", 0);
        initView();
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this).statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.tjbase_transparent)).init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_special_fly_card;
    }

    /**
     * Slides the top card out upward.
     */
    public void doTOPOut() {
        swipeCardsView.slideCardOut(SwipeCardsView.SlideType.TOP);
    }


    /**
     * Slides the top card out with SlideType.BOTTOM.
     */
    public void doRightOut() {
        swipeCardsView.slideCardOut(SwipeCardsView.SlideType.BOTTOM);
    }

    /**
     * Reloads the adapter from mList and redraws from curIndex - 1 so the previous card is on top
     * again; at index 0 the data is still set, but no redraw happens.
     */
    public void swipeToPre() {
        if (mList != null) {
            adapter.setData(mList);
            if (curIndex > 0) {
                swipeCardsView.notifyDatasetChanged(curIndex - 1);
            }
        }
    }

    /**
     * Reloads the adapter from mList and restarts the deck at the first card.
     */
    public void doRetry() {
        if (mList != null) {
            adapter.setData(mList);
            swipeCardsView.notifyDatasetChanged(0);
        }
    }

    /**
     * Binds the views, registers this activity as the click listener for the four action buttons,
     * configures the deck, starts the special request and installs the card listener.
     */
    public void initView() {
        image = (ImageView) findViewById(R.id.image);
        ivEmpty = findViewById(R.id.iv_empty);
        tvSpecialName = findViewById(R.id.tv_special_name);
        rcyFlyCard = findViewById(R.id.rcy_fly_card);
        mSwipeCardsView = findViewById(R.id.swipCardsView);
        rlFlyCardShare = findViewById(R.id.rl_fly_card_share);
        rlFlyCardShare.setOnClickListener(this);
        rlFlyCardComment = findViewById(R.id.rl_fly_card_comment);
        rlFlyCardComment.setOnClickListener(this);
        rlFlyCardAudio = findViewById(R.id.rl_fly_card_audio);
        rlFlyCardAudio.setOnClickListener(this);
        rlFlyCardQuit = findViewById(R.id.rl_fly_card_quit);
        rlFlyCardQuit.setOnClickListener(this);
        context = this;
        swipeCardsView =  findViewById(R.id.swipCardsView);
        // The last card stays in the deck after it is swiped, and swiping is enabled.
        swipeCardsView.retainLastCard(true);
        swipeCardsView.enableSwipe(true);

        getData();
        swipeCardsView.setCardsSlideListener(new SwipeCardsView.CardsSlideListener() {
            @Override
            public void onShow(int index) {
                // Each newly shown card updates curIndex and swaps the background to a blur
                // (radius 8) of that card's image.
                curIndex = index;
                if (mShowCategoryContents != null) {
                    String url = mShowCategoryContents.get(curIndex).getImgUrl();
                    // Clears the pending or finished load for the previous card, so only the
                    // latest card's bitmap reaches the background.
                    if (mBgTarget != null) {
                        GlideApp.with(context).clear(mBgTarget);
                    }
                    mBgTarget = GlideApp.with(context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            Blurry.with(context).radius(8).from(resource).into(image);
                        }
                    });
                    // Applies GrayUitls to the background view each time a card is shown.
                    GrayUitls.setGray(image);

                }

            }

            @Override
            public void onCardVanish(int index, SwipeCardsView.SlideType type) {
                // Neither slide direction triggers any action when a card leaves.
                switch (type) {
                    case TOP:

                        break;
                    case BOTTOM:
                        break;
                }

            }

            @Override
            public void onItemClick(View v, int position) {
                // A tap on a card opens the content at that card's position in the current list.
                if (mShowCategoryContents != null) {
                    OpenHandler.openContent(context, mShowCategoryContents.get(position));
                }
            }
        });
    }

    /**
     * Loads the special in one of two ways. With no channel id it calls getSpecialContentById with
     * contentId; otherwise it calls getSpecialDetailById with specialId and channelId. Both
     * responses are parsed by the same JsonParser method and handled the same way.
     */
    public void getData() {
        try {

            if (StringUtil.isEmpty(specialChannelId)) {
                getComPositeDisposable().add(Observable
                        .create((ObservableOnSubscribe<Map>) emitter -> {
                            User user = User.getInstance();

                            Map params = new HashMap();
                            params.put("contentId", this.contentId);

                            // The special request always asks for a page size of 20.
                            params.put("pageSize", 20);

                            if (user != null && user.isLogined()) {
                                params.put("memberId", user.getUserId());
                            }

                            emitter.onNext(params);
                            emitter.onComplete();
                        })
                        .flatMap(s -> BaseModel.instance().getSpecialContentById(s))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {

                                // When parsing yields null, nothing on screen changes.
                                special = JsonParser.getSpecialContentById(s);
                                if (special != null) {
                                    tvSpecialName.setText(special.getTitle());
                                    columns = special.getColumns();

                                    // With null or empty columns the title is still set, but no
                                    // tabs are built and no contents are requested.
                                    if (columns != null && columns.size() > 0) {
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                                        rcyFlyCard.setLayoutManager(layoutManager);
                                        // This local FlyCardTitleAdapter shadows the card adapter
                                        // field, so adapter inside the tab listener below means
                                        // the tab adapter.
                                        FlyCardTitleAdapter adapter = new FlyCardTitleAdapter(context, columns);
                                        rcyFlyCard.setAdapter(adapter);
                                        adapter.setOnItemClickListener(new FlyCardTitleAdapter.OnItemClickListener() {
                                            @Override
                                            public void onClick(View view, int position) {
                                                // A tab tap stores its column id and marks only that
                                                // tab as chosen, then redraws the tabs, requests
                                                // that column's contents and puts curIndex back to
                                                // 0.
                                                mCurColumnId = columns.get(position).getId();
                                                for (int i = 0; i < columns.size(); i++) {
                                                    columns.get(i).setChosen(i == position);
                                                }
                                                adapter.notifyDataSetChanged();
                                                getContentData();
                                                curIndex = 0;

                                            }
                                        });
                                        // The first column is preselected and its contents are
                                        // loaded at once, so the deck fills without a tap.
                                        Column column = columns.get(0);
                                        mCurColumnId = column.getId();
                                        column.setChosen(true);
                                        adapter.notifyDataSetChanged();
                                        getContentData();

                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Errors go only to the base subscriber; the tabs and deck keep
                                // their previous state.
                                super.onError(t);
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
            } else {
                getComPositeDisposable().add(Observable
                        .create((ObservableOnSubscribe<Map>) emitter -> {
                            User user = User.getInstance();

                            Map params = new HashMap();
                            // Second branch: the special is looked up by specialId plus channelId
                            // instead of contentId.
                            params.put("specialId", this.specialId);
                            params.put("channelId", this.specialChannelId);
                            params.put("pageSize", 20);

                            if (user != null && user.isLogined()) {
                                params.put("memberId", user.getUserId());
                            }

                            emitter.onNext(params);
                            emitter.onComplete();
                        })
                        .flatMap(s -> BaseModel.instance().getSpecialDetailById(s))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {

                                special = JsonParser.getSpecialContentById(s);
                                if (special != null) {
                                    tvSpecialName.setText(special.getTitle());
                                    columns = special.getColumns();

                                    if (columns != null && columns.size() > 0) {
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                                        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
                                        rcyFlyCard.setLayoutManager(layoutManager);
                                        FlyCardTitleAdapter adapter = new FlyCardTitleAdapter(context, columns);
                                        rcyFlyCard.setAdapter(adapter);
                                        adapter.setOnItemClickListener(new FlyCardTitleAdapter.OnItemClickListener() {
                                            @Override
                                            public void onClick(View view, int position) {
                                                mCurColumnId = columns.get(position).getId();
                                                for (int i = 0; i < columns.size(); i++) {
                                                    columns.get(i).setChosen(i == position);
                                                }
                                                adapter.notifyDataSetChanged();
                                                getContentData();
                                                curIndex = 0;

                                            }
                                        });
                                        Column column = columns.get(0);
                                        mCurColumnId = column.getId();
                                        column.setChosen(true);
                                        adapter.notifyDataSetChanged();
                                        getContentData();

                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Same error handling as the first branch.
                                super.onError(t);
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
            }
        } catch (Exception e) {

        }


    }

    /**
     * Requests the contents of the selected column and shows them as cards, or shows the empty
     * image when there are none.
     */
    private void getContentData() {
        // Copied before the request so that the response can be checked against the tab selected
        // at that point.
        final int columnId = mCurColumnId;
        try {
            getComPositeDisposable().add(Observable
                    .create((ObservableOnSubscribe<Map>) emitter -> {
                        User.getInstance();

                        Map params = new HashMap();
                        // The column id is sent as contentClassifyId, with paging taken from page.
                        params.put("contentClassifyId", columnId);
                        params.put("currentPage", page.getPageNo());
                        params.put("pageSize", page.getPageSize());

                        emitter.onNext(params);
                        emitter.onComplete();
                    })
                    .flatMap(s -> BaseModel.instance().listSpecialContentsByContentClassifyId(s))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            // Drops responses for columns that are no longer selected. For
                            // example, if tab id 5 is tapped, then tab id 7, and the answer for 5
                            // arrives last, mCurColumnId is 7, so the answer for 5 is ignored.
                            if (columnId != mCurColumnId) {
                                return;
                            }
                            // specialId is passed to the parser together with the response.
                            mShowCategoryContents = JsonParser.listSpecialContentsByContentClassifyId(s, specialId);
                            // A non-empty list hides the empty image and shows the deck; a null or
                            // empty list does the reverse and leaves the old card data in the
                            // adapter.
                            if (mShowCategoryContents != null && mShowCategoryContents.size() > 0) {
                                ivEmpty.setVisibility(View.GONE);
                                mSwipeCardsView.setVisibility(View.VISIBLE);
                                show(mShowCategoryContents);

                            } else {
                                ivEmpty.setVisibility(View.VISIBLE);
                                mSwipeCardsView.setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void onError(Throwable t) {
                            // Errors are left to the base subscriber; the deck and the empty image
                            // keep their state.
                            super.onError(t);
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        }catch (Exception e){

        }


    }

    /**
     * The first call creates the adapter and loads the first card's background itself. Later calls
     * swap the list into the same adapter, set it on the view again, and redraw from index 0, so a
     * column change always starts at the first card.
     */
    private void show(List<Content> list) {
        if (adapter == null) {
            adapter = new FlyCardAdapter(list, context);
            swipeCardsView.setAdapter(adapter);
            // Stored in mBgTarget so that the first onShow can clear this load before starting its
            // own.
            mBgTarget = GlideApp.with(context).asBitmap().load(list.get(0).getImgUrl()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    Blurry.with(context).radius(8).from(resource).into(image);
                }
            });
        } else {
            adapter.setData(list);
            swipeCardsView.setAdapter(adapter);
            swipeCardsView.notifyDatasetChanged(0);

        }


    }

    @Override
    public void onClick(View view) {
        // Dispatches the four action buttons; share, comment and audio all act on
        // mShowCategoryContents at curIndex and return early when the list is null or empty.
        switch (view.getId()) {
            case R.id.rl_fly_card_share:
                if (mShowCategoryContents == null || mShowCategoryContents.isEmpty()) {
                    return;
                }
                Content content = mShowCategoryContents.get(curIndex);
                if (content == null) {
                    return;
                }
                // Recorded before the click is tracked and before the dialog exists, so the share
                // callbacks always see the card that opened the dialog.
                mPendingShareContent = content;
                trackArticleDetailShareClick(content);
                // The dialog is built once, offering QQ, WeChat, WeChat Moments and Sina. Its
                // callbacks read mPendingShareContent and the dialog's last channel name when they
                // fire, not when they are created.
                if (dialogShare == null) {
                    List<ShareEnum> shareEnums = new ArrayList<>();
                    shareEnums.add(ShareEnum.QQ);
                    shareEnums.add(ShareEnum.WECHAT);
                    shareEnums.add(ShareEnum.WECHAT_CIRCLE);
                    shareEnums.add(ShareEnum.SINA);
                    dialogShare = new DialogShare(this, shareEnums, new ShareUtilCallBack() {
                        @Override
                        public void shareFailed() {
                            if (mPendingShareContent == null) {
                                return;
                            }
                            trackArticleDetailShareResult(mPendingShareContent, false,
                                    dialogShare.getLastShareChannelName());
                        }

                        @Override
                        public void shareSuccess() {
                            if (mPendingShareContent == null) {
                                return;
                            }
                            trackArticleDetailShareResult(mPendingShareContent, true,
                                    dialogShare.getLastShareChannelName());
                        }

                        @Override
                        public void shareCancel() {
                        }
                    });
                } else {
                    mPendingShareContent = content;
                }
                // The dialog is filled with the current card's share title, subtitle, image and
                // URL.
                dialogShare.showDialog(
                        content.getShareTitle(),
                        content.getShareSubTitle(),
                        content.getShareImg(),
                        content.getShareUrl());
                break;
            case R.id.rl_fly_card_comment:
                if (mShowCategoryContents == null || mShowCategoryContents.isEmpty()) {
                    return;
                }
                // Opens the comment composer only when the card allows comments; otherwise a toast
                // is shown.
                if (mShowCategoryContents.get(curIndex).isAllowComment()) {
                    OpenHandler.openCommentPublish(context, mShowCategoryContents.get(curIndex), false);
                } else {
                    ToastUtils.showToast("该内容不允许评论");
                }

                break;
            case R.id.rl_fly_card_audio:
                if (mShowCategoryContents == null || mShowCategoryContents.isEmpty()) {
                    return;
                }
                int realId = mShowCategoryContents.get(curIndex).getRealId();
                // Audio info is requested only for a positive realId, through the activity's
                // composite disposable so it is held with the other requests.
                if (realId > 0) {
                    AudioPlayerHelper.getAudioInform(getComPositeDisposable(), context, realId, true);
                }

                break;
            case R.id.rl_fly_card_quit:
                // The quit button closes the activity.
                finish();
                break;
        }
    }
}
