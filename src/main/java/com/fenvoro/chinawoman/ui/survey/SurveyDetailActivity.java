/*
 * Shows one questionnaire. It reads the id from the intent, and again from onNewIntent when the
 * instance is reused, fetches the detail, fills the header, status and join button, and then
 * builds a two-tab pager for the summary and the rules. Tabs are also built after an error or a
 * cancel, so the page still has tabs; the fragments then get no text because the detail is null.
 * The join button routes the user by login state, the involvement flag, the member-info flag and
 * the multi-person flag to one of three activities.
 */
package com.fenvoro.chinawoman.ui.survey;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.api.Api;
import com.fenvoro.chinawoman.api.JsonParser;
import com.fenvoro.chinawoman.bean.Content;
import com.fenvoro.chinawoman.bean.User;
import com.fenvoro.chinawoman.ui.base.BaseActivity;
import com.fenvoro.chinawoman.ui.base.BaseFragment;
import com.fenvoro.chinawoman.ui.basic.EmptyFragment;
import com.fenvoro.chinawoman.ui.handler.OpenHandler;
import com.fenvoro.chinawoman.ui.survey.fragment.SurveyDetailInfoFragment;
import com.fenvoro.chinawoman.ui.survey.fragment.SurveyDetailRuleFragment;
import com.fenvoro.chinawoman.utils.ToastUtils;
import com.fenvoro.chinawoman.utils.ViewUtils;
import com.fenvoro.chinawoman.view.RatioImageView;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_survey_detail)
public class SurveyDetailActivity extends BaseActivity {

    /**
     * Intent extra key for the questionnaire id; also used when forwarding the id to
     * SurveyMemberFieldsActivity and SurveySubjectSingleActivity.
     */
    public static final String EXTRA_ID = "id";

