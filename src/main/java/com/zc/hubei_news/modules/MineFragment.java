package com.zc.hubei_news.modules;

import android.content.Context;
import android.content.Intent;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjanchorshow.wrap.TJAnchorShowProviderImplWrap;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.route.tjmediasub.wrap.TJMediaSubProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.LogUtil;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.GetNewMessageBean;
import com.zc.hubei_news.bean.Huodong;
import com.zc.hubei_news.bean.HuodongListItem;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.modules.adapter.BeanUtils;
import com.zc.hubei_news.modules.adapter.MineFragmentAdapter;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.answer.OnlineAnswerListActivity;
import com.zc.hubei_news.ui.baoliao.activity.NewBaoliaoMainListActivity;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.collect.MineCollectActivity;
import com.zc.hubei_news.ui.dialog.BindPhoneDialog;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.history.HistoryActivity;
import com.zc.hubei_news.ui.integral.activity.IntegralMainActivity;
import com.zc.hubei_news.ui.message.UserMessageActivity;
import com.zc.hubei_news.ui.news.MineMultiplePagerAdapter;
import com.zc.hubei_news.ui.study.activity.MineStudyActivity;
import com.zc.hubei_news.ui.user.DangFeiActivity;
import com.zc.hubei_news.ui.user.InputCodeActivity;
import com.zc.hubei_news.ui.user.InviteFriendsActivity;
import com.zc.hubei_news.ui.user.MyLotteryRecordActivity;
import com.zc.hubei_news.ui.user.UserAboutUsActivity2;
import com.zc.hubei_news.ui.user.UserAppointActivity;
import com.zc.hubei_news.ui.user.UserCommentActivity;
import com.zc.hubei_news.ui.user.UserFeedbackActivity;
import com.zc.hubei_news.ui.user.UserInfoActivity;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.ui.user.UserSettingActivity;
import com.zc.hubei_news.ui.user.dialog.UserBookBackIsSucDialog;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.view.KitkatViewGroup;
import com.zc.hubei_news.view.UserBookInDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.view.annotation.Event;

public class MineFragment extends BaseFragment {

    private static final String TAG = "MineFragment";

    /**
     * 邀请码
     */
    private RelativeLayout input_invita_code;
    private RelativeLayout myintegral;
    private RelativeLayout aboutus;
    private RelativeLayout myinviteFriends;
    private ImageView user_back_btn;
    private ImageView bookin_icon;
    private TextView loginText, mTvSign;
    private TextView bookinText;
    private TextView integralScore;
    private RelativeLayout myscan;
    private RelativeLayout historyRecord;
    private LinearLayout myCollect;
    //预约
    private RelativeLayout myappointment;
    private RelativeLayout myOrder;
    private ImageView usersex_male;
    private ImageView useravatar;
    private RelativeLayout rl_mysetting;
    private RelativeLayout mReSign;
    private RelativeLayout mRlDangyuanjianofei;
    private ImageView messageIV;
    private TextView tv_more;
    private TextView tv_integral_num;

    private LinearLayout ll_mine_activey;
    private ImageView mineActiveIV;
    private LinearLayout ll_mine_comment;
    private ImageView commentIV;
    private ImageView ic_new_message;
    private LinearLayout ll_user_message;
    private User user;
    /**
     * 我是主播
     */
    private RelativeLayout RlMyAnchor;
    /**
     * 订阅号
     */
    private RelativeLayout RlMySubscription;
    /**
     * 消息
     */
    private RelativeLayout RlMyMessage;
    /**
     * 抽奖记录
     */
    private RelativeLayout mylotteryrecord;
    private RelativeLayout rlMineStudy;//在线学习
    private RelativeLayout rlOnlineAnswer;//在线答题
    private RelativeLayout rlIntegralShop;//积分商城
    Intent intent;

    private ImageView studyUserIV;
    private RelativeLayout rl_hotActivity, rl_hot, rl_look;

    private RecyclerView mine_icon_rv;
    private RecyclerView mine_learn_rv;
    ViewPager mine_vp;

