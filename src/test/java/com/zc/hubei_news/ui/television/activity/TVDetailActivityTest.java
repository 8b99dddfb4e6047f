/*
 * Drives the live TV detail screen under Robolectric. A plain host activity opens channel 71
 * through OpenHandler, and the intent it starts is replayed into a real TVDetailActivity. The test
 * waits until the comment list, the schedule list and the now-playing label have all loaded, then
 * sends a comment through the write dialog and checks the count label and the first row. setUp
 * logs a member in before each test and tearDown logs out, so sending runs as a signed-in member
 * and no session is left over for later tests.
 */
package com.zc.hubei_news.ui.television.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Channel;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.DetailTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TVDetailActivityTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = TestTJBase.setUp();
        DetailTestSupport.logIn(app);
    }

    @After
    public void tearDown() {
        DetailTestSupport.logOut(app);
    }

    @Test
    public void theChannelShowsItsScheduleAndASentCommentIsListed() throws Exception {
        // The host only receives the intent that OpenHandler starts; the channel carries nothing
        // but its id, so everything the screen shows comes from what it loads.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Channel channel = new Channel();
        channel.setChannel_id(71);
        OpenHandler.openLiveDetailActivity(host, channel);
        TVDetailActivity tv = Robolectric.buildActivity(TVDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView comments = tv.findViewById(R.id.comment_recycler_view);
        RecyclerView schedule = tv.findViewById(R.id.schedule_recycler_view);
        TextView playName = tv.findViewById(R.id.tv_play_name);
        // The wait ends only when all three conditions hold together; waiting on one list alone
        // could let the asserts run while another request is still pending.
        TestTJBase.idleUntil(() -> comments.getAdapter().getItemCount() == 1 && schedule.getAdapter().getItemCount() == 3
                && playName.getText().length() > 0);
        assertEquals(1, comments.getAdapter().getItemCount());
        assertEquals(3, schedule.getAdapter().getItemCount());
        assertEquals("正在播放：湖北新闻联播", playName.getText().toString());

        tv.findViewById(R.id.tv_write_comment).performClick();
        // getLatestDialog returns the dialog opened by the click just above, so the click has to
        // come first.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("今晚的新闻很及时");
        dialog.findViewById(R.id.tv_send).performClick();
        // The comment list grows from 1 to 2 only once the send has gone through, so this wait
        // also orders the count check after the send.
        TestTJBase.idleUntil(() -> comments.getAdapter().getItemCount() == 2);
        assertEquals("评论（2）", ((TextView) tv.findViewById(R.id.tv_comment_count)).getText().toString());
        // Measuring and laying out at 480 by 2000 makes the list place its rows as child views
        // before getChildAt(0) is read; the newly sent comment is expected at position 0, ahead of
        // the one that was already there.
        comments.measure(0, 0);
        comments.layout(0, 0, 480, 2000);
        assertEquals("今晚的新闻很及时", ((TextView) comments.getChildAt(0).findViewById(R.id.tv_row_text)).getText().toString());
    }
}
