/*
 * Shows one discussion topic: a header with its image, title, HTML intro and participant count, a
 * paged comment list, and a bottom bar for comment, like, collect and share. Each resume uses the
 * topic id, content id and from-flag read from the intent to fetch the topic as a Content. After
 * that it rebuilds the list views and loads the first comment page. Comment requests need that
 * Content, so they start only after a fetch succeeds, and the refresh, load-more and retry
 * listeners are installed at that same point. Comment pages collect in one list that the adapter
 * reads directly, and the Page object decides whether a response replaces the list or extends it.
 */
package com.zc.hubei_news.ui.topic;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ObjectUtils;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Top;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CollectCallback;
import com.zc.hubei_news.ui.comment.TopicCommentEditTextActivity;
import com.zc.hubei_news.ui.handler.CollectHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.news.HeaderAndFooterWrapper;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.view.view.ShineButton;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 话题页
 */
public class TopicActivity extends BaseActivityByDust {
    public static final String TAG = TopicActivity.class.getSimpleName();

    /**
     * 话题ID
     */
    public static final String EXTRA_ID = "id";
    /**
     * 话题中的内容ID
     */
    public static final String EXTRA_CID = "cId";

    /**
     * Read into fromFlag; when the extra is absent the value is 0.
     */
    public static final String INTENT_KEY_FROM_FLAG = "from_flag";

    @ViewInject(R.id.iv_topic_image)
    private JImageView mIvTopicImage;
    /**
     * Inflated header holding the title and intro; it is added to each new wrapper the first time
     * a comment page arrives.
     */
    private View headerView;
    private TopicMiddleViewHolder holder;

    @ViewInject(R.id.tv_num_of_people)
    private JTextView mTvNumOfPeople;
    /**
     * mTopicId is used for the comment and like requests, while mCId is sent as the content id
     * when the topic is fetched.
     */
    private int mTopicId;
    private int mCId;

    //当前内容
    private Content content;
    @ViewInject(R.id.smartRefreshView)
    private SmartRefreshView mSmartRefreshView;
    /**
     * Puts headerView above the comment rows; this wrapper, not the plain adapter, is what the
     * list finally shows.
     */
    private HeaderAndFooterWrapper<Object> headerAndFooterWrapper;

    //from_flag：用来区分是正常评论（0）还是投票专题评论（1），默认为0
    private int fromFlag;

    //评论内容
    @ViewInject(R.id.ll_comment_publish)
    LinearLayout llComment;
    //评论的图标背景
    @ViewInject(R.id.re_comment)
    RelativeLayout reComment;
    //评论数量
    @ViewInject(R.id.comment_number)
    private TextView commentNumber;
    @ViewInject(R.id.iv_video_comment_num)
    private ImageView ivVideoCommentNum;

    /**
     * Set in initThemeColor; stays 0 when every field of the theme is null.
     */
    private int tColor;

    @ViewInject(R.id.btn_collect)
    ShineButton btnCollect;

    @ViewInject(R.id.video_praise_btn)
    private ImageView mVideoPraiseBtn;
    @ViewInject(R.id.re_praise)
    private RelativeLayout rePraise;
    @ViewInject(R.id.video_praise_number)
    private TextView video_praise_number;

    @ViewInject(R.id.re_share)
    RelativeLayout reShare;

    @Override
    protected int getLayout() {
        return R.layout.activity_topic;
    }


    @Override
    protected void initEventAndData() {
        initThemeColor();
        init();
    }

    /**
     * Uses the theme's color string when there is one, else the main_color resource; a string
     * Color.parseColor cannot read throws IllegalArgumentException out of this method.
     */
    private void initThemeColor() {
        AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
        if (!ObjectUtils.allFieldIsNULL(appTheme)) {
            String themeColor = appTheme.getBasicStyle().getThemeColor();
            tColor = TextUtils.isEmpty(themeColor) ? getContext().getResources().getColor(R.color.main_color) : Color.parseColor(themeColor);
        }
    }

