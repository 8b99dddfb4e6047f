/*
 * Fetches the questionnaire's main bodies once and lists them. onPick handles each pick: it either
 * opens one level of sub-bodies in the same list, or starts QuestionSubjectsActivity with the
 * questionnaire id, the body id and the memberInfo it was given. The top-level list stays in
 * bodies so back can restore it without another request. showingChildren tells onBackPressed which
 * level is shown.
 */
package com.zc.hubei_news.ui.survey;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tj.tjbase.rxjava.RxSchedulers;
import com.tj.tjbase.utils.CommonObserverSubscriber;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.survey.adapter.SurveySubjectSingleListAdapter;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.view.LoadMoreRecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 选择主体：the main bodies the questionnaire may be answered for. A body with sub-bodies opens
 * their list; any other body opens the subjects, answered for that body.
 */
public class SurveySubjectSingleActivity extends BaseActivityByDust {

    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.loadmore_recycler_view)
    private LoadMoreRecyclerView recyclerView;
    @ViewInject(R.id.layout_no_data)
    private View layoutNoData;

    private SurveySubjectSingleListAdapter adapter;
    private int questionnaireId;
    private String memberInfo;
    /**
     * Kept from the request; it is null when parsing gave none, which show displays as no data.
     */
    private List<Content> bodies;
    /**
     * While true, every pick opens the subjects, so a sub-body with its own sub-bodies is answered
     * for directly rather than opened.
     */
    private boolean showingChildren;

    @Override
    protected int getLayout() {
        return R.layout.activity_survey_subject_single;
    }

    @Override
    protected void initEventAndData() {
        tvTitle.setText("选择主体");
        questionnaireId = getIntent().getIntExtra(SurveyDetailActivity.EXTRA_ID, 0);
        memberInfo = getIntent().getStringExtra("memberInfo");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Paging is off; the whole list comes from the single request below.
        recyclerView.setLoadMoreEnable(false);
        adapter = new SurveySubjectSingleListAdapter(context);
        recyclerView.setAdapter(adapter);
        // The item is looked up by position; a null item is ignored by onPick.
        recyclerView.setOnItemClickListener((view, position) -> onPick(adapter.getItem(position)));
        requestData();
    }

    private void requestData() {
        getComPositeDisposable().add(Observable.create((ObservableOnSubscribe<Map<String, Object>>) emitter -> {
            Map<String, Object> params = new HashMap<>();
            params.put("questionnaireId", questionnaireId);
            emitter.onNext(params);
            emitter.onComplete();
        }).flatMap(params -> BaseModel.instance().getMainbodyList(params))
                .compose(RxSchedulers.handleOtherObservableResult())
                .subscribeWith(new CommonObserverSubscriber<String>() {
                    @Override
                    public void onNext(String result) {
                        bodies = JsonParser.getMainbodyList(result);
                        show(bodies);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastUtils.showToast("加载失败");
                    }
                }));
    }

    private void show(List<Content> list) {
        adapter.clear();
        adapter.setLists(list);
        adapter.notifyDataSetChanged();
        // The no-data view appears for a null or empty list, at either level.
        layoutNoData.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onPick(Content body) {
        if (body == null) {
            return;
        }
        List<Content> children = body.getClassifyContents();
        if (!showingChildren && children != null && !children.isEmpty()) {
            showingChildren = true;
            tvTitle.setText(body.getMainbodyName());
            show(children);
            return;
        }
        // This activity stays open, so backing out of the subjects returns to the same list.
        Intent intent = new Intent(context, QuestionSubjectsActivity.class);
        intent.putExtra("qid", questionnaireId);
        intent.putExtra("id", body.getId());
        // memberInfo may be null when this activity was started without it, and it is passed on
        // unchanged.
        intent.putExtra("memberInfo", memberInfo);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The first back from sub-bodies restores the top list and title; the next one leaves.
        if (showingChildren) {
            showingChildren = false;
            tvTitle.setText("选择主体");
            show(bodies);
            return;
        }
        super.onBackPressed();
    }

    @Event(R.id.back)
    private void onClickBack(View view) {
        // Routed through onBackPressed so the toolbar button also steps out of the sub-bodies
        // first.
        onBackPressed();
    }
}
