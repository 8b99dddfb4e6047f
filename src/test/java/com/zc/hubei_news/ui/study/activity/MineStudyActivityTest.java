/*
 * Robolectric tests that start from the Mine screen and walk through the study center. They cover
 * opening a lesson and finishing it through its article page's JavaScript bridge, taking the
 * weekly quiz and reopening it, and reading an expert channel's questions and answers. setUp
 * resets the test base and logs out, and tearDown logs out again, so every test starts with no
 * user and logs in itself. The helpers wait for a list to fill (filled), switch tabs (showTab),
 * tap quiz options (pick), call bridge methods by reflection (call) and count the quiz's question
 * pages (questions).
 */
package com.zc.hubei_news.ui.study.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.LearnH5Activity;
import com.zc.hubei_news.modules.MineFragment;
import com.zc.hubei_news.modules.MineTestSupport;
import com.zc.hubei_news.ui.answer.AnswerDetialActivity;
import com.zc.hubei_news.ui.answer.OnlineAnswerListActivity;
import com.zc.hubei_news.ui.answer.ProfessorDetialActivity;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.study.fragments.MultiSelectFragment;
import com.zc.hubei_news.ui.study.fragments.SingleSelectFragment;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MineStudyActivityTest {

    @Before
    public void setUp() throws Exception {
        // The shared test base is reset before logging out, so the logout acts on fresh state.
        TestTJBase.setUp();
        MineTestSupport.logOut();
    }

    @After
    public void tearDown() {
        // Logging out again keeps a user logged in by one test from carrying over into the next
        // test in the same process.
        MineTestSupport.logOut();
    }

    /**
     * Returns the list only after idleUntil sees an adapter with at least one row, so callers can
     * address position 0 at once. The adapter null check comes first, so getItemCount is never
     * called on a missing adapter.
     */
    private static RecyclerView filled(View root) throws Exception {
        RecyclerView list = root.findViewById(R.id.recycleView);
        TestTJBase.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        MineTestSupport.listText(list);
        return list;
    }

    /** The tab's list, once the tab is shown again (its fragment makes its view anew). */
    private static RecyclerView showTab(MineStudyActivity study, int tab) throws Exception {
        study.findViewById(tab).performClick();
        // An always-true condition just lets queued work run, so the tab's fragment attaches its
        // new view before filled looks it up.
        TestTJBase.idleUntil(() -> true);
        // The list is looked up from the decor view, not kept from before, because the earlier
        // RecyclerView instance is no longer the one shown.
        return filled(study.getWindow().getDecorView());
    }

    /**
     * Rows are adapter positions tapped in the given order; pick(question, 0, 2) taps the first
     * and third options. Each row must be laid out, or findViewHolderForAdapterPosition returns
     * null and the click throws.
     */
    private static void pick(Fragment question, int... rows) throws Exception {
        RecyclerView options = filled(question.requireView());
        for (int row : rows) {
            MineTestSupport.listText(options);
            options.findViewHolderForAdapterPosition(row).itemView.performClick();
        }
    }

    /** A method of the article page's "java" bridge (its class is the page's own). */
    private static String call(WebView web, String name) {
        // Robolectric's shadow records the objects added with addJavascriptInterface, and the page
        // registers its bridge under the name java.
        Object bridge = shadowOf(web).getJavascriptInterface("java");
        try {
            // getMethod finds only public methods with no parameters. setAccessible is still
            // needed, because invoking a public method of a class that is not public itself is
            // otherwise refused.
            Method method = bridge.getClass().getMethod(name);
            method.setAccessible(true);
            // String.valueOf turns a null or void result into "null", so callers that use contains
            // never meet a NullPointerException.
            return String.valueOf(method.invoke(bridge));
        } catch (ReflectiveOperationException e) {
            // Reflection failures become AssertionError, an unchecked error, so call can be used
            // inside the lambdas passed to idleUntil.
            throw new AssertionError(e);
        }
    }

    /** The questions of the quiz the screen shows (its fragments beside the status bar's). */
    private static long questions(AnswerContentActivity answer) {
        // Only single- and multi-select fragments that already have a view are counted, so waiting
        // for 2 means both question pages exist.
        return answer.getSupportFragmentManager().getFragments().stream()
                .filter(question -> question instanceof SingleSelectFragment || question instanceof MultiSelectFragment)
                .filter(question -> question.getView() != null).count();
    }

    @Test
    public void aStudyMemberOpensALessonAndAnswersTheWeeklyQuiz() throws Exception {
        MineFragment mine = MineTestSupport.showMineLoggedIn();
        // 学习中心's 我的课程 is the learning site's page the stand-in serves
        MineTestSupport.click(mine, R.id.btn_learn);
        WebView courses = MineTestSupport.next(mine.requireActivity(), LearnH5Activity.class).findViewById(R.id.webview);
        // The 学习中心 button loads my_courses with client=1 under the StubServer base URL.
        assertEquals(StubServer.BASE_URL + "fhshare/#/my_courses?client=1", shadowOf(courses).getLastLoadedUrl());
        // The 我的学习 entry is waited for rather than assumed, because it becomes visible only after
        // the logged-in Mine screen has updated.
        TestTJBase.idleUntil(() -> mine.requireView().findViewById(R.id.rl_mine_study).getVisibility() == View.VISIBLE);
        MineTestSupport.click(mine, R.id.rl_mine_study);
        MineStudyActivity study = MineTestSupport.next(mine.requireActivity(), MineStudyActivity.class);

        RecyclerView lessons = filled(study.getWindow().getDecorView());
        assertTrue(MineTestSupport.listText(lessons).contains("新时代理论学习第一讲"));
        // Position 0 is the lesson named above. Its tap only records an Intent, which the test
        // then builds into the article activity by hand.
        lessons.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent lesson = shadowOf(study).getNextStartedActivity();
        assertEquals(NewsDetailTemplateActivity.class.getName(), lesson.getComponent().getClassName());
        // the lesson's page offers 完成学习; the list then says 已学习
        NewsDetailTemplateActivity article = Robolectric.buildActivity(NewsDetailTemplateActivity.class, lesson).setup().get();
        TestTJBase.idleUntil(() -> article.findViewById(R.id.webView_text) != null);
        WebView web = article.findViewById(R.id.webView_text);
        // The web view renders nothing under Robolectric, so onPageFinished is called by hand with
        // the last loaded URL to run the page's finish handling.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // The body that the bridge hands to the page is polled until it carries "isStudy":1 before
        // any assertion is made on it.
        TestTJBase.idleUntil(() -> call(web, "getBody").contains("\"isStudy\":1"));
        assertTrue(call(web, "getBody").contains("新时代理论学习第一讲"));
        // Before the lesson is finished, the study list shows no 已学习.
        assertFalse(MineTestSupport.listText(lessons).contains("已学习"));
        call(web, "onClickStudyEnd");
        // Finishing is observed as the activity loading javascript:changeStudyStatus(1) into the
        // web view, which the shadow records as the last loaded URL.
        TestTJBase.idleUntil(() -> "javascript:changeStudyStatus(1)".equals(shadowOf(web).getLastLoadedUrl()));
        // Switching to the right tab and back makes the lesson tab build its list again, which is
        // the moment it can show the new status.
        showTab(study, R.id.tv_tab_right);
        RecyclerView read = showTab(study, R.id.tv_tab_left);
        TestTJBase.idleUntil(() -> MineTestSupport.listText(read).contains("已学习"));
        assertTrue(MineTestSupport.listText(read).contains("已学习"));

        RecyclerView quizzes = showTab(study, R.id.tv_tab_right);
        assertTrue(MineTestSupport.listText(quizzes).contains("本周知识答题"));
        RefreshLayout more = study.findViewById(R.id.refreshLayout);
        // autoLoadMore asks the list for a further page. Either end state, LoadFinish or None,
        // counts as done.
        more.autoLoadMore();
        TestTJBase.idleUntil(() -> more.getState() == RefreshState.LoadFinish || more.getState() == RefreshState.None);
        quizzes.findViewHolderForAdapterPosition(0).itemView.performClick();
        AnswerContentActivity answer = MineTestSupport.next(study, AnswerContentActivity.class);
        // The quiz has two question pages, and both must have views before the submit button is
        // tested.
        TestTJBase.idleUntil(() -> questions(answer) == 2);

        assertTrue(answer.findViewById(R.id.tv_confirm).isShown());
        // Submitting with nothing picked raises a toast naming question 1, and nothing is
        // submitted.
        answer.findViewById(R.id.tv_confirm).performClick();
        assertEquals("第1题未作答！", ShadowToast.getTextOfLatestToast());
        for (Fragment question : answer.getSupportFragmentManager().getFragments()) {
            // The single-select page gets option 1, and the multi-select page gets options 0 and
            // 2.
            if (question instanceof SingleSelectFragment) pick(question, 1);
            if (question instanceof MultiSelectFragment) pick(question, 0, 2);
        }
        answer.findViewById(R.id.tv_confirm).performClick();
        // A complete submit closes the quiz screen and starts AnswerFinishActivity.
        TestTJBase.idleUntil(answer::isFinishing);
        Intent finished = shadowOf(answer).getNextStartedActivity();
        assertEquals(AnswerFinishActivity.class.getName(), finished.getComponent().getClassName());
        // the second answer was right, the first wrong: half the score
        AnswerFinishActivity result = Robolectric.buildActivity(AnswerFinishActivity.class, finished).setup().get();
        // Two questions, with one right and one wrong, give 50 points.
        assertEquals("答题已提交，本次得分50分", ((TextView) result.findViewById(R.id.tv_finish_message)).getText().toString());
        // back on the 答题 tab, the list is read again and says the quiz is done
        showTab(study, R.id.tv_tab_left);
        RecyclerView back = showTab(study, R.id.tv_tab_right);
        TestTJBase.idleUntil(() -> MineTestSupport.listText(back).contains("已完成"));
        assertTrue(MineTestSupport.listText(back).contains("已完成"));

        // opened again, the quiz shows the sheet's result and offers no second submit
        back.findViewHolderForAdapterPosition(0).itemView.performClick();
        AnswerContentActivity again = MineTestSupport.next(study, AnswerContentActivity.class);
        TestTJBase.idleUntil(() -> questions(again) == 2);
        // A quiz that has already been answered hides tv_confirm, so it cannot be sent a second
        // time.
        assertEquals(View.GONE, again.findViewById(R.id.tv_confirm).getVisibility());
        for (Fragment question : again.getSupportFragmentManager().getFragments()) {
            if (question instanceof SingleSelectFragment) {
                // Each single-select page shows its result card when the quiz is opened again.
                assertEquals(View.VISIBLE, question.requireView().findViewById(R.id.result_cardView).getVisibility());
            }
        }
    }

    @Test
    public void anExpertListsTheQuestionsOfItsChannelAndShowsItsAnswer() throws Exception {
        MineFragment mine = MineTestSupport.showMineLoggedIn();
        // the 在线答题 entry, which initUserState hides in every state
        MineTestSupport.click(mine, R.id.rl_online_answer);
        // The expert channel list must already hold rows before position 0 is tapped.
        OnlineAnswerListActivity experts = MineTestSupport.next(mine.requireActivity(), OnlineAnswerListActivity.class);
        RecyclerView channels = filled(experts.getWindow().getDecorView());
        // The first channel row begins with 法律专家.
        assertTrue(MineTestSupport.listText(channels).startsWith("法律专家|"));
        channels.findViewHolderForAdapterPosition(0).itemView.performClick();

        ProfessorDetialActivity expert = MineTestSupport.next(experts, ProfessorDetialActivity.class);
        String listed = MineTestSupport.listText(filled(expert.getWindow().getDecorView()));
        assertTrue(listed, listed.contains("租房押金不退怎么办"));
        // Only the questions of the tapped channel are listed; questions that belong elsewhere
        // must be absent.
        assertFalse(listed, listed.contains("春季过敏如何预防") || listed.contains("光谷大道路面塌陷"));
        ((RecyclerView) expert.findViewById(R.id.recycleView)).findViewHolderForAdapterPosition(0).itemView.performClick();

        AnswerDetialActivity answer = MineTestSupport.next(expert, AnswerDetialActivity.class);
        TextView text = answer.findViewById(R.id.tv_answer);
        // The answer text arrives asynchronously, so the test waits until it is non-empty.
        TestTJBase.idleUntil(() -> text.length() > 0);
        assertEquals("可先协商，协商不成可向法院起诉，保留好合同和转账记录。", text.getText().toString());
    }

    @Test
    public void aLessonFinishedOnItsPageShowsAsLearntOnReturn() throws Exception {
        MineFragment mine = MineTestSupport.showMineLoggedIn();
        TestTJBase.idleUntil(() -> mine.requireView().findViewById(R.id.rl_mine_study).getVisibility() == View.VISIBLE);
        MineTestSupport.click(mine, R.id.rl_mine_study);
        // An ActivityController is kept, unlike in the other tests, so the study screen can be
        // stopped and restarted the way a real return would.
        ActivityController<MineStudyActivity> study = Robolectric.buildActivity(MineStudyActivity.class,
                shadowOf(mine.requireActivity()).getNextStartedActivity()).setup();
        RecyclerView lessons = filled(study.get().getWindow().getDecorView());
        assertFalse(MineTestSupport.listText(lessons).contains("已学习"));
        // the row's lesson is finished on its page, then the user comes back to the list
        lessons.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The study screen is paused and stopped before the article opens, as when the user leaves
        // it.
        study.pause().stop();
        Intent lesson = shadowOf(study.get()).getNextStartedActivity();
        NewsDetailTemplateActivity article = Robolectric.buildActivity(NewsDetailTemplateActivity.class, lesson).setup().get();
        TestTJBase.idleUntil(() -> article.findViewById(R.id.webView_text) != null);
        WebView web = article.findViewById(R.id.webView_text);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        TestTJBase.idleUntil(() -> call(web, "getBody").contains("\"isStudy\":1"));
        call(web, "onClickStudyEnd");
        TestTJBase.idleUntil(() -> "javascript:changeStudyStatus(1)".equals(shadowOf(web).getLastLoadedUrl()));
        // restart().resume() brings the same screen back. The same lessons list instance must then
        // show 已学习 without any tab switch.
        study.restart().resume();
        TestTJBase.idleUntil(() -> MineTestSupport.listText(lessons).contains("已学习"));
        assertTrue(MineTestSupport.listText(lessons).contains("已学习"));
    }
}
