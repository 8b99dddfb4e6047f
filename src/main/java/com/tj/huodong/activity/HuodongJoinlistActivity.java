/*
 * Shows an activity's entry list as tabs in a ViewPager, one HuodongJoinListSortFragment per tab.
 * Settings come from intent extras first; then the activity detail is requested by id, adding
 * memberId when logged in. A parsed detail supplies applyFormType and the tab JSON, while a null
 * detail or an error falls back to the tab JSON from the intent. The tabs fill columnList, which
 * the adapter holds by reference, and each created fragment is stored in fragmentMap by position.
 * The search box posts the keyword through LiveEventBus, posting an empty string when it is
 * cleared.
 */
package com.tj.huodong.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tj.huodong.R;
import com.tj.huodong.bean.Column;
import com.tj.huodong.bean.HuoDongEvent;
import com.tj.huodong.bean.HuodongDetail;
import com.tj.huodong.fragment.HuodongJoinListSortFragment;
import com.tj.huodong.http.HuodongPaser;
import com.tj.huodong.listener.OnActivityResultListener;
import com.tj.huodong.utils.ViewUtils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.config.apptheme.ben.AppTheme;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.SearchEditView;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.tj.tjbase.utils.ObjectUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description:参赛列表
 */
public class HuodongJoinlistActivity extends JBaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for whether voting is open; the same key is reused as a fragment argument
     * key in getItem.
     */
    public static String IsVoteValid = "isVoteValid";
    /**
     * Intent extra key for the tab JSON used when the detail request gives no usable data.
     */
    public static String TabPages = "tabPages";
    public static final int SORT_BY_HOT = 2;
    private ImageView userHeaderBackIcon;
    private JTextView userHeaderText;
    private JTextView userAddressAdd;
    private JTextView usercompletemodify;
    private ImageView huodongSearch;
    private ImageView huodongMywork;
    private ImageView huodongUploadworkOk;
    private ImageView huodongShare;
    private JTextView busSearch;
    private SlidingTabLayout columnTabLayout;
    private JTextView huodongJoinlistRankTime;
    private JTextView huodongJoinlistRankHot;
    private ImageView ivHuodongJoinImageleft;
    private JTextView huodongJoinlistJoincount;
    private ViewPager huodongJoinlistViewpager;
    private MyAdapter adapter;
    private SearchEditView et_search;
    private boolean isMultiselect;//是否多选投票
    private int multiselectNumber;//多选投票数
    private int activityId;//当前详情活动id
    private int applyFormType;//报名表单类型
    private int voteTimes;//一人一天投票次数
    private JTextView tvMulNumInfoShow;
    private boolean isVoteValid;//是否在投票期间
    /**
     * Tab JSON from the intent, kept only as the fallback for handleTabData.
     */
    private String jsonTabPages;

    private OnActivityResultListener onActivityResultListener;

    /**
     * Page position to fragment, written in getItem and instantiateItem and read in
     * onPageSelected; entries are overwritten, never removed.
     */
    private SparseArray<HuodongJoinListSortFragment> fragmentMap = new SparseArray<>();
    /**
     * The adapter holds this same list instance, so handleTabData changes it in place with clear
     * and addAll instead of assigning a new list.
     */
    private List<Column> columnList = new ArrayList<>();

    //设置回调 回传结果
    public void setOnActivityResultListener(OnActivityResultListener onActivityResultListener) {
        // Called from getItem for each fragment it creates, so the listener is always the most
        // recently created fragment, not necessarily the visible one.
        this.onActivityResultListener = onActivityResultListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_huodong_joinlist;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    private void initView() {
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderText = (JTextView) findViewById(R.id.userHeaderText);
        userAddressAdd = (JTextView) findViewById(R.id.userAddressAdd);
        usercompletemodify = (JTextView) findViewById(R.id.usercompletemodify);
        huodongSearch = (ImageView) findViewById(R.id.huodong_search);
        huodongMywork = (ImageView) findViewById(R.id.huodong_mywork);
        huodongUploadworkOk = (ImageView) findViewById(R.id.huodong_uploadwork_ok);
        huodongShare = (ImageView) findViewById(R.id.huodong_share);
        busSearch = (JTextView) findViewById(R.id.bus_search);
        huodongShare.setVisibility(View.GONE);

        columnTabLayout = (SlidingTabLayout) findViewById(R.id.column_tab_layout);
        huodongJoinlistRankTime = (JTextView) findViewById(R.id.huodong_joinlist_rank_time);
        huodongJoinlistRankHot = (JTextView) findViewById(R.id.huodong_joinlist_rank_hot);
        ivHuodongJoinImageleft = (ImageView) findViewById(R.id.iv_huodong_join_imageleft);
        huodongJoinlistJoincount = (JTextView) findViewById(R.id.huodong_joinlist_joincount);
        tvMulNumInfoShow = (JTextView) findViewById(R.id.tv_mul_num_info_show);
        huodongJoinlistViewpager = (ViewPager) findViewById(R.id.huodong_joinlist_viewpager);
        et_search = (SearchEditView) findViewById(R.id.et_search);
        userHeaderBackIcon.setOnClickListener(this);
        huodongSearch.setOnClickListener(this);
        huodongJoinlistRankTime.setOnClickListener(this);
        huodongJoinlistRankHot.setOnClickListener(this);

        ivHuodongJoinImageleft.setImageResource(ViewUtils.getThemeImgResId(mContext, "icon_me_selected"));
        userHeaderText.setText("参赛列表");
        userAddressAdd.setVisibility(View.GONE);
        huodongSearch.setVisibility(View.GONE);

        // Missing extras give 0 or false, except isVoteValid, which defaults to true.
        activityId = getIntent().getIntExtra("activityId", 0);
        applyFormType = getIntent().getIntExtra("applyFormType", 0);
        isMultiselect = getIntent().getBooleanExtra("isMultiselect", false);
        multiselectNumber = getIntent().getIntExtra("multiselectNumber", 0);
        voteTimes = getIntent().getIntExtra("voteTimes", 0);
        isVoteValid = getIntent().getBooleanExtra(IsVoteValid, true);
        jsonTabPages = getIntent().getStringExtra(TabPages);

        // The request is only started here; until handleTabData runs, columnList stays empty and
        // the pager has zero pages.
        loadColumnData();
        adapter = new MyAdapter(getSupportFragmentManager());
        // Passes the shared list itself, which is why later in-place updates to columnList reach
        // the adapter.
        adapter.setContentList(columnList);

        // Keeps up to three pages on each side of the current one attached, so their fragments and
        // fragmentMap entries survive nearby swipes.
        huodongJoinlistViewpager.setOffscreenPageLimit(3);
        huodongJoinlistViewpager.setAdapter(adapter);

        columnTabLayout.setupWithViewPager(huodongJoinlistViewpager);
        huodongJoinlistViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only for multiselect voting: calls setIfNoCleanEdite on the fragment at the new
                // position and sets the same flag on that fragment's adapter.
                if (isMultiselect) {//多选投票
                    HuodongJoinListSortFragment fragment = fragmentMap.get(position);
                    fragment.setIfNoCleanEdite();
                    fragment.getAdapter().setIfNoCleanEdite(true);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        //设置标签栏的颜色
        AppTheme appTheme = AppThemeManager.getInstance().getAppTheme();
        // Starts with the resource theme color and switches to the theme's light color when the
        // AppTheme object has at least one non-null field.
        int app_theme_color = mContext.getResources().getColor(R.color.color_theme);
        if (!ObjectUtils.allFieldIsNULL(appTheme)) {
            app_theme_color = AppThemeManager.getInstance().getAppThemeLightColor();
        }

        columnTabLayout.setTextSelectColor(app_theme_color);
        columnTabLayout.setIndicatorColor(app_theme_color);
        initEvent();
    }

    /**
     * 获取列表页排序数据
     */
    private void loadColumnData() {
        // The parameter map is built inside the Observable, so the login state is read when the
        // chain is subscribed, not when it is declared.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            User user = User.getInstance();
            Map<String, Object> paraMap = new HashMap<>();
            paraMap.put("activityId", activityId);
            if (user != null && user.isLogined()) {
                paraMap.put("memberId", user.getUserId());
            }
            emitter.onNext(paraMap);
            emitter.onComplete();
        }).flatMap(paraMap -> BaseModel.instance().getActivityById(paraMap))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String response) {
                        super.onNext(response);
                        HuodongDetail huodongDetail = HuodongPaser.getHuodongDetailData(response);
                        if (huodongDetail != null) {
                            // Overrides the intent value; this only reaches fragments created by
                            // getItem after this point and the wording in initJionCount.
                            applyFormType = huodongDetail.getApplyFormType();
                            handleTabData(huodongDetail.getJsonArrayTabPages());
                        } else {//详情没数据则取传递过来的数据
                            // A response that parses to null uses the intent tab JSON, the same
                            // fallback that onError uses.
                            handleTabData(jsonTabPages);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        handleTabData(jsonTabPages);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Rebuilds the tab list from JSON; a null parse result clears all tabs, and clearing first
     * keeps repeated calls from duplicating tabs.
     */
    private void handleTabData(String result) {
        List<Column> columns = HuodongPaser.getHuodongJoinListTabData(result);
        columnList.clear();
        if (columns != null) {
            columnList.addAll(columns);
        }
        // Both the pager adapter and the tab strip are notified so page count and tab titles
        // change together.
        adapter.notifyDataSetChanged();
        columnTabLayout.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The two rank buttons select pages by fixed position 0 and 1, whatever the column ids in
        // columnList are.
        if (id == R.id.huodong_joinlist_rank_time) {
            huodongJoinlistViewpager.setCurrentItem(0);
        } else if (id == R.id.huodong_joinlist_rank_hot) {
            huodongJoinlistViewpager.setCurrentItem(1);
        } else if (id == R.id.userHeaderBackIcon) {
            finish();
        }
    }

    /**
     * 设置参与人数/作品
     */
    public void initJionCount(String joinCount, boolean isShowJionLin) {
        // When true, hides the count and shows the vote-limit note built from voteTimes and
        // multiselectNumber; otherwise it shows the count line.
        if (isShowJionLin) {
            ivHuodongJoinImageleft.setVisibility(View.GONE);
            huodongJoinlistJoincount.setVisibility(View.GONE);
            tvMulNumInfoShow.setVisibility(View.VISIBLE);
            tvMulNumInfoShow.setText("注：每人每天限" + voteTimes + "次投票,一次限对" + multiselectNumber + "人投票");
        } else {
            ivHuodongJoinImageleft.setVisibility(View.VISIBLE);
            huodongJoinlistJoincount.setVisibility(View.VISIBLE);
            tvMulNumInfoShow.setVisibility(View.GONE);
            // applyFormType 1 selects "人", any other value selects "作品".
            String applyFormTypeTip = applyFormType == 1 ? "人" : "作品";
            String textJoin = "已有" + joinCount + applyFormTypeTip + "参加";
            // Colors only the number red: for joinCount "12" and type 1 the text is "已有12人参加",
            // indexFirst is 1 + 1 = 2, indexLast is 4, so characters 2 and 3 ("12") are red.
            int indexFirst = textJoin.indexOf("有") + 1;
            int indexLast = textJoin.indexOf(applyFormTypeTip);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textJoin);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED), indexFirst, indexLast,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            huodongJoinlistJoincount.setText(spannableStringBuilder);
        }
    }


    private void initEvent() {
        et_search.setCallBackListenter(new SearchEditView.CallBackListenter() {
            @Override
            public void searchAction(String content) {
                // The keyboard is hidden before the event is posted.
                HuodongJoinlistActivity.this.closeInputSort();//键盘收回
                HuoDongEvent results = new HuoDongEvent();
                results.setSearchKerWord(content);
                // Every observer of REFRESH_HD_SEARCH_STATE receives the keyword, whichever tab is
                // showing.
                LiveEventBus.get(HuoDongEvent.REFRESH_HD_SEARCH_STATE, HuoDongEvent.class).post(results);
            }

            @Override
            public void cleanAction() {
                HuodongJoinlistActivity.this.closeInputSort();//键盘收回
                HuoDongEvent results = new HuoDongEvent();
                results.setSearchKerWord("");
                // Clearing is sent as an empty keyword on the same key, not as a separate event.
                LiveEventBus.get(HuoDongEvent.REFRESH_HD_SEARCH_STATE, HuoDongEvent.class).post(results);
            }

            @Override
            public void afterHasTextChanged(String content) {
            }
        });
    }

    private void closeInputSort() {

        // Without a focused view that has a window token, there is nothing to hide and the call is
        // skipped.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            InputMethodManager manager = ((InputMethodManager) et_search.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Builds one sort fragment per column; it reads the activity's fields when each fragment is
     * created.
     */
    public class MyAdapter extends FragmentStatePagerAdapter {
        private List<Column> contentList = new ArrayList<>();

        public void setContentList(List<Column> contentList) {
            // A null list is ignored and the previous list stays in use.
            if (contentList == null) {
                return;
            }
            this.contentList = contentList;
        }

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Argument values are copied from the activity fields at creation time, so later field
            // changes don't reach fragments that already exist.
            HuodongJoinListSortFragment huodongJoinListSortFragment = new HuodongJoinListSortFragment();
            Bundle bundle = new Bundle();
            // The column id becomes the fragment's sortByWhat argument.
            bundle.putInt("sortByWhat", contentList.get(position).getId());
            bundle.putInt("activityId", activityId);//请求下面接口需要用
            bundle.putInt("applyFormType", applyFormType);//请求下面接口需要用
            bundle.putBoolean("isMultiselect", isMultiselect);//是否多选投票
            bundle.putInt("multiselectNumber", multiselectNumber);//多选投票数
            bundle.putBoolean(IsVoteValid, isVoteValid);//是否投票时候
            huodongJoinListSortFragment.setArguments(bundle);
            // Records the new fragment for onPageSelected and makes it the result listener.
            fragmentMap.put(position, huodongJoinListSortFragment);
            setOnActivityResultListener(huodongJoinListSortFragment);
            return huodongJoinListSortFragment;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentStatePagerAdapter can return a fragment restored from saved state without
            // calling getItem, so the map is refreshed here too.
            Object item = super.instantiateItem(container, position);
            if (item instanceof HuodongJoinListSortFragment) {
                fragmentMap.put(position, (HuodongJoinListSortFragment) item);
            }
            return item;
        }

        @Override
        public int getCount() {
            // Zero until handleTabData has filled the shared list.
            return contentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (contentList == null)            //如果还未获取栏目数据就返回一个空值
                return null;
            return contentList.get(position).getName();
        }
    }
}
