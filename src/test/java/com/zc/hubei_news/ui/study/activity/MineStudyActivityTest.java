package com.zc.hubei_news.ui.study.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.MineFragment;
import com.zc.hubei_news.modules.MineTestSupport;
import com.zc.hubei_news.ui.study.fragments.MultiSelectFragment;
import com.zc.hubei_news.ui.study.fragments.SingleSelectFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineStudyActivityTest {

    @Before
    public void setUp() throws Exception {
        TestTJBase.setUp();
        MineTestSupport.logOut();
    }

    @After
    public void tearDown() {
        MineTestSupport.logOut();
    }

    private static RecyclerView filled(View root) throws Exception {
        RecyclerView list = root.findViewById(R.id.recycleView);
        TestTJBase.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        MineTestSupport.listText(list);
        return list;
    }

    private static void pick(Fragment question, int... rows) throws Exception {
        RecyclerView options = filled(question.requireView());
        for (int row : rows) {
            MineTestSupport.listText(options);
            options.findViewHolderForAdapterPosition(row).itemView.performClick();
        }
    }

    @Test
    public void aStudyMemberOpensALessonAndAnswersTheWeeklyQuiz() throws Exception {
        MineFragment mine = MineTestSupport.showMineLoggedIn();
        TestTJBase.idleUntil(() -> mine.requireView().findViewById(R.id.rl_mine_study).getVisibility() == View.VISIBLE);
        MineTestSupport.click(mine, R.id.rl_mine_study);
        MineStudyActivity study = MineTestSupport.next(mine.requireActivity(), MineStudyActivity.class);

        RecyclerView lessons = filled(study.getWindow().getDecorView());
        assertTrue(MineTestSupport.listText(lessons).contains("新时代理论学习第一讲"));
        lessons.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertNotNull(shadowOf(study).getNextStartedActivity());

        study.findViewById(R.id.tv_tab_right).performClick();
        TestTJBase.idleUntil(() -> true);
        RecyclerView quizzes = filled(study.getWindow().getDecorView());
        assertTrue(MineTestSupport.listText(quizzes).contains("本周知识答题"));
        quizzes.findViewHolderForAdapterPosition(0).itemView.performClick();
        AnswerContentActivity answer = MineTestSupport.next(study, AnswerContentActivity.class);
        TestTJBase.idleUntil(() -> answer.getSupportFragmentManager().getFragments().size() == 2);

        answer.findViewById(R.id.tv_confirm).performClick();
        assertEquals("第1题未作答！", ShadowToast.getTextOfLatestToast());
        for (Fragment question : answer.getSupportFragmentManager().getFragments()) {
            if (question instanceof SingleSelectFragment) pick(question, 1);
            if (question instanceof MultiSelectFragment) pick(question, 0, 2);
        }
        answer.findViewById(R.id.tv_confirm).performClick();
        TestTJBase.idleUntil(answer::isFinishing);
        assertEquals(AnswerFinishActivity.class.getName(),
                shadowOf(answer).getNextStartedActivity().getComponent().getClassName());
    }
}