    /**
     * Missing extras fall back to 0, and a topic id of 0 makes getContent skip the request.
     */
    private void initContent(Intent intent){
        mTopicId = intent.getIntExtra(EXTRA_ID, 0);
        mCId = intent.getIntExtra(EXTRA_CID, 0);
        fromFlag = intent.getIntExtra(INTENT_KEY_FROM_FLAG, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the ids change here; the new topic is loaded by getContent in the onResume that
        // follows.
        initContent(intent);
    }

    private void init() {
        context = this;

        LinearLayoutManager manager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // The ids must be in place before the first onResume, which uses them to fetch the topic.
        initContent(getIntent());
    }

    private void getContent() {
        try {
            // Without a valid topic id nothing is requested and the page stays empty.
            if (mTopicId <= 0) {
                return;
            }
            final User user = User.getInstance();
            // The parameter map is emitted once and flat-mapped into the topic request; memberId
            // is added only for a logged-in user.
            getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Map<String, Object>>() {
                @Override
                public void subscribe(ObservableEmitter<Map<String, Object>> emitter) throws Exception {
                    Map<String, Object> params = new HashMap<String, Object>();
                    params.put("contentId", mCId);
                    if (user != null && user.isLogined()) {
                        params.put("memberId", user.getUserId());
                    }
                    params.put("fromFlag", fromFlag);
                    params.put("deviceId", DeviceUtils.getAndroidID());
                    params.put("site", "app");
                    params.put("cId", mCId);
                    params.put("deviceType", DeviceUtils.getBrand());
                    params.put("sourceType", 2);
                    emitter.onNext(params);
                    emitter.onComplete();
                }
            }).flatMap(map -> BaseModel.instance().getTopicContentById(map))
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>() {
                        @Override
                        public void onNext(String s) {
                            // A null parse result leaves the previous content and views untouched.
                            content = JsonParser.getTopicDetailById(s);
                            if (content != null) {
                                // The server copy is overwritten with local values: contentId from
                                // mCId and both flags from the intent's from-flag.
                                content.setContentId(mCId);
                                content.setFromFlag(fromFlag);
                                content.setIsSpecialContent(fromFlag);//0->普通，1->投票

                                //默认允许评论
                                content.setIsAllowComment(true);

                                // setComment inside this call reads isAllowComment, so the flag is
                                // set first; the collect and like states also read content, so
                                // they come after it.
                                setContent();
                                initContentCollectState();
                                initContentZanState();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                    }));
        } catch (Throwable e) {
            // Only exceptions raised while the chain is assembled land here; failures inside the
            // stream go to onError.
            e.printStackTrace();
        }

    }

    /**
     * 初始化点赞状态，likeType为空时使用"09"
     */
    private void initContentZanState() {
        Top top = new Top();
        // The like record is keyed by the topic id, not by mCId.
        top.setContentId(mTopicId);
        top.setContentType(content.getContentType());
        top.setLikeType(StringUtil.isEmpty(content.getLikeType()) ? "09" : content.getLikeType());
        TopHandler.easyTop(getComPositeDisposable(), context, top, mVideoPraiseBtn, video_praise_number, null);
        // A likesSupport of 0 hides the whole like area.
        if(content.getLikesSupport() == 0){
            rePraise.setVisibility(View.GONE);
        }else{
            rePraise.setVisibility(View.VISIBLE);
        }
        if(content.getTopCount() != 0){
            // A non-zero like count is drawn in the color_D30100 resource.
            video_praise_number.setTextColor(getResources().getColor(R.color.color_D30100));
        }
    }

