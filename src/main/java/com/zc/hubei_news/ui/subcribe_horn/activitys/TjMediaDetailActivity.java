/*
 * Shows the detail page of one media account whose id arrives in the launching Intent. Views are
 * bound first, then the theme colour, click handlers and an initial detail request are set up. The
 * request parses the header data and, when the stream completes, places a content-list fragment
 * for the same id in the frame layout. Subscribing requires a logged-in user, and a successful
 * toggle triggers a lighter re-fetch that only refreshes the button and counters. LiveEventBus
 * observers react to subscription changes, login success and media share requests, and the video
 * player's lifecycle is driven from the activity's own callbacks.
 */
package com.zc.hubei_news.ui.subcribe_horn.activitys;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import com.google.android.material.tabs.TabLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.tj.basesharelibrary.DialogShare;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.MediaSubMessageEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.customview.CircleImageView;
import com.tj.tjbase.function.handler.CallbackInterfaceMediaSub;
import com.tj.tjbase.function.handler.MediaSubHandler;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.skin.SkinWrapper;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ObjectUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.event.ShareEvent;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaTabBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSelfSubDetailBean;
import com.zc.hubei_news.ui.subcribe_horn.fragments.TjMediaContentListFragment;
import com.zc.hubei_news.ui.subcribe_horn.http.MediaSubJsonParser;
import com.zc.hubei_news.view.NoSlidingViewPager;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 媒体号详情页面
 **/

public class TjMediaDetailActivity extends JBaseActivity implements  View.OnClickListener {
    /**
     * Intent extra keys that callers use to pass the media account id and a position; initView
     * reads both with a default of 0 when absent.
     */
    public static final  String MediaDetail_ID= "id";
    public static final   String MediaDetail_POS= "position";


    private CircleImageView ivMedia_photo;
    private TextView tvSmediaAnthor;
    private TextView media_log_tex;

    private TextView tvSubState;
    private TextView tvSub_count;
    private TextView media_pub_count;
    private FrameLayout mFrameLayout;

    /**
     * Media account id from the Intent; it is sent in both detail requests, passed to the content
     * fragment and compared against incoming subscription events.
     */
    private int id;
    private int position;


    /**
     * Last parsed detail response; it stays null until a request parses successfully, and the
     * share, message-board and subscribe handlers check it before acting.
     */
    private MediaSelfSubDetailBean content;
    private DialogShare dialogShare;

    private ImageView iv_liuyan;

    private TextView tv_info;
    private DialogShare share;
    private TabLayout tablayout;
    private NoSlidingViewPager viewpager;
    private TabPagerAdapter tabPagerAdapter;
    private RelativeLayout rl_top;


    @Override
    protected int getLayout() {
        return R.layout.tjmedia_activity_sub_detail;
    }

    @Override
    protected void initEventAndData() {

        initView();
        //获取动态主题配置
        getAppForceThemeConfig();
        initEvent();
        getSelfContent();//媒体号详情
        eventBus();

    }



    private void getAppForceThemeConfig() {
        // The light colour is applied to the top bar and the subscribe text only when the theme
        // object is not reported as all-null; otherwise the layout's own colours stay and an error
        // is logged.
        if (!ObjectUtils.allFieldIsNULL(AppThemeManager.getInstance().getAppTheme())) {
            int AppThemeLightColor = AppThemeManager.getInstance().getAppThemeLightColor();
            rl_top.setBackgroundColor(AppThemeLightColor);
            tvSubState.setTextColor(AppThemeLightColor);

        } else {
            Log.e("AppTheme ", "顶部主题为空");
        }
    }