    @ViewInject(R.id.image)
    private RatioImageView imageTop;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.tv_join_num)
    private TextView tvJoinNum;
    @ViewInject(R.id.tv_time_star_end)
    private TextView tvTime;
    @ViewInject(R.id.tv_join_add)
    private TextView tv_join_add;
    @ViewInject(R.id.tv_state)
    private TextView tvState;
    @ViewInject(R.id.tv_join_has_award)
    private TextView tvJoinAward;

    @ViewInject(R.id.loading_layout)
    private RelativeLayout progerss;

    private TabPagerAdapter pagerAdapter;
    @ViewInject(R.id.survey_detail_tab)
    private TabLayout tabLayout;

    @ViewInject(R.id.survey_detail_viewpager)
    private ViewPager viewPager;

    private int contentId;
    /**
     * Its length sets the tab count, and getItem builds real fragments only when it has exactly
     * two entries.
     */
    public static String[] tabTitles = new String[]{"问卷简介", "问卷规则"};
    /**
     * Detail from the last successful response; null before that or when parsing fails, and join
     * and share ignore taps while it is null.
     */
    Content contentDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // The join button stays hidden unless the detail shows status 2.
        tv_join_add.setVisibility(View.GONE);
        Intent intent = getIntent();
        contentId = intent.getIntExtra(EXTRA_ID, 0);
        requestData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The reused instance resets the join button and reloads for the new id; without this the
        // previous questionnaire would stay on screen.
        tv_join_add.setVisibility(View.GONE);
        contentId = intent.getIntExtra(EXTRA_ID, 0);
        requestData();
    }

    private void requestData() {
        // A missing extra (0) or a negative id sends no request, so neither the loading layout nor
        // the tabs ever appear.
        if (contentId > 0) {
            progerss.setVisibility(View.VISIBLE);
            Api.getQuestionnaireDetail(contentId, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    contentDetail = JsonParser.getQuestionnaireDetail(result);
                    setContent();
                }


                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    ToastUtils.showToast("加载失败");
                    // Tabs are built with whatever contentDetail already holds; the loading layout
                    // is hidden in onFinished.
                    initBottomTab();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                    initBottomTab();
                    progerss.setVisibility(View.GONE);
                }

                @Override
                public void onFinished() {
                    progerss.setVisibility(View.GONE);
                }
            });

        }
    }

    private void setContent() {
        if (contentDetail != null) {
            tvTitle.setText(contentDetail.getTitle());
            imageLoader.displayImage(contentDetail.getFocusPicUrl(), imageTop, options);
            // Concatenated with an empty string so setText receives text rather than a number.
            tvJoinNum.setText("" + contentDetail.getParticipantsNumber());
            tvTime.setText(contentDetail.getStartDate() + "~" + contentDetail.getEndDate());
            Drawable left_date = context.getResources().getDrawable(ViewUtils.getThemeImgResId(context,"icon_survey_time_log"));
            // setCompoundDrawables draws with the bounds already set on the drawable, so they are
            // set to its minimum size first.
            left_date.setBounds(0, 0, left_date.getMinimumWidth(),
                    left_date.getMinimumHeight());
            tvTime.setCompoundDrawables(left_date, null, null, null);

            int state = contentDetail.getStatus();

            // Statuses 1, 2 and 3 each set a label, and other values leave tvState as laid out.
            // Only status 2 shows the join button.
            if (1 == state) {
                tvState.setText("即将开始");
            } else if (2 == state) {

                // Already flagged gives a grey background, otherwise the theme colour; joinAdd
                // blocks on the same flag.
                if (contentDetail.IsFlagInvolvement()) {
                    tv_join_add.setBackgroundResource(R.drawable.common_round_shape_store_order_state_gray);
                    ViewUtils.setDrawableBgColor(tv_join_add, 0, 0, getResources().getColor(R.color.survey_bg_btn_grey), 8);
                } else {
                    tv_join_add.setBackgroundResource(R.drawable.common_round_shape_store_order_state_red);
                    ViewUtils.setDrawableThemeColor(context, tv_join_add, 0, 8);
                }
                tv_join_add.setPadding(20, 20, 20, 20);
                tv_join_add.setVisibility(View.VISIBLE);
                ViewUtils.setDrawableThemeColor(context, tvState, 0, 8);
                tvState.setText("正在进行");

            } else if (3 == state) {
                tvState.setText("已经结束");
            }

            // The award line shows when either draw flag is set.
            if (contentDetail.isSubmitDraw() || contentDetail.isGradeDraw()) {
                tvJoinAward.setVisibility(View.VISIBLE);
            } else {
                tvJoinAward.setVisibility(View.GONE);
            }
        }
        // Runs even when the detail is null, so the tabs exist after every successful response.
        initBottomTab();
    }

    /**
     * A new adapter each time makes getItem run again, so the fragments read the current
     * contentDetail. Tab custom views come from getTabView.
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
                // Only the first tab is coloured as checked here; later changes are coloured by
                // onTabSelectedListener.
                if (0 == i) {
                    setCheckedState(tab, true);
                }
            }
        }
    }

    /**
     * Re-injects a holder into the tab's existing custom view instead of keeping one, then colours
     * its title.
     */
    private void setCheckedState(TabLayout.Tab tab, boolean checked) {
        View view = tab.getCustomView();
        TabViewHolder holder = new TabViewHolder();
        x.view().inject(holder, view);

        holder.setChecked(checked, tab.getPosition());
    }

    private TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // false switches the page without a smooth scroll.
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

    @Event(2131296423)
    private void onBackClicked(View view) {
        finish();
    }


    @Event(R.id.tv_join_add)
    private void joinAdd(View view) {
        // Not logged in always leads to a toast and the login screen, whether or not the detail
        // has loaded.
        if (User.isAlreadyLogined()) {
            if (contentDetail != null) {
                if (contentDetail.IsFlagInvolvement()) {
                    ToastUtils.showToast("参与人数已经到达上限");
                } else {
                    // Order matters: the member-info form comes first and gets the multi-person
                    // flag; otherwise multi-person goes to SurveySubjectSingleActivity, and
                    // single-person goes to QuestionSubjectsActivity under the "qid" key. Example:
                    // member info false and multi-person true opens SurveySubjectSingleActivity.
                    if (contentDetail.isMemberInfo()) {
                        Intent intent = new Intent(context, SurveyMemberFieldsActivity.class);
                        intent.putExtra(EXTRA_ID, contentId);
                        intent.putExtra("multiagent",contentDetail.isMultiagent());//是否是多人问卷 true 多人问卷 false单人问卷
                        startActivity(intent);
                    } else if(contentDetail.isMultiagent()){
                          Intent intent =new Intent(context,SurveySubjectSingleActivity.class);
                          intent.putExtra(EXTRA_ID,contentId);
                          startActivity(intent);
                    }else {
                        Intent intent = new Intent(context, QuestionSubjectsActivity.class);
                        intent.putExtra("qid", contentId);
                        startActivity(intent);
                    }

                }
            }
        } else {
            ToastUtils.showToast("请登录");
            OpenHandler.openUserLoginActivity(context);
        }
    }

    @Event(2131296457)
    private void share(View view) {
        // Shares the loaded detail itself; nothing happens before it loads.
        if (contentDetail != null) {
            OpenHandler.openShareDialog(this, contentDetail, 0);
        }
    }

    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Inflates one tab view, sets its title and hides the right divider on the last tab: with
         * two titles, tab 0 shows the divider and tab 1 hides it.
         */
        public View getTabView(int i) {
            View v = getLayoutInflater().inflate(R.layout.tablayout_survey_item, null);

            TabViewHolder holder = new TabViewHolder();
            x.view().inject(holder, v);

            holder.tabTitle.setText(tabTitles[i]);
            if (i == tabTitles.length - 1) {
                holder.divider_line.setVisibility(View.GONE);
            } else {
                holder.divider_line.setVisibility(View.VISIBLE);
            }

            return v;
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment;
            // Position 0 gets the summary and 1 the description, read when getItem runs, so a
            // fragment has text only if the detail had loaded by then.
            if (tabTitles.length == 2) {
                if (position == 0) {
                    SurveyDetailInfoFragment f = new SurveyDetailInfoFragment();
                    fragment = f;
                    if (contentDetail != null) {
                        f.setContent_info(contentDetail.getSummary());
                    }
                } else {
                    SurveyDetailRuleFragment f = new SurveyDetailRuleFragment();
                    fragment = f;
                    if (contentDetail != null) {
                        f.setContent_info(contentDetail.getDescription());
                    }
                }
            } else {
                fragment = new EmptyFragment();
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }
    }

    /**
     * Filled by xUtils injection from a tab view's ids; used for new tab views and injected again
     * on every selection change.
     */
    public class TabViewHolder {
        @ViewInject(R.id.tab_title)
        public TextView tabTitle;
        @ViewInject(R.id.right_line)
        public View divider_line;

        public void setChecked(boolean checked, int position) {
            if (checked) {
                tabTitle.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            } else {
                tabTitle.setTextColor(getResources().getColor(R.color.main_tab_text_color_normal));
            }
        }
    }
}
