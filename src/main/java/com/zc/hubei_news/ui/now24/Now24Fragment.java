/*
 * Shows a paged list of news for one chosen day, plus a scrolling marquee of hot search words.
 * mCalendar holds the chosen day, and getContent reads it when each request is built. Refresh,
 * load-more, retry and picking a new date all move the shared page cursor and then call
 * getContent. mContentList is the one list shared by the adapter, the click handler and
 * SmartRefreshHelp. initView must run before initData, because initData writes to the date views
 * and starts both requests.
 */
package com.zc.hubei_news.ui.now24;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.Page;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.marqueview.MarqueeLayout;
import com.tj.tjbase.customview.marqueview.MarqueeLayoutAdapter;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.DateTimeUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.SmartRefreshHelp;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.search.activity.SearchActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/*
最近24小时
 */
public class Now24Fragment extends JBaseFragment{

    public static final String TAG = Now24Fragment.class.getSimpleName();
    private SmartRefreshView mSmartRefreshView;

    private MarqueeLayout mSearchMarquee;
    /**
     * This instance is handed to the adapter and indexed by the click handler. It must be mutated
     * in place, never reassigned, or the adapter would keep showing the old list.
     */
    private List<Content> mContentList = new ArrayList<>();
    private Now24NewsAdapter mAdapter;
    private int mYear;
    private int mMonth;
    /**
     * mMonth follows Calendar.MONTH and is zero-based, so January is 0.
     */
    private int mDate;
    /**
     * The selected day. It is set to now in initData and to the picked date in the picker
     * callback. getContent formats it into the request's newsDate.
     */
    private Calendar mCalendar;
    private TimePickerView pvStartTime;
    /**
     * Display form of the selected date, using dots. The request uses a separate dash form built
     * from mCalendar.
     */
    private String mNewsDate;

    private JTextView mTvNowTime;
    private JTextView mTvDate;
    private LinearLayout mTop;
    private LinearLayout mSearchBtn;
    private JTextView mTvSearch;
    /**
     * Paging cursor shared by every request path. Its page number and size go straight into the
     * request map.
     */
    private Page page = new Page(20);
    private RelativeLayout mTopLayout;
    private List<Content> mHotContents = new ArrayList<>();//热门词汇

    @Override
    protected int getLayout() {
        return R.layout.activity_now24;
    }



