/*
 * Drives the leave-a-message form through Robolectric and then reopens the board or the member's
 * own list to check what the submission stored. Each test logs a member in, opens the form through
 * TJMediaSubImpl for the fixture channel, fills in the text and submits. setUp and tearDown hand
 * off to the shared support object, which the helpers here also use to open whatever activity the
 * host last started.
 */
package com.tj.tjmediasub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.net.BaseModel;
import com.tj.tjmediasub.http.MediaSubJsonParser;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MediaLeavingMessageActivityTest {
    /**
     * JUnit creates a new test instance for each test method, so each test gets its own support
     * object.
     */
    private final MediaBoardTestSupport support = new MediaBoardTestSupport();

    @Before
    public void setUp() throws Exception {
        support.setUp();
    }

    @After
    public void tearDown() {
        support.tearDown();
    }

    /**
     * Returns the form only once its label RecyclerView has at least one item, so callers never
     * click submit while the labels are still loading.
     */
    private MediaLeavingMessageActivity openForm() throws Exception {
        new TJMediaSubImpl().launchMediaLeavingMessageActivity(support.host(), MediaBoardTestSupport.CHANNEL_ID,
                MediaBoardTestSupport.CHANNEL_NAME, "");
        MediaLeavingMessageActivity form = support.open(support.started());
        RecyclerView labels = form.findViewById(R.id.recyclerview_class);
        MediaBoardTestSupport.idleUntil(() -> labels.getAdapter().getItemCount() > 0);
        return form;
    }

    /**
     * Waits until the activity is finishing, which a rejected submission never reaches, so this
     * helper is only for text the form should accept.
     */
    private void send(MediaLeavingMessageActivity form, String text) throws InterruptedException {
        ((EditText) form.findViewById(R.id.et_content)).setText(text);
        form.findViewById(R.id.tv_submit).performClick();
        MediaBoardTestSupport.idleUntil(form::isFinishing);
    }

    /**
     * Reads the RecyclerView inside the SmartRefreshView and waits for rows, so it is used only
     * where at least one row is expected.
     */
    private RecyclerView list(android.app.Activity activity) throws InterruptedException {
        RecyclerView list = ((SmartRefreshView) activity.findViewById(R.id.srv_refresh)).getRecyclerView();
        MediaBoardTestSupport.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void aMessageLeftByAMemberIsStoredAndListedFirstOnTheBoard() throws Exception {
        support.login(20001);
        send(openForm(), "江滩公园能否增加夜间照明？");

        new TJMediaSubImpl().launchMediaMessageBoardActivity(support.host(), MediaBoardTestSupport.CHANNEL_ID,
                MediaBoardTestSupport.CHANNEL_NAME, "");
        RecyclerView messages = list(support.open(support.started()));
        // The new message comes before the fixture's existing one, so the board lists the newest
        // message first.
        assertEquals(Arrays.asList("江滩公园能否增加夜间照明？", "请问江滩公园夜间几点关闭？"),
                MediaBoardTestSupport.texts(messages, R.id.tv_problem));
        // signed with the member's name
        assertEquals("江城读者", MediaBoardTestSupport.texts(messages, R.id.tv_name).get(0));
        // A message that has just been left has no reply yet, so its state shows as awaiting a
        // reply.
        assertEquals("待回复", MediaBoardTestSupport.texts(messages, R.id.tv_reply_state).get(0));
    }

    @Test
    public void aPrivateMessageStaysOffTheBoardAndIsInTheMembersOwnMessages() throws Exception {
        support.login(7002);
        MediaLeavingMessageActivity form = openForm();
        ((CheckBox) form.findViewById(R.id.cb_open)).setChecked(false);
        send(form, "想咨询一下个人事项");

        new TJMediaSubImpl().launchMediaMessageBoardActivity(support.host(), MediaBoardTestSupport.CHANNEL_ID,
                MediaBoardTestSupport.CHANNEL_NAME, "");
        RecyclerView board = list(support.open(support.started()));
        assertFalse(MediaBoardTestSupport.texts(board, R.id.tv_problem).contains("想咨询一下个人事项"));

        new TJMediaSubImpl().launchMediaMyLamActivity(support.host());
        RecyclerView mine = list(support.open(support.started()));
        // The member's own list holds the private message as its only entry.
        assertEquals(Collections.singletonList("想咨询一下个人事项"), MediaBoardTestSupport.texts(mine, R.id.tv_problem));
    }

    @Test
    public void anEmptyMessageIsNotSent() throws Exception {
        support.login(7003);
        MediaLeavingMessageActivity form = openForm();

        // Clicks submit with the text left empty; send() is not used here because it would wait
        // for a finish that should not happen.
        form.findViewById(R.id.tv_submit).performClick();

        assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // Queries the backend directly, with blockingFirst waiting for the first response. An
        // empty list proves that nothing was stored for member 7003.
        Map<String, Object> query = new HashMap<>();
        query.put("memberId", 7003);
        assertTrue(MediaSubJsonParser.listSelfMediaMessages(
                BaseModel.instance().listSelfMediaMessages(query).blockingFirst()).isEmpty());
    }
}
