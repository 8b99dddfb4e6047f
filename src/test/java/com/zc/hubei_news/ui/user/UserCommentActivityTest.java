/*
 * Checks the list of the member's own comments that the Mine grid opens. The first test writes
 * comments through the news and topic editors, opens the list at grid position 2 and expects each
 * text, plus the commented article's title, to appear among the rows. It then leaves the list,
 * adds two more comments and checks both appear when the list is restarted. The second test binds
 * SendCommentAdapter directly on Gson-built rows to check that a reused row drops the name of an
 * earlier item. setUp and tearDown both log out, so each test starts and ends without a session.
 */
package com.zc.hubei_news.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.SendCommentBean;
import com.zc.hubei_news.modules.MineFragment;
import com.zc.hubei_news.modules.MineTestSupport;
import com.zc.hubei_news.ui.comment.CommentEditTextActivity;
import com.zc.hubei_news.ui.comment.TopicCommentEditTextActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.DetailTestSupport;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.topic.TopicActivity;
import com.zc.hubei_news.ui.user.adapter.SendCommentAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserCommentActivityTest {

    @Before
    public void setUp() throws Exception {
        TestTJBase.setUp();
        MineTestSupport.logOut();
    }

    @After
    public void tearDown() {
        MineTestSupport.logOut();
    }

    /**
     * Types `text` into the comment editor `from` started and sends it.
     */
    private static void write(Activity from, Class<? extends Activity> editorType, String text) throws Exception {
        // The editor is taken from the next activity that from started, so write has to be called
        // right after the tap that opened it; waiting for it to finish marks the comment as sent.
        Activity editor = MineTestSupport.next(from, editorType);
        ((EditText) editor.findViewById(R.id.et_emotion)).setText(text);
        editor.findViewById(R.id.tv_emotion_send).performClick();
        TestTJBase.idleUntil(editor::isFinishing);
    }

    @Test
    public void whatTheMemberWroteIsListed() throws Exception {
        MineFragment mine = MineTestSupport.showMineLoggedIn();
        Content item = DetailTestSupport.feedItem(Content.Type.NEWS);
        NewsDetailTemplateActivity article = DetailTestSupport.readArticle(mine.requireActivity(), item);
        MineTestSupport.tap(article.findViewById(R.id.btn_comment_publish));
        write(article, CommentEditTextActivity.class, "大桥的灯光真漂亮");

        MineTestSupport.clickGrid(mine, 2);
        ActivityController<UserCommentActivity> comments = Robolectric.buildActivity(UserCommentActivity.class,
                shadowOf(mine.requireActivity()).getNextStartedActivity()).setup();
        RecyclerView list = comments.get().findViewById(R.id.recycleView);
        TestTJBase.idleUntil(() -> MineTestSupport.listText(list).contains("大桥的灯光真漂亮"));
        // Exactly one row is expected: the single comment written above.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(MineTestSupport.listText(list).contains("大桥的灯光真漂亮"));
        // with the title of what was commented on
        assertTrue(MineTestSupport.listText(list).contains(item.getTitle()));

        // the row's article gets a second comment and a topic of the feed one; both show on return
        list.getChildAt(0).performClick();
        comments.pause().stop();
        // The intent started by the row click is turned into an article screen, together with the
        // expected title.
        NewsDetailTemplateActivity again = DetailTestSupport.article(shadowOf(comments.get()).getNextStartedActivity(), item.getTitle());
        MineTestSupport.tap(again.findViewById(R.id.btn_comment_publish));
        write(again, CommentEditTextActivity.class, "江滩的夜景也不错");
        // The topic is opened from the Mine host rather than from the comment list, which stays
        // stopped meanwhile.
        OpenHandler.openContent(mine.requireActivity(), DetailTestSupport.feedItem(Content.Type.TOPIC_OF_CONVERSATION));
        TopicActivity topic = MineTestSupport.next(mine.requireActivity(), TopicActivity.class);
        RecyclerView rows = ((SmartRefreshView) topic.findViewById(R.id.smartRefreshView)).getRecyclerView();
        // More than one row means the header and at least one comment have loaded, so the comment
        // entry can be tapped.
        TestTJBase.idleUntil(() -> rows.getAdapter().getItemCount() > 1);
        MineTestSupport.tap(topic.findViewById(R.id.re_comment));
        write(topic, TopicCommentEditTextActivity.class, "恩施的山水最美");
        // restart then resume runs the list's return path, and both new comments have to be loaded
        // there for the wait below to end.
        comments.restart().resume();
        TestTJBase.idleUntil(() -> MineTestSupport.listText(list).contains("恩施的山水最美")
                && MineTestSupport.listText(list).contains("江滩的夜景也不错"));
        assertTrue(MineTestSupport.listText(list).contains("江滩的夜景也不错"));
        assertTrue(MineTestSupport.listText(list).contains("恩施的山水最美"));
    }

    @Test
    public void aRowWhoseOwnCommentIsMissingStillShowsWhatItCommentedOn() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        List<SendCommentBean.DataBean.JsonArrayBean> rows = new ArrayList<>();
        // The first row has only selfCommentJson, so it has a name to show and no content part.
        rows.add(new Gson().fromJson("{\"selfCommentJson\":{\"selfNickName\":\"江城读者\",\"selfComment\":\"好\",\"creationTime\":1}}", SendCommentBean.DataBean.JsonArrayBean.class));
        // The second row has only contentJson, so it carries a title but no name of its own.
        rows.add(new Gson().fromJson("{\"contentJson\":{\"contentTitle\":\"长江大桥\"}}", SendCommentBean.DataBean.JsonArrayBean.class));
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        SendCommentAdapter adapter = new SendCommentAdapter(host, rows);
        // View type 0 is passed directly; one holder is bound to both rows in turn, as a
        // RecyclerView does when it recycles a row.
        SendCommentAdapter.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        assertEquals("江城读者", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        // the same row, recycled for the next item, shows no name of the first
        adapter.bindViewHolder(row, 1);
        assertEquals("长江大桥", ((TextView) row.itemView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
    }
}
