/*
 * Shows a questionnaire as one tabbed ViewPager page per question, then submits the answers. The
 * id and answer status come from the launching Intent in initEvent. The question request sends
 * that id, so initEvent must run before getDataForNet. The fetch builds one tab title and one
 * fragment per question, and each question's type picks the fragment class. Tab selection switches
 * the Previous, Next and Confirm controls. Confirm gathers each question fragment's SubjectValue,
 * turns them into a JSON array string and posts it. On success it opens the finish screen and
 * closes this one.
 */
package com.zc.hubei_news.ui.study.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.basic.EmptyFragment;
import com.zc.hubei_news.ui.basic.TabPagerAdapter;
import com.zc.hubei_news.ui.study.bean.AskSuccessData;
import com.zc.hubei_news.ui.study.bean.AskSuccessResponse;
import com.zc.hubei_news.ui.study.bean.TiDataBean;
import com.zc.hubei_news.ui.study.bean.TiListBean;
import com.zc.hubei_news.ui.study.fragments.FillSpaceFragment;
import com.zc.hubei_news.ui.study.fragments.MultiSelectFragment;
import com.zc.hubei_news.ui.study.fragments.SingleSelectFragment;
import com.zc.hubei_news.ui.survey.bean.SubjectValue;
import com.zc.hubei_news.utils.JSONArray;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class AnswerContentActivity extends MvpBaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.tv_pre_step)
    TextView tvPreStep;
    @BindView(R.id.tv_next_step)
    TextView tvNextStep;
    /**
     * tabList and fragmentList run in parallel: index i in each is question i's tab title and
     * page. This code only appends to them and never clears them.
     */
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> tabList = new ArrayList<>();
    /**
     * Both stay -1 when the launching Intent lacks the extra.
     */
    private int questionnaireId = -1;
    private int answerStatus = -1;
    /**
     * Holds the flag of the last question loaded, since the loop overwrites it for each item.
     */
    private boolean isEndAnswer = false;

    public static final String INTENT_KEY_ID="id";
    public static final String INTENT_ANSWERCA_STATUS="answerStatus";

    @OnClick({R.id.back})
    public void clickView(View s) {
        finish();
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initEvent() {
        questionnaireId = getIntent().getIntExtra(INTENT_KEY_ID, -1);
        answerStatus = getIntent().getIntExtra(INTENT_ANSWERCA_STATUS, -1);

        // Previous and Next visibility is set only here, and Confirm is shown only on the first
        // and last tabs. Example with three questions: tab 0 shows Next, tab 1 shows Previous and
        // Next, and tab 2 shows Previous.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The first-tab check runs first. With a single question, position 0 is also the
                // last one, so it hides both Previous and Next.
                if (tab.getPosition() == 0) {//第一道题
                    showCorfimBtn();
                    tvPreStep.setVisibility(View.GONE);
                    tvNextStep.setVisibility(fragmentList.size() > 1 ? View.VISIBLE : View.GONE);
                } else if (tab.getPosition() == fragmentList.size() - 1) {//最后一道题
                    showCorfimBtn();
                    tvPreStep.setVisibility(View.VISIBLE);
                    tvNextStep.setVisibility(View.GONE);
                } else {
                    tvConfirm.setVisibility(View.GONE);
                    tvPreStep.setVisibility(View.VISIBLE);
                    tvNextStep.setVisibility(View.VISIBLE);
                }


            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * An answer status of 1 or 3 hides Confirm whatever isEndAnswer is. Otherwise Confirm shows
     * only while isEndAnswer is false. For example, status 2 with isEndAnswer false makes it
     * visible.
     */
    private void showCorfimBtn(){
        if (answerStatus == 1 || answerStatus == 3){
            tvConfirm.setVisibility(View.GONE);
        }else {
            tvConfirm.setVisibility(!isEndAnswer ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_answer_content;
    }

    @Override
    protected void getDataForNet(final boolean showLoading) {
        if (showLoading) {
            showLoading();
        }
        getComPositeDisposable().add(
                Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                    User user = User.getInstance();
                    Map<String, Object> map = new HashMap<>();
                    if (user != null && user.isLogined()) {
                        map.put("memberId", user.getUserId());
                    }
                    map.put("questionnaireId", questionnaireId);
                    map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                    emitter.onNext(map);
                    emitter.onComplete();
                }).flatMap(map -> BaseModel.instance().getQuestionnaireSubjects(map))
                        .compose(RxSchedulers.handleObservableOldResult())
                        .subscribeWith(new CommonObserverSubscriber<TiDataBean>() {
                            @Override
                            public void onNext(TiDataBean response) {
                                super.onNext(response);
                                List<TiListBean> list = response.getList();
                                // A null or empty list shows a failure toast and builds no pages.
                                if (list != null && list.size() > 0) {
                                    for (int i = 0; i < list.size(); i++) {
                                        TiListBean tiListBean = list.get(i);
                                        // Types 1, 2 and 3 map to the single-choice, multi-choice
                                        // and fill-in fragments. Any other type gets an
                                        // EmptyFragment, which Confirm skips. Each question
                                        // fragment gets its 1-based number and the total; for
                                        // example, the third of five gets (3, 5).
                                        int type = tiListBean.getType();//1单选 2多选 3填空
                                        if (type == 1) {
                                            tabList.add("单选题");
                                            fragmentList.add(SingleSelectFragment.newInstance(i + 1,
                                                    list.size(), tiListBean));
                                        } else if (type == 2) {
                                            tabList.add("多选题");
                                            fragmentList.add(MultiSelectFragment.newInstance(i + 1,
                                                    list.size(), tiListBean));
                                        } else if (type == 3) {
                                            tabList.add("填空题");
                                            fragmentList.add(FillSpaceFragment.newInstance(i + 1,
                                                    list.size(), tiListBean));
                                        } else {
                                            tabList.add("空");
                                            fragmentList.add(new EmptyFragment());
                                        }
                                        // Confirm visibility is recomputed on every pass, so the
                                        // final state follows the last question's flag.
                                        isEndAnswer = tiListBean.isEndAnswer();
                                        showCorfimBtn();
                                    }
                                    TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(
                                            getSupportFragmentManager(), tabList, fragmentList);
                                    viewPager.setAdapter(tabPagerAdapter);
                                    // Builds the tabs from the adapter's titles, which come from
                                    // tabList.
                                    tabLayout.setupWithViewPager(viewPager);
                                    // The limit equals the page count, so every question page is
                                    // kept alive rather than torn down off screen.
                                    viewPager.setOffscreenPageLimit(fragmentList.size());
                                    viewPager.setCurrentItem(0);
                                } else {
                                    ToastUtils.showToast("请求失败");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                hideLoading();
                            }

                            @Override
                            public void onComplete() {
                                hideLoading();
                            }
                        })
        );
    }

    @OnClick({R.id.tv_confirm})
    public void onViewConfirmClicked() {
        // Pages are visited in order. The first question fragment that returns a null value ends
        // the method before anything is sent. EmptyFragment pages add nothing; for example, pages
        // of single, empty and fill-in give a two-item list.
        List<SubjectValue> valueList = new ArrayList<>();
        for (int i = 0; i < fragmentList.size(); i++) {
            Fragment fragment = fragmentList.get(i);
            if (fragment instanceof SingleSelectFragment) {
                SubjectValue subjectValue = ((SingleSelectFragment) fragment).getSubjectValue();
                if (subjectValue == null) {

                    return;
                }
                valueList.add(subjectValue);
            } else if (fragment instanceof MultiSelectFragment) {
                SubjectValue subjectValue = ((MultiSelectFragment) fragment).getSubjectValue();
                if (subjectValue == null) {
                    return;
                }
                valueList.add(subjectValue);
            } else if (fragment instanceof FillSpaceFragment) {
                SubjectValue subjectValue = ((FillSpaceFragment) fragment).getSubjectValue();
                if (subjectValue == null) {

                    return;
                }
                valueList.add(subjectValue);
            }
        }
        String jsonValue = getJsonValue(valueList);
        toSubmitData(jsonValue);

    }

    /**
     * 将集合转换成JSON数组字符串
     */
    private String getJsonValue(List<SubjectValue> valueList) {
        // Each value becomes an object with subtopic_id and value. When isValueFageIsArray is
        // true, value is parsed into a nested JSON array; otherwise it is stored as given. A null
        // or empty list gives an empty array string, and a JSONException returns null.
        try {
            JSONArray jsonArray = new JSONArray();
            if (valueList != null && valueList.size() > 0) {
                for (int i = 0, size = valueList.size(); i < size; i++) {
                    JSONObject obj = new JSONObject();
                    obj.put("subtopic_id", valueList.get(i).getSubtopic_id());
                    if (valueList.get(i).isValueFageIsArray()) {
                        obj.put("value", new JSONArray(valueList.get(i).getValue()));
                    } else {
                        obj.put("value", valueList.get(i).getValue());
                    }
                    jsonArray.put(obj);
                }
            }
            return jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 提交数据
     */
    private void toSubmitData(String valueJson) {
        // Loading is shown unconditionally here, unlike the fetch, which checks its flag.
        showLoading();
        getComPositeDisposable().add(
                Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
                    User user = User.getInstance();
                    Map<String, Object> map = new HashMap<>();
                    // For a logged-in user the same id is sent as both userId and memberId. The
                    // questionnaire id is the same one used by the fetch.
                    if (user != null && user.isLogined()) {
                        map.put("userId", user.getUserId());
                    }
                    if (user != null && user.isLogined()) {
                        map.put("memberId", user.getUserId());
                    }
                    map.put("nodeCode", "ecdc5307-888e-4322-8817-f04bd81a7e82");
                    map.put("questionnaireId", questionnaireId);
                    map.put("subjectValue", valueJson);
                    emitter.onNext(map);
                    emitter.onComplete();
                }).flatMap(map -> BaseModel.instance().addQuestionAnswer(map))
                        .compose(RxSchedulers.handleOtherObservableResult())
                        .subscribeWith(new CommonObserverSubscriber<AskSuccessResponse>() {
                            @Override
                            public void onNext(AskSuccessResponse response) {
                                super.onNext(response);
                                // Only suc == 1 counts as success. The screen then closes even
                                // when data is null, but the finish screen opens only when data is
                                // present. Any other code shows the server message and keeps the
                                // screen open.
                                if (response.getSuc() == 1) {
                                    AskSuccessData successData = response.getData();
                                    if (successData != null) {
                                        Intent intent = new Intent(getContext(), AnswerFinishActivity.class);
                                        intent.putExtra("data", successData);
                                        startActivity(intent);
                                    }
                                    finish();
                                } else {
                                    ToastUtils.showToast(response.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                hideLoading();
                            }

                            @Override
                            public void onComplete() {
                                hideLoading();
                            }
                        })
        );
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the @OnClick methods. The views must already be in
        // the window, because each required view lookup throws when a view is absent.
        ButterKnife.bind(this);
    }
}
