/*
 * Shows one questionnaire's detail screen: header, participant count, dates, status, and two tabs
 * for summary and rules. initEventAndData reads the id from the intent and builds the tabs once.
 * Each onResume calls requestData, which builds request params, calls the detail API, parses the
 * reply into contentDetail and hands it to setContent. contentDetail is shared state read by
 * setContent, onPause tracking, joinAdd and share. It stays null until a reply parses, and each of
 * those methods returns early or does nothing while it is null.
 */
package com.zc.hubei_news.ui.survey;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.tracking.TJQuickTrackingManager;
import com.zc.hubei_news.tracking.TJTrackingHelper;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.basic.EmptyFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.survey.fragment.SurveyDetailInfoFragment;
import com.zc.hubei_news.ui.survey.fragment.SurveyDetailRuleFragment;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SurveyDetailActivity extends BaseActivityByDust {
    /**
     * Intent key used to read the questionnaire id here, and also to pass it on to the
     * member-fields and single-answer screens.
     */
    public static final String EXTRA_ID = "id";
    /**
     * Null until a detail reply parses. It is replaced on every resume's fetch.
     */
    Content contentDetail;
    /**
     * Defaults to 0 when the extra is missing. requestData does nothing for any value <= 0.
     */
    private int     contentId;

    /**
     * Tab order and count come from this array. getItem only builds the real fragments when it has
     * exactly two entries.
     */
    public static String[] tabTitles = new String[]{"问卷简介", "问卷规则"};

    @ViewInject(R.id.survey_detail_tab)
    private TabLayout tabLayout;
    @ViewInject(R.id.survey_detail_viewpager)
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    @ViewInject(R.id.loading_layout)
    private RelativeLayout  progerss;
    @ViewInject(R.id.tv_title)
    private TextView        tvTitle;
    @ViewInject(R.id.image)
    private JImageView      imageTop;
    @ViewInject(R.id.tv_join_num)
    private TextView        tvJoinNum;
    @ViewInject(R.id.tv_join_has_award)
    private TextView        tvJoinAward;
    @ViewInject(R.id.tv_time_star_end)
    private TextView        tvTime;
    @ViewInject(R.id.tv_state)
    private TextView        tvState;
    @ViewInject(R.id.tv_join_add)
    private TextView        tv_join_add;
    /**
     * Set by the pager adapter when it creates the page. While it is null, setContent cannot push
     * the summary text.
     */
    private SurveyDetailInfoFragment mSurveyDetailInfoFragment;
    private SurveyDetailRuleFragment mSurveyDetailRuleFragment;

    @Override
    protected void initEventAndData() {
        init();
        initBottomTab();
    }

    private void init() {
        // Hidden until setContent decides from the loaded status whether the join button applies.
        tv_join_add.setVisibility(View.GONE);
        contentId = getIntent().getIntExtra(EXTRA_ID, 0);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the id is updated. The platform calls onResume after this, and onResume refetches
        // for the new id.
        contentId = intent.getIntExtra(EXTRA_ID, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        TJQuickTrackingManager.getInstance().trackPageBegin("article_details_pg");
        // Refetches on every resume. Coming back from an answer screen therefore reloads the
        // submitted and limit flags that setContent and joinAdd rely on.
        requestData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With nothing loaded there are no content properties to send, so page-end tracking is
        // skipped.
        if (contentDetail == null) return;

        Map<String, String> properties = TJTrackingHelper.propertiesFromContent(contentDetail, "article_details_pg", null);
        properties.put("current_page_name", "问卷详情页");
        String articleId = properties.get("article_id");
        // Page-end tracking is also skipped when the id in the content properties is empty or "0",
        // even though page begin was already tracked in onResume.
        if (TextUtils.isEmpty(articleId) || "0".equals(articleId)) {
            return;
        }
        TJQuickTrackingManager.getInstance().trackPageEnd(this, "article_details_pg", properties);
    }

    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // false switches pages without the smooth-scroll animation.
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

    private void requestData() {
        if (contentId <= 0) {
            return;
        }
        progerss.setVisibility(View.VISIBLE);
        // The params are built inside the chain, so the login state is read when the request runs.
        // memberId is sent only for a logged-in user.
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map>) emitter -> {
            Map<String, Object> params = new HashMap<>();
            User user = User.getInstance();
            if (null != user && user.isLogined()) {
                params.put("memberId", user.getUserId());
            }
            params.put("questionnaireId", contentId);
            params.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
            emitter.onNext(params);
            emitter.onComplete();

        }).flatMap((Function<Map, ObservableSource<String>>) params -> {
            // Swaps the param map for the network call. Its string reply flows on to the observer.
            return BaseModel.instance().getQuestionnaireDetail(params);
        }).compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // setContent ignores a null parse result, so a bad reply leaves the
                        // previous views unchanged.
                        contentDetail = JsonParser.getQuestionnaireDetail(s);
                        setContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The loading layer is hidden on error as well as on completion. onNext
                        // does not hide it.
                        progerss.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {
                        progerss.setVisibility(View.GONE);
                    }
                }));
    }

    /**
     * Maps status to the header and button. Status 1 hides the button. Status 2 shows it, grey if
     * the limit is reached and theme-coloured otherwise, labelled view or answer by the submitted
     * flag. Status 3 shows it only to view submitted answers. Any other status leaves the state
     * text and button as they were.
     */
    private void setContent() {
        if (contentDetail != null) {
            tvTitle.setText(contentDetail.getTitle());

            GlideUtils.loaderGifORImage(context, contentDetail.getFocusPicUrl(),imageTop);
            tvJoinNum.setText("" + contentDetail.getParticipantsNumber());
            tvTime.setText(contentDetail.getStartDate() + "~" + contentDetail.getEndDate());
            int type = contentDetail.getStatus();
            if (1 == type) {
                tvState.setText("即将开始");
                tv_join_add.setVisibility(View.GONE);
            } else if (2 == type) {

                if (contentDetail.IsFlagInvolvement()) {//是否到达上限
                    //已经到达上限
                    tv_join_add.setBackgroundResource(R.drawable.common_round_shape_store_order_state_gray);
                    // The drawable is set first and then recoloured with grey fill and corner
                    // radius 8, so the second call decides the final look.
                    ViewUtils.setDrawableBgColor(tv_join_add, 0, 0, getResources().getColor(R.color.survey_bg_btn_grey), 8);
                } else {
                    tv_join_add.setBackgroundResource(R.drawable.common_round_shape_store_order_state_red);
                    ViewUtils.setDrawableThemeColor(context, tv_join_add, 0, 8);
                }

                // setPadding takes raw pixels, so the spacing is not scaled for screen density.
                tv_join_add.setPadding(20, 20, 20, 20);
                tv_join_add.setVisibility(View.VISIBLE);

                tvState.setText("正在进行");
                boolean isSubmit = contentDetail.isSubmittedAnswer();
                tv_join_add.setText(isSubmit ? "查看答题" : "立即答题");
            } else if (3 == type) {
                tvState.setText("已经结束");
                // 已经提交。可以查看答题
                if (contentDetail.isSubmittedAnswer()) {
                    tv_join_add.setVisibility(View.VISIBLE);
                    tv_join_add.setText("查看答题");
                } else {
                    tv_join_add.setVisibility(View.GONE);
                }
            }

            // The award label shows if either the submit draw flag or the grade draw flag is set.
            if (contentDetail.isSubmitDraw() || contentDetail.isGradeDraw()) {
                tvJoinAward.setVisibility(View.VISIBLE);
            } else {
                tvJoinAward.setVisibility(View.GONE);
            }

            if(contentDetail != null){
                // The ViewPager creates fragments lazily. A fragment that does not exist yet when
                // the reply arrives does not get this text.
                if(mSurveyDetailInfoFragment != null){
                    mSurveyDetailInfoFragment.setContent_info(contentDetail.getSummary());
                }

                if(mSurveyDetailRuleFragment != null){
                    mSurveyDetailRuleFragment.setContent_info(contentDetail.getDescription());
                }
            }



        }
    }

    /**
     * setupWithViewPager creates one tab per adapter page. Each tab then gets a custom view from
     * getTabView. Tab 0 is marked checked by hand because it is already selected before the
     * listener is attached.
     */
    private void initBottomTab() {
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(onTabSelectedListener);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(pagerAdapter.getTabView(i));
                if (i == 0)
                    setCheckedState(tabAt, true);
            }
        }
    }

    /**
     * A new holder is bound to the tab's custom view on each call, so this only works after
     * initBottomTab has given the tab its custom view.
     */
    private void setCheckedState(TabLayout.Tab tab, boolean isChecked) {
        View customView = tab.getCustomView();
        TabViewHolder holder = new TabViewHolder();
        x.view().inject(holder, customView);
        holder.setChecked(isChecked, tab.getPosition());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_survey_detail;
    }

    /**
     * FragmentStatePagerAdapter can destroy and recreate pages. Every getItem call replaces the
     * stored fragment reference with the new instance.
     */
    public class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Inflated with no parent and used as a tab's custom view. With two titles, position 0
         * shows its divider and position 1, the last, hides it.
         */
        public View getTabView(int position) {
            View tabView = getLayoutInflater().inflate(R.layout.tablayout_survey_item, null);
            TabViewHolder tabViewHolder = new TabViewHolder();
            x.view().inject(tabViewHolder, tabView);
            tabViewHolder.tabTitle.setText(tabTitles[position]);
            if (position == tabTitles.length - 1) {
                tabViewHolder.divider_line.setVisibility(View.GONE);
            } else {
                tabViewHolder.divider_line.setVisibility(View.VISIBLE);
            }
            return tabView;
        }

        @Override
        public Fragment getItem(int position) {
            // With exactly two titles, position 0 gives the info fragment and any other position
            // gives the rule fragment. Any other title count gives only empty fragments.
            if(tabTitles.length == 2){
                if(position == 0){
                    mSurveyDetailInfoFragment = new SurveyDetailInfoFragment();
                    return mSurveyDetailInfoFragment;
                }
                else {
                    SurveyDetailRuleFragment ruleFragment = new SurveyDetailRuleFragment();
                    mSurveyDetailRuleFragment = ruleFragment;
                    return ruleFragment;
                }
            }else {
                return new EmptyFragment();
            }
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

    public class TabViewHolder {
        @ViewInject(R.id.tab_title)
        public TextView tabTitle;
        @ViewInject(R.id.right_line)
        public View     divider_line;

        public void setChecked(boolean isChecked, int position) {
            if (isChecked) {
                // The checked colour comes from the current theme's colour attribute. Unchecked
                // tabs use a fixed colour.
                tabTitle.setTextColor(getResources().getColor(ViewUtils.getThemeColor(context).resourceId));
            } else {
                tabTitle.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
            }

        }
    }

    @Event(R.id.back)
    private void onBackClicked(View v) {
        finish();
    }

    /**
     * The checks run in this order: login, loaded detail, participant limit, already submitted,
     * member info needed, multi-answer. The first match picks the screen. Because the limit check
     * comes first, a reached limit also blocks viewing answers that were already submitted.
     */
    @Event(R.id.tv_join_add)
    private void joinAdd(View v) {
        if (!User.isAlreadyLogined()) {
            ToastUtils.showToast("请登录");
            OpenHandler.openUserLoginActivity(context);
            return;
        }
        if (contentDetail == null) return;

        if (contentDetail.IsFlagInvolvement()) {//是否到达上限
            ToastUtils.showToast("参与人数已经到达上限");
            return;
        }

        // A user who has already submitted goes straight to the question screen with the submitted
        // flag set.
        if (contentDetail.isSubmittedAnswer()) {//是否提交过答卷
            Intent questionsubjectIntent = new Intent(context, QuestionSubjectsActivity.class);
            questionsubjectIntent.putExtra("qid", contentId);
            questionsubjectIntent.putExtra("isSubmittedAnswer", contentDetail.isSubmittedAnswer());
            startActivity(questionsubjectIntent);
            return;
        }

        // When basic member info is required, the fields form opens first. The multi-answer flag
        // goes with it, so that screen can continue the same branch.
        if (contentDetail.isMemberInfo()) {//是否有基本信息
            Intent userfields = new Intent(context, SurveyMemberFieldsActivity.class);
            userfields.putExtra(EXTRA_ID, contentId);
            userfields.putExtra("multiagent", contentDetail.isMultiagent());
            startActivity(userfields);
            return;
        }

        //是否多答
        boolean isMultiagent = contentDetail.isMultiagent();
        if (isMultiagent) {
            Intent intent = new Intent(context, SurveySubjectSingleActivity.class);
            intent.putExtra(EXTRA_ID, contentId);
            startActivity(intent);
        } else {
            Intent questionsubjectIntent = new Intent(context, QuestionSubjectsActivity.class);
            questionsubjectIntent.putExtra("qid", contentId);
            questionsubjectIntent.putExtra("isSubmittedAnswer", contentDetail.isSubmittedAnswer());
            startActivity(questionsubjectIntent);
        }
    }

    @Event(R.id.share)
    private void share(View view){
        if(contentDetail != null){
            // Sharing needs loaded content, so taps before the first reply do nothing.
            OpenHandler.openShareDialog(this, contentDetail,0);
        }
    }

}