    private void initView() {
        // With no extra the id is 0, and the subscription filter below then never matches, because
        // events with subId 0 are rejected before the id comparison.
        id =getIntent().getIntExtra(MediaDetail_ID, 0);
        position =getIntent().getIntExtra(MediaDetail_POS, 0);
        rl_top=findViewById(R.id.rl_top);
        tablayout =findViewById(R.id.base_tablayout);
        viewpager = findViewById(R.id.base_viewpager);
        tvSubState =findViewById(R.id.sub_state);
        tvSmediaAnthor=findViewById(R.id.media_anthor_title);
        tv_info =findViewById(R.id.tv_info);
        tvSub_count=findViewById(R.id.media_sub_count);
        ivMedia_photo=findViewById(R.id.media_photo);
        media_log_tex=findViewById(R.id.media_log_tex);
        media_log_tex.setText(R.string.tjmediasubname);
        media_pub_count=findViewById(R.id.media_pub_count);
        iv_liuyan=findViewById(R.id.iv_liuyan);
        mFrameLayout =findViewById(R.id.frame_layout);
        // Observing with the activity as lifecycle owner ties delivery to this page, so events
        // stop arriving once it is destroyed.
        LiveEventBus.get(MediaSubMessageEvent.REFRESH_MEDIA_SUB_STATE, MediaSubMessageEvent.class).observe(this, new Observer<MediaSubMessageEvent>() {
            @Override
            public void onChanged(MediaSubMessageEvent refreshEvent) {
                if(refreshEvent!=null) {
                    // Events with subId 0 are ignored; an event for this page's id updates the
                    // button from its subState.
                    if (refreshEvent.getSubId() != 0 && refreshEvent.getSubId() == id) {
                        initSubState(refreshEvent.getSubState());
                    }
                }
            }


        });

        // The message icon opens the publish screen without extras; whether the icon shows at all
        // is decided by initReporterFreChannel after data loads.
        iv_liuyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, PublishBaoLiaoActivity.class);
                startActivity(intent);
            }
        });

    }


    private void initEvent() {
        tvSubState.setOnClickListener(this);
        findViewById(R.id.media_share).setOnClickListener(this);
        findViewById(R.id.media_back).setOnClickListener(this);
        findViewById(R.id.floatbtn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.media_back) {
            finish();
        } else if (v.getId() == R.id.sub_state) {
            subClick();
        } else if (v.getId() == R.id.media_share) {
            if (content != null) {
                showShareDialog();
            }

        } else if (v.getId() == R.id.floatbtn) {
            if (content != null) {
                TJMediaSubProviderImplWrap.getInstance().launchMediaMessageBoardActivity(mContext,
                        content.getId(),
                        content.getName(),
                        content.getLconImagePath()

                );
            }
        }

    }

    /**
     * 自频道详情
     *
     */
    private void getSelfContent() {

        // The parameter map is built inside Observable.create, so the login state is read when the
        // chain is subscribed; userId is only sent for a logged-in user, which lets the response
        // carry that user's subscription status, and a fixed nodeCode is added only in this
        // request.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String,Object>>)emitter->{

            User user = User.getInstance();

            Map<String,Object> param=new HashMap<>();

            param.put("id",id);

            if(user!=null && user.isLogined()) {
                param.put("userId",user.getUserId());
            }

            param.put("nodeCode","ecdc5307-888e-4322-8817-f04bd81a7e82");
            emitter.onNext(param);

            emitter.onComplete();

        }).flatMap(param-> BaseModel.instance().getSelfMediaFreChannel(param))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(){
                    @Override
                    public void onNext(String data) {
                        // A null parse result shows an error toast and closes the page. Otherwise
                        // a view count is reported with type 13 and the header, intro, avatar,
                        // message icon, subscribe state and counters are filled.
                        content= MediaSubJsonParser.getMediaSelfSubDetail(data);
                        if(content!=null) {
                            BaseApi.clickPlayCount(getComPositeDisposable(),"","","",content.getId(),content.getName(),13,"","","");
                            tvSmediaAnthor.setText(content.getName());

                            String introduce = content.getIntroduce();
                            // An empty introduce hides the text view entirely instead of leaving a
                            // blank line.
                            if (!StringUtil.isEmpty(introduce)) {
                                tv_info.setVisibility(View.VISIBLE);
                                tv_info.setText(introduce);
                            } else {
                                tv_info.setVisibility(View.GONE);
                            }
                            GlideUtils.loadCircleImage(ivMedia_photo, content.getLconImagePath());
                            initReporterFreChannel(content.getIsReporterFreChannel());
                            initSubState(content.getIsSubscribe());
                            initSubStateNum(content);
                            initPubStateNum(content.getPubContentsCount());
                            // The subscribe button becomes visible only here, after the first
                            // successful parse.
                            tvSubState.setVisibility(View.VISIBLE);
                        }else{
                            ToastUtils.showToast("数据异常");
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onComplete() {

                        FragmentManager childFragmentManager=getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction =childFragmentManager.beginTransaction();
                        fragmentTransaction. replace(R.id.frame_layout, TjMediaContentListFragment.newInstance(id));
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                }));


    }

    /**
     * 订阅状态
     **/
    public  void initSubState(int subStatus) {


        // Only a value of exactly 1 counts as subscribed; 0 or any other number shows the
        // unsubscribed text. The selected flag lets a selector background follow the same state.
        tvSubState.setText(getResources().getString(subStatus == 1 ? R.string.tjmediasub_issub_text : R.string.tjmediasub_nosub_text));
        tvSubState.setSelected(subStatus == 1);


    }


    /**
     * 订阅数字
     **/
    public  void initSubStateNum(MediaSelfSubDetailBean content) {

        // The label and number are concatenated directly, e.g. the label followed by 12. The
        // counter is shown only when the server's isShowSubscribeNum is 1.
        tvSub_count.setText(getResources().getString(R.string.tjmediasub_detail_sub_text)+content.getSubscribeNum());
        tvSub_count.setVisibility(content.getIsShowSubscribeNum()==1?View.VISIBLE:View.GONE);
    }


    /**
     * 文章数字
     **/
    public  void initPubStateNum(int pubContentsCount) {
        // Same label-plus-number pattern as the subscriber count, but this counter is never
        // hidden.
        media_pub_count.setText(getResources().getString(R.string.tjmediasub_detail_pub_text)+pubContentsCount);

    }
    /**
     * 留言
     *
     */
    public  void initReporterFreChannel(int isReporterFreChannel) {

        Log.e("TAG","isReporterFreChannel="+isReporterFreChannel);
        // The message icon is visible only for the value 1; any other value hides it.
        iv_liuyan.setVisibility(isReporterFreChannel==1?View.VISIBLE:View.GONE);

    }

    /**
     * 订阅
     **/

    private void subClick() {
        // A logged-out user is sent to the login screen and no request is made.
        if(!User.getInstance().isLogined()) {
            //未登录去登录
            OpenHandler.openUserLoginActivity(mContext);

        }else {

            if(content==null) {
                ToastUtils.showToast("数据异常");
                return;
            }

            // Only the success flag is used: on success the detail is fetched again so the button
            // and counters reflect the server, and the callback's isSub value is ignored.
            MediaSubHandler.isSubscribe(getComPositeDisposable(), content.getId(), new CallbackInterfaceMediaSub() {
                @Override
                public void onComplete(boolean isSuc, int isSub) {
                    if(isSuc) {

                        getSelfContentNum();//媒体号详情
                    }

                }
            }) ;
        }

    }




    /**
     * 自频道详情
     *
     */
    private void getSelfContentNum() {

        // Same request as getSelfContent but without nodeCode. It updates only the subscribe state
        // and counters, does not close the page on a null parse and does not replace the fragment.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String,Object>>)emitter->{

            User user = User.getInstance();
            Map<String,Object> param=new HashMap<>();
            param.put("id", id);
            if(user!=null && user.isLogined()) {
                param.put("userId",user.getUserId());
            }
            emitter.onNext(param);

            emitter.onComplete();

        }).flatMap(param-> BaseModel.instance().getSelfMediaFreChannel(param))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>(){
                    @Override
                    public void onNext(String data) {
                        content= MediaSubJsonParser.getMediaSelfSubDetail(data);
                        if(content!=null) {
                            BaseApi.clickPlayCount(getComPositeDisposable(),"","","",content.getId(),content.getName(),13,"","","");
                            initSubState(content.getIsSubscribe());
                            initSubStateNum(content);
                            initPubStateNum(content.getPubContentsCount());

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                }));


    }


    /**
     * 分享
     *
     */
    private void showShareDialog() {
        if(content == null) {
            return;
        }

        // Ads are disabled before the share dialog opens. The dialog gets the account's name,
        // introduction, share URL and image, with 0 as the last argument.
        setEnableAdvertisement(false);

        TJAppProviderImplWrap.getInstance().openShareDialogFragment(mContext,content.getName(),content.getIntroduce(),content.getShareUrl(),content.getImagePath(),0);


    }
    @Override
    protected void initStatusBar() {
        // The status bar takes the skin's transparent colour so the top bar can draw behind it.
        ImmersionBar.with(this).statusBarColorInt(SkinWrapper.getInstance().getSkinColor(R.color.tjbase_transparent)).init();
    }
    private void eventBus() {
        //监听刷新
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(UserMessageEvent refreshEvent) {
                if(refreshEvent!=null) {

                    if (refreshEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC) {
                        //刷新

                        getSelfContent();
                    }

                }
            }


        });

        // Share requests posted for media content are handled here using the event's own context
        // and content, not this page's content field.
        LiveEventBus.get(ShareEvent.SHARE_EVENT_MEDIA, ShareEvent.class).observe(this, new Observer<ShareEvent>() {
            @Override
            public void onChanged(ShareEvent refreshEvent) {
                if(refreshEvent!=null) {
                    initShare(refreshEvent.getContext(),refreshEvent.getContent());
                }
            }


        });

    }
    @Override
    public void onBackPressed() {
        // Back first leaves full-screen video if the player is in that mode, and only otherwise
        // performs the normal back action.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused with the activity and resumed in onResume; onDestroy releases every
        // video the manager holds.
        GSYVideoManager.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        GSYVideoManager.onResume(false);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();

    }



    /**
     * Shares an article carried by a share event, mapping its title, subtitle, share URL and image
     * URL onto the same dialog used for the account itself.
     */
    private void initShare( Context context,Content content) {
        if( content==null){
            return;
        }
        setEnableAdvertisement(false);
        TJAppProviderImplWrap.getInstance().openShareDialogFragment(context,content.getTitle(),content.getSubtitle(),content.getShareUrl(),content.getImgUrl(),0);
    }

    /**
     * Pager adapter that creates one content-list fragment per tab;
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT keeps only the visible page in the resumed state.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {

        private List<MediaTabBean> tabColumns;

        public TabPagerAdapter(FragmentManager fm) {

            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        }

        /**
         * The list is stored as given; getCount reports 0 until a non-null list is set.
         */
        public void setTabColumns(List<MediaTabBean> tabColumns) {
            this.tabColumns = tabColumns;

        }

        @Override
        public Fragment getItem(int position) {

            MediaTabBean defaultTabBean = new MediaTabBean();

            // Each page's fragment is keyed by its tab's id; an empty list falls back to the id of
            // a freshly created MediaTabBean.
            Fragment fragment = TjMediaContentListFragment.newInstance(tabColumns.isEmpty()? defaultTabBean.getId():tabColumns.get(position).getId());

            return fragment;

        }

        @Override
        public int getCount() {
            return tabColumns == null ? 0 : tabColumns.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Unlike getCount, this reads the list without a null check, so it needs a non-null
            // list with an entry at the given position.
            return tabColumns.get(position).getName();
        }


    }





}
