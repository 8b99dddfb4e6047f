package com.zc.hubei_news.ui.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

import com.google.android.material.tabs.TabLayout;
import com.tj.huodong.TestHuodong;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.net.chain.TokenNetChainImpl;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.survey.dialog.DialogSurveyThanksActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SurveyListActivityTest {

    private Application app;
    private SurveyMemberFieldsActivity fields;

    @Before
    public void setUp() throws Exception {
        letTheNextClickThrough();
        app = TestHuodong.setUp();
        TestHuodong.login(app, 20001, "答卷人");
        TJBase.getInstance().initXUtils();
        // the anonymous token the app holds from its first request on
        new TokenNetChainImpl().anonymousToken();
        SurveyListActivity list = Robolectric.buildActivity(SurveyListActivity.class, new Intent(app, SurveyListActivity.class)).setup().get();
        RecyclerView recycler = list.findViewById(R.id.loadmore_recycler_view);
        TestTJBase.idleUntil(() -> recycler.getAdapter() != null && recycler.getAdapter().getItemCount() >= 2);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 4000);
        // questionnaire 4301 of data/live.json asks for the member's name and phone first
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        SurveyDetailActivity detail = TestHuodong.startNext(app, SurveyDetailActivity.class);
        TabLayout tabs = detail.findViewById(R.id.survey_detail_tab);
        TextView title = detail.findViewById(R.id.tv_title);
        TestTJBase.idleUntil(() -> "湖北新闻客户端满意度调查".equals(title.getText().toString()) && tabs.getTabCount() == 2);
        detail.findViewById(R.id.tv_join_add).performClick();
        fields = TestHuodong.startNext(app, SurveyMemberFieldsActivity.class);
        TestTJBase.idleUntil(() -> fields.findViewById(R.id.layout_member_phone).getVisibility() == View.VISIBLE);
        letTheNextClickThrough();
    }

    /**
     * xUtils drops an @Event click within 300 ms (wall clock) of the last one, where a person
     * takes longer between two screens.
     */
    private static void letTheNextClickThrough() throws Exception {
        Field lastClick = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler").getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    @Test
    public void anAnsweredQuestionnaireThanksTheMember() throws Exception {
        ((EditText) fields.findViewById(R.id.et_member_name)).setText("张三");
        ((EditText) fields.findViewById(R.id.et_member_phone)).setText("13800000001");
        fields.findViewById(R.id.btn_next).performClick();

        QuestionSubjectsActivity subjects = TestHuodong.startNext(app, QuestionSubjectsActivity.class);
        TestTJBase.idleUntil(() -> subjects.findViewById(R.id.listview_anwser) != null);
        ListView answers = subjects.findViewById(R.id.listview_anwser);
        TestTJBase.idleUntil(() -> answers.getAdapter().getCount() == 3);
        // the question is required in data/live.json: an unanswered sheet is not sent
        letTheNextClickThrough();
        subjects.findViewById(R.id.tv_submit_anwser).performClick();
        assertEquals("第1题为必答题", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(subjects).peekNextStartedActivity());
        answers.performItemClick(answers.getAdapter().getView(0, null, answers), 0, 0);
        letTheNextClickThrough();
        subjects.findViewById(R.id.tv_submit_anwser).performClick();

        TestTJBase.idleUntil(() -> shadowOf(subjects).peekNextStartedActivity() != null);
        assertEquals(DialogSurveyThanksActivity.class.getName(), shadowOf(subjects).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anEmptyNameStopsTheStep() throws Exception {
        // the name comes filled in with the member's nickname; the member clears it
        ((EditText) fields.findViewById(R.id.et_member_name)).setText("");
        ((EditText) fields.findViewById(R.id.et_member_phone)).setText("13800000001");
        fields.findViewById(R.id.btn_next).performClick();

        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(fields.isFinishing());
    }
}
