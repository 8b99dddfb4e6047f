/*
 * Robolectric tests for questionnaires and quizzes, from the survey list or a home feed card,
 * through the detail page's 立即答题, then member fields or a community choice, to the question sheet.
 * The sheet's submit leads either to a thank-you dialog or to a score dialog. setUp logs in member
 * 20001, initialises xUtils and obtains the anonymous token. Because xUtils drops an @Event click
 * that comes within 300 ms of the previous one, letTheNextClickThrough resets its timer before
 * each click that follows another one quickly. join, joinFromTheList, joinTheQuizFromTheFeed and
 * openTheMemberFields chain those steps, and laidOut makes list rows tappable.
 */
package com.zc.hubei_news.ui.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

import com.google.android.material.tabs.TabLayout;
import com.tj.huodong.TestHuodong;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.net.chain.TokenNetChainImpl;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.DetailTestSupport;
import com.zc.hubei_news.ui.survey.dialog.DialogSurveyScoreAwardActivity;
import com.zc.hubei_news.ui.survey.dialog.DialogSurveyThanksActivity;
import com.zc.hubei_news.ui.survey.fragment.SurveyDetailInfoFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SurveyListActivityTest {

    private Application app;
    /**
     * Set only by openTheMemberFields and read by the tests that call it.
     */
    private SurveyMemberFieldsActivity fields;

    @Before
    public void setUp() throws Exception {
        // The click timer is a static field, so it can still hold a click made by an earlier test;
        // it is cleared first.
        letTheNextClickThrough();
        app = TestHuodong.setUp();
        TestHuodong.login(app, 20001, "答卷人");
        TJBase.getInstance().initXUtils();
        // the anonymous token the app holds from its first request on
        new TokenNetChainImpl().anonymousToken();
    }

    /**
     * The survey detail page that was just opened, loaded, "立即答题" tapped.
     */
    private void join(String title) throws Exception {
        SurveyDetailActivity detail = TestHuodong.startNext(app, SurveyDetailActivity.class);
        TabLayout tabs = detail.findViewById(R.id.survey_detail_tab);
        TextView shown = detail.findViewById(R.id.tv_title);
        // The test waits until the title matches and both tabs exist, so the detail has loaded
        // before 立即答题 is tapped.
        TestTJBase.idleUntil(() -> title.equals(shown.getText().toString()) && tabs.getTabCount() == 2);
        detail.findViewById(R.id.tv_join_add).performClick();
    }

    /**
     * The quiz card of the home column 政务 (1602 of data/home.json), opened as the home list opens it.
     */
    private void joinTheQuizFromTheFeed() throws Exception {
        // A plain Activity serves as the host that OpenHandler.openContent starts from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        OpenHandler.openContent(host, DetailTestSupport.feedItem(1602, Content.Type.SURVEY));
        join("本周知识答题");
    }

    /**
     * Questionnaire 4301 of data/live.json, first in the survey list, asks for the member's name
     * and phone first.
     */
    private void openTheMemberFields() throws Exception {
        joinFromTheList(0, "湖北新闻客户端满意度调查");
        fields = TestHuodong.startNext(app, SurveyMemberFieldsActivity.class);
        // A visible phone field shows that the member fields screen has loaded.
        TestTJBase.idleUntil(() -> fields.findViewById(R.id.layout_member_phone).getVisibility() == View.VISIBLE);
        // The timer is cleared again, because join's tap was just made and the test's next tap on
        // btn_next would otherwise be dropped.
        letTheNextClickThrough();
    }

    /**
     * The list's row at position tapped and its detail's "立即答题" tapped.
     */
    private void joinFromTheList(int position, String title) throws Exception {
        SurveyListActivity list = Robolectric.buildActivity(SurveyListActivity.class, new Intent(app, SurveyListActivity.class)).setup().get();
        // The position must be among the rows laid out; laidOut waits for at least 2.
        laidOut(list.findViewById(R.id.loadmore_recycler_view), 2).findViewHolderForAdapterPosition(position).itemView.performClick();
        join(title);
    }

    /** A list laid out once it shows at least count rows. */
    private static RecyclerView laidOut(RecyclerView recycler, int count) throws Exception {
        // The adapter check comes first so getItemCount is never called on a missing adapter. The
        // 720 x 4000 layout then binds view holders for the awaited positions.
        TestTJBase.idleUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() >= count);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 4000);
        return recycler;
    }

    /**
     * xUtils drops an @Event click within 300 ms (wall clock) of the last one, where a person
     * takes longer between two screens.
     */
    private static void letTheNextClickThrough() throws Exception {
        // lastClickTime is a static field of an inner xUtils class reached by its binary name, so
        // setLong takes null as the instance. Setting it to 0 puts the next click far more than
        // 300 ms after the "last" one.
        Field lastClick = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler").getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    @Test
    public void theDetailsSummaryTabShowsItsTextAlsoOnceTheScreenTurned() throws Exception {
        SurveyListActivity list = Robolectric.buildActivity(SurveyListActivity.class, new Intent(app, SurveyListActivity.class)).setup().get();
        laidOut(list.findViewById(R.id.loadmore_recycler_view), 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Built through an ActivityController, so the detail screen can be recreated below.
        ActivityController<SurveyDetailActivity> detail = Robolectric.buildActivity(SurveyDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        TestTJBase.idleUntil(() -> "请花两分钟告诉我们你的使用感受。".equals(summary(detail.get())));
        assertEquals("请花两分钟告诉我们你的使用感受。", summary(detail.get()));

        // recreate rebuilds the activity as a configuration change would, and the 简介 page must
        // show its text again.
        detail.recreate();
        TestTJBase.idleUntil(() -> "请花两分钟告诉我们你的使用感受。".equals(summary(detail.get())));
        assertEquals("请花两分钟告诉我们你的使用感受。", summary(detail.get()));
    }

    /** The text of the detail's 简介 page. */
    private static String summary(SurveyDetailActivity detail) {
        for (Fragment page : detail.getSupportFragmentManager().getFragments()) {
            // Matches the exact class, not a subclass. The method returns null when no such page
            // is attached yet, which keeps idleUntil polling.
            if (page.getClass() == SurveyDetailInfoFragment.class) {
                // trim makes surrounding whitespace in the shown text irrelevant.
                return ((TextView) page.getView().findViewById(R.id.survey_detail_text)).getText().toString().trim();
            }
        }
        return null;
    }

    @Test
    public void anAnsweredQuestionnaireThanksTheMember() throws Exception {
        openTheMemberFields();
        ((EditText) fields.findViewById(R.id.et_member_name)).setText("张三");
        ((EditText) fields.findViewById(R.id.et_member_phone)).setText("13800000001");
        fields.findViewById(R.id.btn_next).performClick();

        QuestionSubjectsActivity subjects = TestHuodong.startNext(app, QuestionSubjectsActivity.class);
        TestTJBase.idleUntil(() -> subjects.findViewById(R.id.listview_anwser) != null);
        ListView answers = subjects.findViewById(R.id.listview_anwser);
        // The sheet's only question has three options.
        TestTJBase.idleUntil(() -> answers.getAdapter().getCount() == 3);
        // the question is required in data/live.json: an unanswered sheet is not sent
        letTheNextClickThrough();
        subjects.findViewById(R.id.tv_submit_anwser).performClick();
        // The required question is reported by a toast, and no screen is started.
        assertEquals("第1题为必答题", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(subjects).peekNextStartedActivity());
        // getView with a null convertView makes a fresh row for position 0, and performItemClick
        // picks that option.
        answers.performItemClick(answers.getAdapter().getView(0, null, answers), 0, 0);
        letTheNextClickThrough();
        subjects.findViewById(R.id.tv_submit_anwser).performClick();

        // Submission is asynchronous, so the test waits until some activity has been started.
        TestTJBase.idleUntil(() -> shadowOf(subjects).peekNextStartedActivity() != null);
        assertEquals(DialogSurveyThanksActivity.class.getName(), shadowOf(subjects).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aQuestionnaireForSeveralCommunitiesStaysOpenForTheOthersOnceOneIsAnswered() throws Exception {
        // questionnaire 4302, second in the list: a sheet for each community
        joinFromTheList(1, "社区服务评议");
        SurveySubjectSingleActivity bodies = TestHuodong.startNext(app, SurveySubjectSingleActivity.class);
        RecyclerView districts = laidOut(bodies.findViewById(R.id.loadmore_recycler_view), 2);
        // The first level lists districts; position 1 reads 汉口区.
        assertEquals("汉口区", ((TextView) districts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_ques_single)).getText().toString());
        districts.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping district 0 replaces the rows with its communities. The list is laid out again
        // before community 0 is tapped.
        laidOut(districts, 2).findViewHolderForAdapterPosition(0).itemView.performClick();
        QuestionSubjectsActivity subjects = TestHuodong.startNext(app, QuestionSubjectsActivity.class);
        TestTJBase.idleUntil(() -> subjects.findViewById(R.id.listview_anwser) != null);
        ListView answers = subjects.findViewById(R.id.listview_anwser);
        TestTJBase.idleUntil(() -> answers.getAdapter().getCount() == 3);
        answers.performItemClick(answers.getAdapter().getView(0, null, answers), 0, 0);
        letTheNextClickThrough();
        subjects.findViewById(R.id.tv_submit_anwser).performClick();
        TestTJBase.idleUntil(() -> shadowOf(subjects).peekNextStartedActivity() != null);
        assertEquals(DialogSurveyThanksActivity.class.getName(), shadowOf(subjects).getNextStartedActivity().getComponent().getClassName());

        // the next "立即答题" offers the communities again, not the sheet sent for 中南路社区
        letTheNextClickThrough();
        joinFromTheList(1, "社区服务评议");
        // The next join must open the community choice again rather than the sheet already sent.
        TestHuodong.startNext(app, SurveySubjectSingleActivity.class);
    }

    @Test
    public void anEmptyNameStopsTheStep() throws Exception {
        openTheMemberFields();
        // the name comes filled in with the member's nickname; the member clears it
        ((EditText) fields.findViewById(R.id.et_member_name)).setText("");
        ((EditText) fields.findViewById(R.id.et_member_phone)).setText("13800000001");
        // With the name empty, tapping next must stop the step.
        fields.findViewById(R.id.btn_next).performClick();

        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        // The toast asks for the name, and the fields screen stays open.
        assertFalse(fields.isFinishing());
    }

    @Test
    public void aGradedQuizScoresTheRightAnswersOffersItsRaffleAndShowsTheSheetBack() throws Exception {
        // questionnaire 3001: 50 points a question, its raffle from 60 points on
        joinTheQuizFromTheFeed();
        QuestionSubjectsActivity subjects = TestHuodong.startNext(app, QuestionSubjectsActivity.class);
        TestTJBase.idleUntil(() -> subjects.findViewById(R.id.listview_ques_checkbox) != null);
        ListView single = subjects.findViewById(R.id.listview_anwser);
        ListView multiple = subjects.findViewById(R.id.listview_ques_checkbox);
        // Single choice: option 0. Multiple choice: options 0 and 2.
        single.performItemClick(single.getAdapter().getView(0, null, single), 0, 0);
        multiple.performItemClick(multiple.getAdapter().getView(0, null, multiple), 0, 0);
        multiple.performItemClick(multiple.getAdapter().getView(2, null, multiple), 2, 0);
        letTheNextClickThrough();
        subjects.findViewById(R.id.tv_submit_anwser).performClick();

        TestTJBase.idleUntil(() -> shadowOf(subjects).peekNextStartedActivity() != null);
        Intent result = shadowOf(subjects).getNextStartedActivity();
        assertEquals(DialogSurveyScoreAwardActivity.class.getName(), result.getComponent().getClassName());
        // Both answers right gives 2 x 50 = 100 points. That reaches 60, so the result carries
        // raffle 801.
        assertEquals(801, result.getIntExtra("raffleId", 0));
        // the dialog shows the score and offers the raffle
        DialogSurveyScoreAwardActivity award = Robolectric.buildActivity(DialogSurveyScoreAwardActivity.class, result).setup().get();
        assertEquals("100分", ((TextView) award.findViewById(R.id.tv_dialog_score)).getText().toString());
        assertEquals("去抽奖", ((TextView) award.findViewById(R.id.tv_dialog_button)).getText().toString());

        // the detail page now offers the sheet, with the right key and the member's own choice
        letTheNextClickThrough();
        // After the quiz has been sent, opening it again from the feed leads to the answered sheet
        // instead of a new one.
        joinTheQuizFromTheFeed();
        QuestionSubjectsActivity sheet = TestHuodong.startNext(app, QuestionSubjectsActivity.class);
        TestTJBase.idleUntil(() -> sheet.findViewById(R.id.tv_right_key) != null);
        // The sheet shows the right key for the single-choice question.
        assertEquals("正确答案：A", ((TextView) sheet.findViewById(R.id.tv_right_key)).getText().toString());
        ListView answered = sheet.findViewById(R.id.listview_anwser);
        int white = sheet.getResources().getColor(R.color.white);
        // The member's choice, option 0, is drawn in white; option 1 is not.
        assertEquals(white, ((TextView) answered.getAdapter().getView(0, null, answered).findViewById(R.id.tv_ques_single)).getCurrentTextColor());
        assertNotEquals(white, ((TextView) answered.getAdapter().getView(1, null, answered).findViewById(R.id.tv_ques_single)).getCurrentTextColor());
    }
}
