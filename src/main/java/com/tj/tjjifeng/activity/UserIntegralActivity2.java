/*
 * Shows the signed-in user's score summary, a horizontal strip of daily sign-in rewards and a list
 * of score tasks, with links to the score mall, the rules page and the score detail screen. Every
 * onResume calls initData, which fetches one signAndScore response, parses it with Gson into
 * UserIntegralHomeBean and fills all the texts and both lists from it. Nothing loads while no user
 * is logged in. onClick routes the three links by view id.
 */
package com.tj.tjjifeng.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.adapter.MyIntegralTaskListAdapter;
import com.tj.tjjifeng.adapter.SignAdapter;
import com.tj.tjjifeng.bean.SignBean;
import com.tj.tjjifeng.bean.UserIntegralHomeBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class UserIntegralActivity2 extends JBaseActivity implements View.OnClickListener {
    private WrapToolbar wrapToolbar;
    private TextView integralScore;
    private User user;
    private JTextView mIntegralTodayGet;
    private MyIntegralTaskListAdapter aTaskAdapter;
    /**
     * Handed empty to the task adapter when it is built; each load later points this field at the
     * server's rule list and passes that list to the adapter through addContents.
     */
    private List<UserIntegralHomeBean.DataBean.ScoreRuleListBean> mTaskList = new ArrayList<>();
    private RecyclerView mRcvTask;

    private SignAdapter mSignAdapter;

    /**
     * The list given to SignAdapter; each load clears and refills it in place and then notifies
     * the adapter.
     */
    private List<SignBean> signList = new ArrayList<>();
    private RecyclerView recycleViewSign;
    private JTextView mTodayOrTomorrow;
    private JTextView mTvSignDayScore;
    private JTextView mTvSignContinueDay;
    private Page page = new Page();

    @Override
    protected int getLayout() {
        return R.layout.jifen_tjuser_activity_user_integral;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEvent();
    }

    private void initView() {
        wrapToolbar = findViewById(R.id.wrapToolbar);
        integralScore = findViewById(R.id.integral_score);
        mIntegralTodayGet = findViewById(R.id.integral_today_get);
        mTvSignContinueDay = findViewById(R.id.tv_signContinueDay);
        mTvSignDayScore = findViewById(R.id.tv_signDayScore);
        mTodayOrTomorrow = findViewById(R.id.today_or_tomorrow);
        mRcvTask = findViewById(R.id.srv_refresh);
        recycleViewSign = findViewById(R.id.recycleView_sign);
        mRcvTask.setLayoutManager(new LinearLayoutManager(mContext));
        aTaskAdapter = new MyIntegralTaskListAdapter(mContext, mTaskList);
        mRcvTask.setAdapter(aTaskAdapter);
        //签到列表
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        mSignAdapter = new SignAdapter(signList);
        recycleViewSign.setLayoutManager(layoutManager);
        recycleViewSign.setAdapter(mSignAdapter);
    }

    private void initEvent() {
        findViewById(R.id.integral_how_to_get).setOnClickListener(this);
        findViewById(R.id.integral_mall).setOnClickListener(this);
        findViewById(R.id.tv_detail).setOnClickListener(this);
        wrapToolbar.setLeftImgClickListenter(() -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every return to the screen so the totals and the strip reflect the latest
        // server state.
        initData();
    }

    private void initData() {
        user = User.getInstance();
        // Without a logged-in user nothing is requested, and the views keep whatever they showed
        // before.
        if (user != null && user.isLogined()) {
            try {
                getComPositeDisposable().add(Observable.create(new ObservableOnSubscribe<Integer>() {
                    @Override
                    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                        emitter.onNext(user.getUserId());
                        emitter.onComplete();
                    }
                }).flatMap((Function<Integer, ObservableSource<String>>) userId -> BaseModel.instance().signAndScore(userId))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<String>() {
                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                // Cleared first so repeated resumes rebuild the strip instead of
                                // appending duplicate cells.
                                signList.clear();
                                Gson gson = new Gson();
                                UserIntegralHomeBean homeBean = gson.fromJson(s, UserIntegralHomeBean.class);
                                UserIntegralHomeBean.DataBean data = homeBean.getData();
                                int signContinueScore = data.getSignContinueScore();
                                mTvSignDayScore.setText(signContinueScore + "积分");
                                int totalScore = data.getTotalScore();
                                integralScore.setText(String.valueOf(totalScore));
                                int signContinueDay = data.getSignContinueDay();
                                mTvSignContinueDay.setText(signContinueDay + "天");
                                List<UserIntegralHomeBean.DataBean.DaySignScoreBean> daySignScore = data.getDaySignScore();
                                if (daySignScore != null && daySignScore.size() > 0) {
                                    for (int i = 0; i < daySignScore.size(); i++) {
                                        UserIntegralHomeBean.DataBean.DaySignScoreBean sc = daySignScore.get(i);
                                        int dayKey = sc.getDayKey();
                                        // Each server day becomes one cell labelled with its
                                        // dayKey and marked when dayKey is at most the
                                        // continuous-day count; with signContinueDay 3 and dayKeys
                                        // 1 to 7, cells 1 to 3 are marked and 4 to 7 are not.
                                        signList.add(new SignBean("第" + dayKey + "天", sc.getDayScorePer(), dayKey <= signContinueDay));
                                    }
                                }
                                int singEndDayScore = data.getSingEndDayScore();
                                // A final reward cell is always appended after the day cells and
                                // is marked only once the continuous count reaches 7; with 3 days
                                // it stays unmarked, with 7 or more it is marked.
                                signList.add(new SignBean("继续签到", singEndDayScore, 7 <= signContinueDay));
                                mSignAdapter.notifyDataSetChanged();
                                int signToday = data.getSignToday();
                                // signToday 0 selects the "today" label and 1 the "tomorrow"
                                // label; any other value leaves the previous text in place.
                                switch (signToday) {
                                    case 0:
                                        mTodayOrTomorrow.setText("今日签到可获得");
                                        break;
                                    case 1:
                                        mTodayOrTomorrow.setText("明日签到可获得");
                                        break;
                                }

                                int todayTotalScore = data.getTodayTotalScore();
                                mIntegralTodayGet.setText("今日获得" + todayTotalScore + "积分");
                                // The field now refers to the server's list, and the adapter is
                                // notified after receiving it.
                                mTaskList = data.getScoreRuleList();
                                aTaskAdapter.addContents(mTaskList);
                                aTaskAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A failed request leaves every view as it was; only the base
                                // observer's handling runs.
                                super.onError(e);
                            }
                        }));
            } catch (Throwable e) {
                // This catch covers building and subscribing the chain; failures of the request
                // itself arrive in onError instead.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.integral_mall) {
            TJJiFengProviderImplWrap.getInstance().launchJiFengShoppingMallActivity(mContext);
        } else if (v.getId() == R.id.integral_how_to_get) {
            // The rules page is the host's score_rule page, opened with the title "积分规则".
            TJAppProviderImplWrap.getInstance().handleOpenWebView(this, TJBase.getInstance().getHost() + "share/#/app/score_rule",
                    0, "积分规则", "");
        } else if (v.getId() == R.id.tv_detail) {
            TJJiFengProviderImplWrap.getInstance().launchJiFengDetailActivity(mContext);
        }
    }
}