    /**
     * 活动list
     */
    private List<HuodongListItem> activityList;
    /**
     * 黑白
     */
    private KitkatViewGroup mkitkatViewGroup;

    private RelativeLayout rlNew;//爆料
    private RelativeLayout rl_24hot;//24小时热话榜
    private RelativeLayout rl_my_lottery_record;//我的抽奖记录
    private RelativeLayout rlJiaoDangFei;//交党费
    private RelativeLayout re_mine_top;
    private boolean needHidefunction = false;
    private Page page = new Page();
    private List<HuodongListItem> mContentList = new ArrayList<>();

    private UserBookInDialog userBookInDialog;
    private UserBookBackIsSucDialog userBookInSucDialog;
    private LinearLayout user_main_divider;

    /**
     * 积分明细、等级
     */
    private LinearLayout ll_my_integral, ll_grade;
    private CompositeDisposable disposable = new CompositeDisposable();

    private RelativeLayout rl_huodong;

    private View btnLearn;
    private int styleColor = 0;
    private ProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.fragment_mine, container, false);
        initView(view);
        eventBus();
        return view;

    }


    public void initView(View view) {
        re_mine_top = view.findViewById(R.id.re_mine_top);
        mkitkatViewGroup = view.findViewById(R.id.kitkatViewGroup);
        useravatar = view.findViewById(R.id.useravatar);
        user_back_btn = view.findViewById(R.id.user_back_btn);
        tv_more = view.findViewById(R.id.tv_more);
        usersex_male = view.findViewById(R.id.usersex_male);
        loginText = view.findViewById(R.id.loginText);
        mReSign = (RelativeLayout) view.findViewById(R.id.re_sign);
        mTvSign = (TextView) view.findViewById(R.id.tv_sign);
        bookinText = (TextView) view.findViewById(R.id.bookinText);
        studyUserIV = (ImageView) view.findViewById(R.id.iv_study_user);
        historyRecord = (RelativeLayout) view.findViewById(R.id.historyRecord);
        myCollect = (LinearLayout) view.findViewById(R.id.myCollect);
        myappointment = (RelativeLayout) view.findViewById(R.id.myappointment);
        myscan = (RelativeLayout) view.findViewById(R.id.myscan);
        myintegral = (RelativeLayout) view.findViewById(R.id.myintegral);

        input_invita_code = (RelativeLayout) view.findViewById(R.id.input_invita_code);
        rl_hotActivity = (RelativeLayout) view.findViewById(R.id.rl_hotActivity);
        rl_hot = (RelativeLayout) view.findViewById(R.id.rl_hot);
        rl_look = (RelativeLayout) view.findViewById(R.id.rl_look);

        /**公共部分**/
        rlMineStudy = (RelativeLayout) view.findViewById(R.id.rl_mine_study);//在线学习
        rlOnlineAnswer = (RelativeLayout) view.findViewById(R.id.rl_online_answer);//在线答题
        rlIntegralShop = (RelativeLayout) view.findViewById(R.id.integral_shop);//积分商城
        /**公共部分**/



        ll_mine_comment = view.findViewById(R.id.ll_mine_comment);
        mylotteryrecord = view.findViewById(R.id.mylotteryrecord);
        RlMyAnchor = view.findViewById(R.id.rl_my_anchor);
        RlMySubscription = view.findViewById(R.id.rl_my_subscription);
        RlMyMessage = view.findViewById(R.id.rl_my_message);
        myinviteFriends = view.findViewById(R.id.myinviteFriends);
        aboutus = view.findViewById(R.id.aboutus);
        ll_user_message = view.findViewById(R.id.ll_user_message);
        myOrder = view.findViewById(R.id.myOrder);
        user_main_divider = view.findViewById(R.id.user_main_divider);
        integralScore = view.findViewById(R.id.integralScore);
        ll_my_integral = view.findViewById(R.id.ll_my_integral);
        ll_grade = view.findViewById(R.id.ll_grade);
        rl_huodong = view.findViewById(R.id.rl_huodong);
        rl_my_lottery_record = view.findViewById(R.id.rl_my_lottery_record);
        tv_integral_num = view.findViewById(R.id.tv_integral_num);
        bookin_icon = view.findViewById(R.id.bookin_icon);
        rl_24hot = view.findViewById(R.id.rl_24hot);
        rlNew = view.findViewById(R.id.rl_new);
        rlJiaoDangFei = view.findViewById(R.id.rl_jiaodangfei);
        mRlDangyuanjianofei = view.findViewById(R.id.rl_dangyuanjianofei);

        /**公共部分**/
        mine_icon_rv = view.findViewById(R.id.mine_icon_rv);
        mine_learn_rv = view.findViewById(R.id.mine_learn_rv);
        mine_vp=view.findViewById(R.id.mine_vp);
        btnLearn=view.findViewById(R.id.btn_learn);
        /**公共部分**/

        initData();
        requestData();
    }

    public void initData() {

        user = User.getInstance();
        initUserState();

        /**公共部分**/
        //mine_icon_rv 部分
        GridLayoutManager manager = new GridLayoutManager(getContext(),3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mine_icon_rv.setLayoutManager(manager);
        BeanUtils utils = new BeanUtils();
        MineFragmentAdapter adapter = new MineFragmentAdapter(getContext(), utils.MineList());
        mine_icon_rv.setAdapter(adapter);
        adapter.setOnAddClickListener(pos -> {
            switch (pos) {
                case 0://查看消息
                    if (user.isLogined()) {
                        intent = new Intent(context, UserMessageActivity.class);
                    } else {
                        intent = new Intent(context, UserLoginActivity.class);
                    }
                    startActivity(intent);
                    //记录最近一次查看消息的时间
                    SharedPreferences sp = getContext().getSharedPreferences("NewMessage", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putString("time", stampToDate(System.currentTimeMillis()));
                    edit.commit();
                    break;
                case 1://我的收藏
                    intent = new Intent(context, MineCollectActivity.class);
                    startActivity(intent);
                    break;
                case 2://我的评论
                    if (user.isLogined()) {
                        intent = new Intent(context, UserCommentActivity.class);
                    } else {
                        intent = new Intent(context, UserLoginActivity.class);
                    }
                    startActivity(intent);
                    break;
                case 3://浏览足迹
                    intent = new Intent(context, HistoryActivity.class);
                    intent.putExtra("isHistory", true);
                    startActivity(intent);
                    break;
                case 4://设置
                    intent = new Intent(context, UserSettingActivity.class);
                    startActivity(intent);
                    break;
                case 5://意见反馈
                    if (user.isLogined()) {
                        UserFeedbackActivity.jumpTo(context,false);
                    } else {
                        startActivity(new Intent(context, UserLoginActivity.class));
                    }
                    break;

            }
        });

        //mine_learn_rv 部分
        GridLayoutManager manager2 = new GridLayoutManager(getContext(),3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mine_learn_rv.setLayoutManager(manager2);
        BeanUtils utils2 = new BeanUtils();
        MineFragmentAdapter adapter2 = new MineFragmentAdapter(getContext(), utils2.getLearnList());
        adapter2.setOnAddClickListener(pos -> {
            switch (pos) {
                case 0://去学习
                    LearnH5Activity.jumpTo(getContext(),TJBase.getInstance().getHost() + "fhshare/#/find_a_course?client=1");
                    break;
                case 1://我的课程
                    LearnH5Activity.jumpTo(getContext(),TJBase.getInstance().getHost() + "fhshare/#/courses_record?client=1");
                    break;
                case 2://学习报告
                    LearnH5Activity.jumpTo(getContext(),TJBase.getInstance().getHost() + "fhshare/#/learning_report?client=1");
                    break;
            }
        });
        mine_learn_rv.setAdapter(adapter2);
        //公共部分
    }

    private void requestData() {
        //获取活动数据
        try {
            getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map>) emitter -> {
                Map map = new HashMap<>();
                map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                map.put("pageNo", page.getPageNo());
                map.put("pageSize", page.getPageSize());
                emitter.onNext(map);
                emitter.onComplete();
            }).flatMap(new Function<Map, ObservableSource<String>>() {
                @Override
                public ObservableSource<String> apply(Map param) throws Exception {
                    return BaseModel.instance().listActivity(param);
                }
            }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
                @Override
                public void onNext(String response) {
                    Huodong huodong = JsonParser.getHuodongData(response);
                    activityList = huodong.getActivityList();
                    if (activityList != null) {
                        mine_vp.setOffscreenPageLimit(2);
                        mine_vp.setPageMargin(20);
                        MineMultiplePagerAdapter adapter = new MineMultiplePagerAdapter(context, activityList);
                        mine_vp.setAdapter(adapter);
                    }
                }
            }));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getNewMessage();//查看是否有未读消息
        getUserInfo();

        if (activityList == null || activityList.size() == 0) {
            requestData();
        }
    }

    @Event({2131365516, 2131363658, 2131364159, 2131362063, 2131363811, 2131363843, 2131363828, 2131363075, 2131364357,
            2131364358, 2131364378, 2131364348, 2131364380, 2131364379, 2131363832, 2131361857, 2131363799, 2131364377,
            2131363093, 2131363593, 2131363596, 2131365101, 2131363638, 2131364335, 2131364376, 2131364383, 2131364381,
            2131365479, 2131364359, 2131362126})
    private void onClick(View v) {
        switch (v.getId()) {
            case R.id.useravatar:
                modifyOrLogin();
                break;
            case R.id.loginText:
                modifyOrLogin();
                break;
            case R.id.bookinText:
                bookinOrLogin();//查看是否签到过，没有签到过的话再签到
                break;
            case R.id.rl_huodong://我的活动
                if (user != null && user.isLogined()) {
                    TJHuodongProviderImplWrap.getInstance().launchMyHuodongListActivity(context);
                } else {
                    TJAppProviderImplWrap.getInstance().launchUserLogin(context);
                }
                break;
            case R.id.rl_mine_study:
                Intent intent1 = new Intent(context, MineStudyActivity.class);//在线学习
                context.startActivity(intent1);
                break;
            case R.id.rl_my_anchor: //我是主播;
                Log.d("Click ", "点击：我是主播");
                TJAnchorShowProviderImplWrap.getInstance().launcAnchorShowPushHome(context);
                break;
            case R.id.input_invita_code:
                intent = new Intent(context, InputCodeActivity.class);//填写邀请码
                startActivity(intent);
                break;
            case R.id.rl_hotActivity://进入活动戳
            case R.id.rl_hot://进入活动戳
                TJHuodongProviderImplWrap.getInstance().launchHotHuodongListActivity(context);
                break;
            case R.id.rl_new://爆料
                intent = new Intent(context, NewBaoliaoMainListActivity.class);
                startActivity(intent);
                break;
            case R.id.myintegral://积分明细
                TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(context);
                break;
            case R.id.myinviteFriends://邀请好友
                intent = new Intent(context, InviteFriendsActivity.class);
                startActivity(intent);
                break;
            case R.id.myappointment://预约直播
                intent = new Intent(context, UserAppointActivity.class);
                startActivity(intent);
                break;
            case R.id.aboutus://关于我们
                intent = new Intent(context, UserAboutUsActivity2.class);
                startActivity(intent);
                break;
            case R.id.rl_online_answer://在线答题
                intent = new Intent(context, OnlineAnswerListActivity.class);
                startActivity(intent);
                break;
            case R.id.re_sign://点击签到
                if (mTvSign.getText().equals("已签")) {
                    ToastUtils.showToast("今天已签到");
                } else {
                    bookinOrLogin();//查看是否签到过，没有签到过的话再签到
                }
                break;
            case R.id.rl_my_message:
                if (user != null && user.isLogined()) {
                    TJMediaSubProviderImplWrap.getInstance().launchMediaMyLamActivity(context);
                } else {
                    TJAppProviderImplWrap.getInstance().launchUserLogin(context);
                }
                break;

            case R.id.rl_dangyuanjianofei://党员健康养老绿色通道
                if (user.isBindPhone()) {
                    intent = new Intent(context, DangFeiActivity.class);
                    startActivity(intent);
                } else {
                    new BindPhoneDialog(context).show();
                }
                break;
            case R.id.btn_learn:
                LearnH5Activity.jumpTo(getContext(),TJBase.getInstance().getHost() + "fhshare/#/my_courses?client=1");
                break;
            case R.id.rl_my_lottery_record://我的抽奖记录
                if (user != null && user.isLogined()) {
                    intent = new Intent(context, MyLotteryRecordActivity.class);
                    startActivity(intent);
                } else {
                    TJAppProviderImplWrap.getInstance().launchUserLogin(context);
                }
                break;
            case R.id.integral_shop://积分商城
                intent = new Intent(context, IntegralMainActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 将时间戳转为时间字符串
     *
     * @return yyyy-MM-dd HH:mm:ss 格式的时间
     */
    public String stampToDate(long s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date(s);
        res = simpleDateFormat.format(date);
        return res;
    }

    private void showDialog(String message) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(message);
        } else {
            progressDialog = ProgressDialog.show(context, "", message);
        }
    }

    private void dismissDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void showToast(String message) {
        ToastUtils.showToast(message);
    }

    private void bookinOrLogin() {
        user = User.getInstance();
        if (!OpenHandler.openUserVoteZan(context)) return;

        Date date_ = new Date(System.currentTimeMillis());
        SimpleDateFormat simpleDateFormatBym = new SimpleDateFormat("yyyy-MM");
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String currentMonth = simpleDateFormatBym.format(date_);
        String currentDate = simpleDateFormat.format(date_);
        showDialog("请稍后...");
        bookinText.setClickable(false);

        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map>) emitter -> {
            Map map = new HashMap<>();
            map.put("memberId", user.getUserId() + "");
            map.put("month", currentMonth);
            emitter.onNext(map);
            emitter.onComplete();
        }).flatMap(new Function<Map, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Map param) throws Exception {
                return BaseModel.instance().getSigntime(param);
            }
        }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {
            @Override
            public void onNext(String response) {
                List<String> previousDates = JsonParser.getSignedDates(response);

                boolean signed = false;
                for (int i = 0; i < previousDates.size(); i++) {
                    if (currentDate.equals(previousDates.get(i))) {
                        signed = true;
                        break;
                    }
                }

                dismissDialog();
                showUserBookinDailog();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                dismissDialog();
                showToast("获取用户签到信息失败");
            }

            @Override
            public void onComplete() {
                dismissDialog();
                bookinText.setClickable(true);
            }
        }));
    }

    private void showUserBookinDailog() {
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            emitter.onNext(user.getUserId());
            emitter.onComplete();
        }).flatMap(new Function<Integer, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(Integer userId) throws Exception {
                return BaseModel.instance().sign(userId);
            }
        }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {

            @Override
            public void onNext(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);

                    int suc = jsonObject.getInt("suc");
                    String message = jsonObject.getString("message");

                    if (1 == suc) {
                        int points = jsonObject.optJSONObject("data").optInt("points");
                        int state = jsonObject.optInt("suc");
                        showUserBookinSuccessDailog(state, points);
                        // 签到成功，立即更新签到状态、积分等
                        getUserInfo();
                    } else {//失败
                        showToast(message);
                    }
                    // 积分任务:每日签到
                    User user = User.getInstance();
                    if (user != null && user.isLogined()) {
                        BaseApi.addUnifiedScore(getComPositeDisposable(), "mrqd", 0, 0, "", "每日签到成功");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("签到失败");
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                dismissDialog();
                showToast("签到失败");
            }

            @Override
            public void onComplete() {
                dismissDialog();
            }
        }));
    }

    private void showUserBookinSuccessDailog(int state, int points) {
        userBookInSucDialog = new UserBookBackIsSucDialog(context, R.style.bookinDialogStyle, state, points);
        Window dialogWindow = userBookInSucDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        userBookInSucDialog.setCanceledOnTouchOutside(true);// 加上这句话代表点击外部会消失,不加就不消失
        userBookInSucDialog.show();
        Window dialog = dialogWindow;

        dialog.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = dialog.getAttributes();

        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);
    }


    private void modifyOrLogin() {
        user = User.getInstance();
        //先判断是否登陆
        if (user != null && user.isLogined()) {
            //跳转到个人信息界面
            intent = new Intent(context, UserInfoActivity.class);
        } else {
            //跳转到登录界面
            intent = new Intent(context, UserLoginActivity.class);
        }
        startActivity(intent);
    }

    private void getUserInfo() {
        if (!User.getInstance().isLogined()) {
            clearUserInfo();
            initUserState();
            return;
        }
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<String>) emitter -> {
            emitter.onNext(SPUtils.getString(context, "user_access_token_news_integration", ""));
            emitter.onComplete();
        }).flatMap(new Function<String, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(String s) throws Exception {
                return BaseModel.instance().getUserInfo(s);
            }
        }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {

            @Override
            public void onNext(String s) {
                try {
                    if (JsonParser.getResult(s).isSuccess()) {
                        User user = JsonParser.memberLogin(s);
                        if (user.getUserType() == 0) {
                            User.getInstance().clearUserInfo();
                        } else {
                            user.setIsLogined(true);
                            JSONObject jsonObject = new JSONObject(user.getSignToday());

                            mTvSign.setText((jsonObject.getInt("signed") == 1) ? "已签" : "未签");

                            SharedUser sharedUser = new SharedUser(context);
                            sharedUser.writeUserInfo(user);
                        }
                        initUserState();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void onComplete() {
                super.onComplete();
                dismissDialog();
            }
        }));
    }

    private void getNewMessage() {
        int memberId = User.getInstance().getUserId();
        SharedPreferences sp = getContext().getSharedPreferences("NewMessage", Context.MODE_PRIVATE);
        String lasttime = sp.getString("time", "");
        if (memberId != 0) {
            if (lasttime.equals("")) {//用户还没有查看过消息
                getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map>) emitter -> {
                    Map map = new HashMap<>();
                    map.put("memberId", memberId);
                    map.put("time", "");
                    emitter.onNext(map);
                    emitter.onComplete();
                }).flatMap(new Function<Map, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Map param) throws Exception {
                        return BaseModel.instance().countUserMessageByAfter(param);
                    }
                }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {

                    @Override
                    public void onNext(String s) {
                        Gson gson = new Gson();
                        GetNewMessageBean getNewMessageBean = gson.fromJson(s, GetNewMessageBean.class);
                        int suc = getNewMessageBean.getSuc();
                        if (suc == 1) {
                            int count = getNewMessageBean.getData().getCount();
                            if (count <= 0) {
                                if (ic_new_message != null) ic_new_message.setVisibility(View.GONE);
                            } else if (count > 0) {
                                if (ic_new_message != null)
                                    ic_new_message.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
            } else {
                getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map>) emitter -> {
                    Map map = new HashMap<>();
                    map.put("memberId", memberId);
                    if (!StringUtil.isEmpty(lasttime)) {
                        map.put("time", lasttime);
                    }
                    emitter.onNext(map);
                    emitter.onComplete();
                }).flatMap(new Function<Map, ObservableSource<String>>() {
                    @Override
                    public ObservableSource<String> apply(Map param) throws Exception {
                        return BaseModel.instance().countUserMessageByAfter(param);
                    }
                }).compose(RxSchedulers.handleOtherObservableResult()).subscribeWith(new CommonObserverSubscriber<String>() {

                    @Override
                    public void onNext(String s) {
                        Gson gson = new Gson();
                        GetNewMessageBean getNewMessageBean = gson.fromJson(s, GetNewMessageBean.class);
                        int suc = getNewMessageBean.getSuc();
                        if (suc == 1) {
                            int count = getNewMessageBean.getData().getCount();
                            if (count <= 0) {
                                if (ic_new_message != null) ic_new_message.setVisibility(View.GONE);
                            } else if (count > 0) {
                                if (ic_new_message != null)
                                    ic_new_message.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
            }

        }
    }

    private void initUserState() {
        GrayUitls.setViewGray(mkitkatViewGroup, getContext());
        GrayUitls.setViewGray(mReSign, getLifecycleActivity());
        //是否登录信息
        User current = user = User.getInstance();
        if (current != null && current.isLogined()) {
            Log.e("登录状态：", "已登录!");
            if (needHidefunction) {
                //我的学习
                rlMineStudy.setVisibility(View.GONE);
                RlMyAnchor.setVisibility(View.GONE);//我是主播
                RlMySubscription.setVisibility(View.GONE);//我的订阅号
                RlMyMessage.setVisibility(View.GONE);//消息
                rlOnlineAnswer.setVisibility(View.GONE);//在线答题
                rlIntegralShop.setVisibility(View.GONE);//积分商城
                myinviteFriends.setVisibility(View.GONE);//邀请好友
            } else {
                //我的学习
                int isStudyMember = user.getIsStudyMember();
                rlMineStudy.setVisibility(isStudyMember == 1 ? View.VISIBLE : View.GONE);
                RlMyAnchor.setVisibility(user.getAnchorId() > 0 ? View.VISIBLE : View.GONE);//我是主播
                RlMySubscription.setVisibility(View.GONE);//我的订阅号
                RlMyMessage.setVisibility(View.VISIBLE);//消息
                rlOnlineAnswer.setVisibility(View.GONE);//在线答题
                rlIntegralShop.setVisibility(View.GONE);//积分商城
                myinviteFriends.setVisibility(View.GONE);//邀请好友
            }

            input_invita_code.setVisibility(View.GONE);//邀请码
            mylotteryrecord.setVisibility(View.GONE);//我的抽奖记录(点赞记录)
            rlJiaoDangFei.setVisibility(View.GONE);//缴纳党费

            mReSign.setVisibility(View.VISIBLE);

            RlMyAnchor.setVisibility(user.getAnchorId() > 0 ? View.VISIBLE : View.GONE);//我是主播
            mRlDangyuanjianofei.setVisibility(View.GONE);//党员健康养老绿色通道
            rl_hotActivity.setVisibility(View.GONE);//hot活动
            tv_more.setVisibility(View.GONE);
            rl_huodong.setVisibility(View.VISIBLE);

            rl_my_lottery_record.setVisibility(View.VISIBLE);
            ll_my_integral.setVisibility(View.VISIBLE);
            ll_grade.setVisibility(View.GONE);
            showUserInfo();
        } else {
            Log.e("登录状态：", "未登录!");
            if (needHidefunction) {
                //我的学习
                rlMineStudy.setVisibility(View.GONE);
                RlMyAnchor.setVisibility(View.GONE);//我是主播
                RlMySubscription.setVisibility(View.GONE);//我的订阅号
                RlMyMessage.setVisibility(View.VISIBLE);//消息
                rlOnlineAnswer.setVisibility(View.GONE);//在线答题
                rlIntegralShop.setVisibility(View.GONE);//积分商城
            } else {
                //我的学习
                rlMineStudy.setVisibility(View.GONE);
                RlMyAnchor.setVisibility(View.GONE);//我是主播
                RlMySubscription.setVisibility(View.GONE);//我的订阅号
                RlMyMessage.setVisibility(View.VISIBLE);//消息
                rlOnlineAnswer.setVisibility(View.GONE);//在线答题
                rlIntegralShop.setVisibility(View.GONE);//积分商城
            }

            mRlDangyuanjianofei.setVisibility(View.GONE);
            mReSign.setVisibility(View.GONE);

            myOrder.setVisibility(View.GONE);
            mylotteryrecord.setVisibility(View.GONE);
            rlJiaoDangFei.setVisibility(View.GONE);
            input_invita_code.setVisibility(View.GONE);
            myinviteFriends.setVisibility(View.GONE);

            rl_huodong.setVisibility(View.VISIBLE);

            rl_my_lottery_record.setVisibility(View.VISIBLE);
            tv_more.setVisibility(View.VISIBLE);
            clearUserInfo();

        }
    }

    private void clearUserInfo() {
        usersex_male.setVisibility(View.GONE);
        ll_my_integral.setVisibility(View.GONE);
        ll_grade.setVisibility(View.GONE);

        GlideUtils.loaderCircleHead(getContext(), "", useravatar);

        loginText.setText("立即登录");
        tv_integral_num.setText("积分：0");
        studyUserIV.setVisibility(View.GONE);
    }

    private void showUserInfo() {
        GlideUtils.loaderCircleHead(getContext(), user.getPhotoUrl(), useravatar);

        String gender = user.getGender();
        usersex_male.setVisibility(View.VISIBLE);
        if ("1".equals(gender)) {
            usersex_male.setBackgroundResource(R.mipmap.malesex);
        } else if ("2".equals(gender)) {
            usersex_male.setBackgroundResource(R.mipmap.femalesex);

        } else {
            usersex_male.setVisibility(View.GONE);
        }

        if (user.getIsStudyMember() == 1) {
            studyUserIV.setVisibility(View.VISIBLE);
        } else {
            studyUserIV.setVisibility(View.GONE);
        }

        ll_my_integral.setVisibility(View.VISIBLE);
        ll_grade.setVisibility(View.GONE);

        String username = user.getUsername().trim();
        if (!TextUtils.isEmpty(username) && username.length() != 0) {
            loginText.setText(username);
        } else {
            //没有昵称时显示打码的手机号
            String phone = user.getPhone();
            if (phone != null && phone.length() > 10) {
                phone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
                loginText.setText(phone);
            } else {
                loginText.setText(username);
            }
        }
        tv_integral_num.setText("积分：" + user.getScore());
    }

    private void eventBus() {
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(UserMessageEvent userMessageEvent) {
                if (userMessageEvent != null) {
                    if (userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC || userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USERINFO_SUC) {
                        getUserInfo();
                    } else if (userMessageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN) {
                        initUserState();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(isLightColor(styleColor)).init();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    private void refreshBg(AppTheme appTheme) {
        if (!isAdded()) return;
        if (null == re_mine_top) return;
        if (null == appTheme) return;

        AppTheme.TopStyleBean topStyle = appTheme.getTopStyle();
        try {
            Log.e("AppTheme", "topStyle.getStyleColor()" + topStyle.getStyleColor());
            styleColor = Color.parseColor(topStyle.getStyleColor());
            if (styleColor != 0) {
                re_mine_top.setBackgroundColor(styleColor);
                if (isLightColor(styleColor)) {
                    loginText.setTextColor(getResources().getColor(R.color.black_light));
                    tv_more.setTextColor(getResources().getColor(R.color.black_light));
                } else {
                    loginText.setTextColor(getResources().getColor(R.color.white));
                    tv_more.setTextColor(getResources().getColor(R.color.white));
                }
                ImmersionBar.with(this).statusBarDarkFont(isLightColor(styleColor)).init();
            } else {
                re_mine_top.setBackgroundColor(getResources().getColor(R.color.white));
                loginText.setTextColor(getResources().getColor(R.color.black_light));
                tv_more.setTextColor(getResources().getColor(R.color.black_light));
                ImmersionBar.with(this).statusBarDarkFont(true).init();
            }
        } catch (Exception e) {
            LogUtil.e("LogUtil", e.getMessage());
        }
    }

    private boolean isLightColor(int color) {
        if (color == 0) return true;
        return ((int) (Color.red(color) * 0.299 + Color.green(color) * 0.587 + Color.blue(color) * 0.114)) >= 204;
    }
}