    @Override
    protected void initEventAndData() {
        // Views are looked up first, because initData writes to mTvNowTime and mTvDate right away.
        initView();
        initData();
        mTvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePicker();
            }
        });
        mAdapter = new Now24NewsAdapter(mContext,mContentList);
        mSmartRefreshView.setAdapter(mAdapter);
        mSmartRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter.setOnItemClickListener(new Now24NewsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position is used as an index into mContentList, so the adapter's rows must
                // line up one-to-one with that list.
                OpenHandler.openContent(mContext,mContentList.get(position));
            }
        });
        mSmartRefreshView.setOnRefreshListener(new SmartRefreshView.RefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The pull indicator is closed at once, not when data arrives.
                refreshLayout.finishRefresh();
                // Resets the cursor so the request asks for the first page of the selected day.
                page.setFirstPage();
                getContent();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
                // The page is advanced before the request is sent. onError rolls it back if the
                // load fails.
                page.nextPage();
                getContent();
            }
        });
        mSmartRefreshView.setOnReTryListener(new SmartRefreshView.OnReTryListener() {
            @Override
            public void onRetry() {
                page.setFirstPage();
                getContent();
            }
        });
    }

    /**
     * 以当前日期初始化显示并加载数据
     *
     */
    private void initData() {
        // A fresh Calendar resets the selection to now. This drops any day picked earlier, so a
        // reload triggered from onResume returns to today.
        mCalendar = Calendar.getInstance();
        mYear = mCalendar.get(Calendar.YEAR);
        mMonth= mCalendar.get(Calendar.MONTH);
        mDate = mCalendar.get(Calendar.DATE);
        // Same instant in two formats: month and day with Chinese units for the header, and a
        // dotted year.month.day for the date button.
        String nowTime = DateTimeUtils.convertTimes2Date(mCalendar.getTimeInMillis(),"MM月dd日");
        mNewsDate = DateTimeUtils.convertTimes2Date(mCalendar.getTimeInMillis(),"yyyy.MM.dd");
        mTvNowTime.setText(nowTime);
        mTvDate.setText(mNewsDate);
        page.setFirstPage();
        getContent();
        getTopSearchData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag lives on the App instance. It is cleared after the reload so later resumes do
        // not reload again until something sets it.
        if (App.getInstance().needRefreshData) {
            initData();
            App.getInstance().needRefreshData = false;
        }
    }

    private void showDatePicker() {
        Calendar startDate = Calendar.getInstance();
        // The picker range runs from this fixed start to the current moment, so future days cannot
        // be chosen.
        startDate.set(2022,Calendar.JANUARY,1);
        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(System.currentTimeMillis());
        //时间选择器
        pvStartTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                long time = date.getTime();
                // The picked time replaces the selection. getContent later formats only its year,
                // month and day into the request.
                mCalendar.setTimeInMillis(time);
                mYear = mCalendar.get(Calendar.YEAR);
                mMonth = mCalendar.get(Calendar.MONTH);
                mDate = mCalendar.get(Calendar.DATE);
                mNewsDate = DateTimeUtils.convertTimes2Date(time,"yyyy.MM.dd");
                pvStartTime.dismiss();
                mTvDate.setText(mNewsDate);
                // A new date always starts again from the first page.
                page.setFirstPage();
                getContent();
            }
        }).setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                .setLabel("年", "月", "日", "", "", "")
                .setDividerColor(getResources().getColor(R.color.base_title_color))
                .setCancelText("取消")//取消按钮文字
                .setSubCalSize(14)
                .setTitleText("请选择时间")//标题文字
                .setTitleColor(Color.parseColor("#666666"))
                .setTitleSize(12)//标题文字大小
                .setContentTextSize(16)
                .setTextColorCenter(Color.parseColor("#333333"))
                .setTextColorOut(Color.parseColor("#333333"))
                .setBgColor(getResources().getColor(R.color.white))
                .setSubmitColor(getResources().getColor(R.color.base_title_color))
                .setCancelColor(getResources().getColor(R.color.base_title_color))
                .setDividerType(WheelView.DividerType.FILL)
                .setRangDate(startDate, endDate)
                .setDate(mCalendar).build();
        // Each click builds a new picker, opened at mCalendar, and keeps it in pvStartTime so the
        // callback can dismiss it.
        pvStartTime.show();
    }

    private void initView() {
        mTopLayout = findViewById(R.id.top_layout);
        mTop = findViewById(R.id.top);
        mSearchBtn = findViewById(R.id.search_btn);
        mSearchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, SearchActivity.class));
            }
        });
        mTvSearch = findViewById(R.id.tv_search);
        mTvNowTime = findViewById(R.id.tv_now_time);
        mTvDate = findViewById(R.id.tv_date);
        mSmartRefreshView = (SmartRefreshView) findViewById(R.id.smartRefreshView);
        mSearchMarquee = (MarqueeLayout) findViewById(R.id.search_marquee);
    }

    private void getContent() {
        try {
            ObservableOnSubscribe<Map> observableOnSubscribe = new ObservableOnSubscribe<Map>() {

                @Override
                public void subscribe(ObservableEmitter<Map> emitter) throws Exception {
                    // Parameters are built inside subscribe, so they reflect the page and date at
                    // subscription time, not when the method was entered.
                    Map<String, Object> map = new HashMap<>();
                    map.put("memberId", User.getInstance().getUserId());
                    map.put("pageNo", page.getPageNo());
                    map.put("pageSize", page.getPageSize());
                    // A new SimpleDateFormat per request. The dash-separated yyyy-MM-dd form
                    // differs from the dotted form shown on screen.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String dateStr = sdf.format(new Date(mCalendar.getTimeInMillis()));
                    map.put("newsDate",dateStr);
                    emitter.onNext(map);
                    emitter.onComplete();
                }
            };
            Disposable disposable = Observable.create(observableOnSubscribe)
                    .flatMap(new Function<Map, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(Map map) throws Exception {
                            // flatMap turns the parameter map into the network request. Its
                            // response text flows on as a String.
                            return BaseModel.instance().listContentByColumnForXinHua(map);
                        }
                    })
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>(){
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            // Parsed items go to SmartRefreshHelp together with the page, adapter
                            // and shared list, so it can update mContentList and the view.
                            List<Content> contents = JsonParser.getColumnHomePageData2(s);
                            SmartRefreshHelp.showListData(mSmartRefreshView, page, mAdapter, contents,mContentList);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            mSmartRefreshView.hideLoading();
                            if (page != null) {
                                // Undoes the nextPage from a failed load-more. If the failed request
                                // was for the first page, the old items are cleared so they don't stay
                                // under the new date.
                                boolean failedFirstPage = page.isFirstPage();
                                page.rollBackPage();
                                if (failedFirstPage) {
                                    mContentList.clear();
                                    mAdapter.notifyDataSetChanged();
                                }
                            }

                            // finishRefreshAndLoadMore runs on both error and completion, so the
                            // refresh view always leaves its loading state.
                            if (mSmartRefreshView != null) {
                                mSmartRefreshView.finishRefreshAndLoadMore();
                            }

                            // The failure view is shown only when no items are left to show.
                            if (mContentList.isEmpty()) {
                                mSmartRefreshView.showDataFailed();
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            if (mSmartRefreshView != null) {
                                mSmartRefreshView.finishRefreshAndLoadMore();
                            }
                        }
                    });
            // Registering the subscription lets it be disposed together with the fragment's other
            // requests.
            getComPositeDisposable().add(disposable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取热门搜索数据
    private void getTopSearchData() {
        try {
            ObservableOnSubscribe<Map> observableOnSubscribe = new ObservableOnSubscribe<Map>() {

                @Override
                public void subscribe(ObservableEmitter<Map> emitter) throws Exception {
                    Map<String, Object> map = new HashMap<>();
                    // The hot-word request uses fixed parameters: its own node code, page number 0
                    // and 20 words. It ignores the shared page cursor and the selected date.
                    map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                    map.put("pageNo", 0);
                    map.put("pageSize", 20);
                    emitter.onNext(map);
                    emitter.onComplete();
                }
            };
            Disposable disposable = Observable.create(observableOnSubscribe)
                    .flatMap(new Function<Map, ObservableSource<String>>() {
                        @Override
                        public ObservableSource<String> apply(Map map) throws Exception {
                            return BaseModel.instance().listHotSearchWord(map);
                        }
                    })
                    .compose(RxSchedulers.handleOtherObservableResult())
                    .subscribeWith(new CommonObserverSubscriber<String>(){
                        @Override
                        public void onNext(String s) {
                            super.onNext(s);
                            try {
                                // Each response replaces the hot-word list and builds a new
                                // marquee adapter, then restarts the marquee.
                                mHotContents = JsonParser.listHotSearchWord(s);
                                MarqueeLayoutAdapter marqueeAdapter = new MarqueeLayoutAdapter<Content>(mHotContents) {
                                    @Override
                                    protected void initView(View convertView, int position, Content data) {
                                        JTextView textView = (JTextView) convertView;
                                        // Calls trim on each title, so every hot word must carry a
                                        // non-null title.
                                        textView.setText(data.getTitle().trim());
                                    }

                                    @Override
                                    public int getItemLayoutId() {
                                        return R.layout.item_home_top_search_marquee_simple_text;
                                    }
                                };
                                mSearchMarquee.setAdapter(marqueeAdapter);
                                mSearchMarquee.start();//启动
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Only the base handling runs. No failure view is shown for the
                            // marquee.
                            super.onError(e);
                        }
                    });
            getComPositeDisposable().add(disposable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initImmersionBar() {
        // The status bar is made transparent with light icons. mTopLayout is passed as the title
        // bar so the top area sits beneath the status bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .titleBar(mTopLayout)
                .statusBarDarkFont(false)
                .init();
    }
}
