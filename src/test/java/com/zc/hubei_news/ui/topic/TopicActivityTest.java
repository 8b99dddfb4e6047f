/*
 * Follows a topic discussion from opening to liking. Feed item 499 is opened through OpenHandler,
 * and its started intent builds a TopicActivity whose rows are read by binding fresh view holders.
 * The comment entry starts TopicCommentEditTextActivity, where a picture with no text is refused
 * and a picture with text is sent. The stored comment is then read back through BaseModel, and
 * pausing and resuming the topic reloads its list, participant count and like count. app is
 * assigned inside the test, which logs the member in there; tearDown uses it to log out.
 */
package com.zc.hubei_news.ui.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.comment.TopicCommentEditTextActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.DetailTestSupport;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TopicActivityTest {

    private Application app;

    @After
    public void tearDown() {
        DetailTestSupport.logOut(app);
    }

    /**
     * Creates and binds a detached view holder for the position, using that position's own view
     * type, so the text can be read even for rows not laid out on screen; callers pass comment
     * positions from 1 on, because position 0 is the topic header.
     */
    private static String commentAt(RecyclerView rows, int position) {
        RecyclerView.Adapter adapter = rows.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rows, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return ((TextView) holder.itemView.findViewById(R.id.tv_item_comment)).getText().toString();
    }

    @Test
    public void aCommentPostedOnATopicShowsFirstInItsListAndItsLikeCounts() throws Exception {
        app = TestTJBase.setUp();
        DetailTestSupport.logIn(app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Content item = DetailTestSupport.feedItem(499, Content.Type.TOPIC_OF_CONVERSATION);
        OpenHandler.openContent(host, item);
        Intent intent = shadowOf(host).getNextStartedActivity();
        // The controller is kept so the topic can be paused and resumed later; that pause and
        // resume is what makes the list load again.
        ActivityController<TopicActivity> controller = Robolectric.buildActivity(TopicActivity.class, intent).setup();
        TopicActivity activity = controller.get();
        // The RecyclerView sits inside SmartRefreshView and is reached through it.
        RecyclerView rows = ((SmartRefreshView) activity.findViewById(R.id.smartRefreshView)).getRecyclerView();
        // The topic header, then the stand-in's one comment.
        TestTJBase.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("当然是宜昌！", commentAt(rows, 1));

        activity.findViewById(R.id.re_comment).performClick();
        Intent write = shadowOf(activity).getNextStartedActivity();
        assertEquals(TopicCommentEditTextActivity.class.getName(), write.getComponent().getClassName());
        TopicCommentEditTextActivity editor = Robolectric.buildActivity(TopicCommentEditTextActivity.class, write).setup().get();
        // a picture without words is refused by the server; with words the comment then goes
        File picture = new File(app.getCacheDir(), "topic.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        editor.addAttachmentView(Collections.singletonList(picture.getAbsolutePath()));
        TestTJBase.idleUntil(() -> editor.findViewById(R.id.rl_image).getVisibility() == View.VISIBLE);
        editor.findViewById(R.id.tv_emotion_send).performClick();
        // The refusal shows only as a toast; the editor stays open, so the same screen is reused
        // for the second send.
        TestTJBase.idleUntil(() -> "评论内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) editor.findViewById(R.id.et_emotion)).setText("恩施的山水最美");
        editor.findViewById(R.id.tv_emotion_send).performClick();
        // The editor finishing is the sign that the send with text and picture went through.
        TestTJBase.idleUntil(editor::isFinishing);
        // with the id of its uploaded picture
        Map<String, Object> query = new HashMap<>();
        // Comments are looked up under content 2301, not under the feed id 499 used to open the
        // topic.
        query.put("contentId", 2301);
        // A one-slot array lets the subscriber lambda hand its answer out, since a lambda can only
        // capture effectively final locals.
        String[] listed = new String[1];
        BaseModel.instance().getTopicCommentById(query).subscribe(answer -> listed[0] = answer);
        TestTJBase.idleUntil(() -> listed[0] != null);
        // Reads data.commentList[0].pics, taking the first listed comment as the one just sent.
        String pics = new JSONObject(listed[0]).getJSONObject("data").getJSONArray("commentList").getJSONObject(0).getString("pics");
        // pics must be digits only, a single numeric upload id; an empty string or a path fails,
        // and the value is printed as the failure message.
        assertTrue(pics, pics.matches("\\d+"));

        // Back on the topic, the list is asked again.
        controller.pause().resume();
        // Three rows: the header, the new comment, then the earlier one.
        TestTJBase.idleUntil(() -> rows.getAdapter().getItemCount() == 3);
        assertEquals("恩施的山水最美", commentAt(rows, 1));
        assertEquals("当然是宜昌！", commentAt(rows, 2));
        // and the header counts the member among those taking part (128 in the data).
        assertEquals("129人参与讨论", ((TextView) activity.findViewById(R.id.tv_num_of_people)).getText().toString());

        // The topic's 赞 (20 in the data) counts the member's like.
        TextView likes = activity.findViewById(R.id.video_praise_number);
        // Waiting for 20 to load before clicking means the later 21 is exactly one like more than
        // the loaded value.
        TestTJBase.idleUntil(() -> "20".equals(likes.getText().toString()));
        activity.findViewById(R.id.video_praise_btn).performClick();
        TestTJBase.idleUntil(() -> "21".equals(likes.getText().toString()));
        assertEquals("21", likes.getText().toString());
    }
}