    /**
     * 设置内容数据
     */
    private void setContent() {
        // The comments are read again from the first page each time the topic comes back.
        page.setFirstPage();
        // Installs listeners, adapters and header again and sends the first comment request.
        initView();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Page size 10; the page is advanced by load-more and reset by refresh, retry and each topic
     * reload.
     */
    private Page page = new Page(10);

    private TopicCommentAdapter adapter;
    private void initView() {

        // By the time initView runs, content has been set, so the bottom bar can read it.
        setComment();
        btnCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCollect();
            }
        });

        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page.setFirstPage();
                // The refresh indicator is told to finish after 500 ms, whether or not the request
                // has returned.
                refreshlayout.finishRefresh(500);
                requestCommentData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, so the response counts as a later page
                // and is appended.
                page.nextPage();

                refreshlayout.finishLoadMore(500);
                requestCommentData();
            }
        });
        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                mSmartRefreshView.showLoading();
                page.setFirstPage();
                requestCommentData();
            }
        });




        // The adapter keeps this very list, so the changes requestCommentData makes to
        // mTotalCommentList are what it shows.
        adapter = new TopicCommentAdapter(context,mTotalCommentList);
        mSmartRefreshView.setLayoutManager(new LinearLayoutManager(context));
        mSmartRefreshView.setAdapter(adapter);
        headerView = LayoutInflater.from(context).inflate(R.layout.layout_topic_middle, null);
        headerAndFooterWrapper = new HeaderAndFooterWrapper<Object>(adapter, context);
        // This second setAdapter replaces the plain adapter with the header wrapper.
        mSmartRefreshView.setAdapter(headerAndFooterWrapper);
        // Binds the header views; it is filled again on every comment response.
        holder = new TopicMiddleViewHolder(headerView);
        requestCommentData();
    }

    /**
     * mCurrentCommentList holds only the latest page; mTotalCommentList holds every page shown so
     * far and is shared with the adapter.
     */
    List<TopicCommentData.DataBean.CommentListBean> mCurrentCommentList = new ArrayList<>();
    List<TopicCommentData.DataBean.CommentListBean> mTotalCommentList = new ArrayList<>();

    /**
     * 请求评论数据
     */
    private void requestCommentData() {
        Map<String,Object> params = new HashMap<>();

        params.put("pageNo",page.getPageNo());
        // Captured at request time, so a refresh or load-more started before this response arrives
        // does not change whether the response replaces or extends the list.
        final boolean requestedFirstPage = page.isFirstPage();
        params.put("pageSize",page.getPageSize());
        params.put("parentId","");
        params.put("contentId",mTopicId);
        // content must be non-null here; every call comes from initView or from the listeners it
        // installs, both after a successful topic fetch.
        params.put("type",content.getContentType());
        params.put("orderFlag",0);



        User user = User.getInstance();
        if(user != null && user.isLogined()) {
            params.put("memberId", User.getInstance().getUserId());
        }
        getComPositeDisposable().add(BaseModel.instance()
                .getTopicCommentById(params)
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        try{
                            // Malformed JSON throws here and is caught below, leaving the list as
                            // it was.
                            TopicCommentData data = new Gson().fromJson(s,TopicCommentData.class);
                            if(data != null){
                                TopicCommentData.DataBean dataBean = data.getData();
                                if(dataBean != null) {
                                    mCurrentCommentList = dataBean.getCommentList() ;


                                    // Each wrapper built by initView starts without a header, so
                                    // the header is added once per wrapper.
                                    if(headerAndFooterWrapper.getHeadersCount() <= 0){
                                        headerAndFooterWrapper.addHeaderView(headerView);
                                    }
                                    // The header is filled from content on every response, later
                                    // pages included.
                                    holder.setup(content);

                                    if (requestedFirstPage) {
                                        // An empty first page disables load-more (a later
                                        // first page with comments enables it again).
                                        // mTotalCommentList is emptied as well.
                                        if (mCurrentCommentList == null || mCurrentCommentList.size() == 0) {
                                            mSmartRefreshView.setLoadMoreEnabled(false);
                                            mTotalCommentList.clear();
                                        }else{
                                            mSmartRefreshView.setLoadMoreEnabled(true);
                                            mTotalCommentList.clear();
                                            mTotalCommentList.addAll(mCurrentCommentList);
                                        }

                                    } else {
                                        // An empty later page ends paging and keeps the list as it
                                        // was; for example, pages of 10 and 3 give 13 rows, and an
                                        // empty third page leaves 13 and turns off load-more.
                                        if (mCurrentCommentList == null || mCurrentCommentList.size() == 0) {
                                            mSmartRefreshView.setLoadMoreEnabled(false);
                                        }else{
                                            mTotalCommentList.addAll(mCurrentCommentList);
                                        }
                                    }
                                    adapter.notifyDataSetChanged();




                                    // Notifying the wrapper is what redraws the list, since the
                                    // wrapper is the attached adapter.
                                    headerAndFooterWrapper.notifyDataSetChanged();
                                }
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    /**
     * 页面加载完成后显示当前内容是否被收藏
     */
    private void initContentCollectState() {
        // Only an isCollect of 1 counts as collected; any other value shows the button unchecked.
        if (content.getIsCollect() == 1) {
            setCollectBackg(true);
        } else {
            setCollectBackg(false);
        }
    }

    /**
     * 根据当前数据是否是收藏的数据显示不同的背景
     *
     * @param isCollected 是否收藏
     */
    private void setCollectBackg(boolean isCollected) {
        if (isCollected) {
            btnCollect.setChecked(true);
        } else {
            btnCollect.setChecked(false);
        }
    }


    @Event(R.id.base_back_img)
    private void onBackClick(View view){
        finish();
    }

    @Event(R.id.re_share)
    private void onShareClick(View view){
        initShare();
    }

    /**
     * 收藏内容
     */
    public void onCollect() {
        // content loads asynchronously, so a click before the first successful fetch does nothing.
        if (content == null) {
            return;
        }
        CollectHelper.collecteHandler(getComPositeDisposable(), content, fromFlag, new CollectCallback(){

            @Override
            public void onAdd(boolean isSuccess) {
                // The model flag and the button change only on success, so a failed request leaves
                // both as they were.
                if(isSuccess) {
                    content.setIsCollect(1);
                    setCollectBackg(true);
                }
            }

            @Override
            public void oncancel(boolean isSuccess) {
                if(isSuccess) {
                    content.setIsCollect(0);
                    setCollectBackg(false);
                }
            }
        });
    }


    @Event(R.id.re_comment)
    private void onCommentClick(View view) {
        if(content == null){
            return;
        }
        // The editor receives the topic id as the content's id.
        content.setId(mTopicId);
        // When OpenHandler.openUserVoteZan returns false, the editor is not opened.
        if (!OpenHandler.openUserVoteZan(context)) {
            return;
        }
        Intent intent = new Intent(context, TopicCommentEditTextActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("emojo", false);
        // Started without a request code, so no result comes back; a new comment appears because
        // onResume fetches the topic again and reloads the first comment page.
        context.startActivity(intent);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and on every return to this screen, each time reloading the topic
        // and, through initView, the comment list.
        getContent();
    }


    /**
     * 打开当前内容的分享弹窗
     */
    public void initShare() {
        // Does nothing until the topic has loaded.
        if (content != null) {
            OpenHandler.openShareDialog(this, content, 0);

        }
    }

    public void setComment() {


        // getContent sets isAllowComment to true before this runs, so the bar ends up visible.
        llComment.setVisibility(content.isAllowComment() ? View.VISIBLE : View.GONE);

        // A count of 0 shows the placeholder label in color_BBBBBB; otherwise the number is shown
        // in color_D30100, so a count of 12 shows as "12".
        if (content.getCommentCount() == 0) {
            commentNumber.setText("评论");
            commentNumber.setTextColor(getResources().getColor(R.color.color_BBBBBB));
        } else {
            commentNumber.setText("" + content.getCommentCount());
            commentNumber.setTextColor(getResources().getColor(R.color.color_D30100));
        }
    }

    @Override
    protected void initStatusBar() {
        // Transparent status bar with light icons, so the page shows beneath it.
        ImmersionBar.with(this).statusBarColor(R.color.transparent)
                .statusBarDarkFont(false).init();
    }

    @Override
    protected boolean hasStatusBar() {
        return true;
    }



    /**
     * An inner class, so setup can also fill the activity's topic image and participant-count
     * views, which are injected from the activity layout rather than found in the header.
     */
    public class TopicMiddleViewHolder extends RecyclerView.ViewHolder{
        private JTextView mTvTitle;
        private JTextView mVideoDetailIntro;

        public TopicMiddleViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (JTextView) itemView.findViewById(R.id.tvTitle);
            mVideoDetailIntro = (JTextView) itemView.findViewById(R.id.video_detail_intro);
        }

        public void setup(Content content){
            mTvTitle.setText(content.getTitle());
            // The intro is stored as HTML and is rendered into styled text.
            mVideoDetailIntro.setText(Html.fromHtml(content.getText()));
            GlideUtils.loaderImage(context, content.getImgUrl(), mIvTopicImage);
            // For example, 25 participants shows as "25人参与讨论".
            mTvNumOfPeople.setText(content.getParticipantsNumber() + "人参与讨论");
        }
    }


}
