/*
 * Follows a short video from the video tab's list into its detail screen, checking that playing,
 * liking, sharing and commenting show up where the app reads them back. The test hosts
 * VideoChannelFragment in a bare FragmentActivity and opens the first row's detail from the intent
 * its click starts. It reuses that same intent later to open the detail a second time. Counts are
 * checked against the seeded values: a like moves 35 to 36, and a comment moves 4 to 5. Both new
 * counts are checked on the reopened screen, and the like also on the list row.
 */
package com.zc.hubei_news.ui.video.shortdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.VideoChannelFragment;
import com.zc.hubei_news.ui.comment.CommentEditTextActivity;
import com.zc.hubei_news.ui.news.DetailTestSupport;
import com.zc.hubei_news.ui.share.NewShareDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoSmallDetailActivityTest {

    // The first video of the stand-in's list (data/media_screens.json) and its seeded like and
    // comment counts.
    private static final String TITLE = "长江大桥晨景延时摄影";
    private static final int LIKES = 35;
    private static final int COMMENTS = 4;

    /**
     * Set inside the test so tearDown can log the member out of the same application.
     */
    private Application app;

    @After
    public void tearDown() {
        DetailTestSupport.logOut(app);
    }

    @Test
    public void aVideoOfTheVideoTabPlaysAndItsLikeAndCommentAreStored() throws Exception {
        app = TestTJBase.setUp();
        // A device's own id, under which a visitor's like is kept.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // MainActivity's video tab.
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist before the waits below
        // start polling.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VideoChannelFragment()).commitNow();
        TestTJBase.idleUntil(() -> main.findViewById(R.id.refreshLayout) != null);
        RecyclerView list = ((SmartRefreshView) main.findViewById(R.id.refreshLayout)).getRecyclerView();
        TestTJBase.idleUntil(() -> list.getChildCount() > 0);
        TextView title = list.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals(TITLE, title.getText().toString());

        title.performClick();
        // A one-slot array, because the lambda below can only capture an effectively final
        // variable, yet it must hand back the intent it finds.
        Intent[] next = new Intent[1];
        TestTJBase.idleUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        ShortVideoSmallDetailActivity detail = Robolectric.buildActivity(ShortVideoSmallDetailActivity.class, next[0]).setup().get();
        TestTJBase.idleUntil(() -> detail.findViewById(R.id.vod_player) != null);
        VodVideoPlayer player = detail.findViewById(R.id.vod_player);
        // The player is already playing once the detail is set up, and it carries the same title
        // as the list row.
        assertTrue(player.isInPlayingState());
        assertEquals(TITLE, player.getTitleTextView().getText().toString());

        TextView likes = detail.findViewById(R.id.tv_top_count);
        // Waiting for the seeded 35 first makes the later 36 a one-step rise from the loaded count
        // rather than from an empty view.
        TestTJBase.idleUntil(() -> likes.getText().toString().equals("" + LIKES));
        detail.findViewById(R.id.iv_top_bg).performClick();
        TestTJBase.idleUntil(() -> likes.getText().toString().equals("" + (LIKES + 1)));
        assertEquals("" + (LIKES + 1), likes.getText().toString());
        // The list row shows it too.
        TestTJBase.idleUntil(() -> ((TextView) list.getChildAt(0).findViewById(R.id.tv_zan)).getText().toString().equals("" + (LIKES + 1)));
        assertEquals("" + (LIKES + 1), ((TextView) list.getChildAt(0).findViewById(R.id.tv_zan)).getText().toString());

        // Its 分享 opens the share sheet with the video's title.
        detail.findViewById(R.id.ll_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof NewShareDialogFragment && sheet.isShowing());
        assertEquals(TITLE, ((TextView) sheet.findViewById(R.id.tv_title_2)).getText().toString());
        sheet.dismiss();

        // A member comments on it.
        DetailTestSupport.logIn(app);
        // With a member logged in, the write-comment click starts CommentEditTextActivity, which
        // is built here from the intent the detail started.
        detail.findViewById(R.id.ll_write_comment).performClick();
        CommentEditTextActivity editor = Robolectric.buildActivity(CommentEditTextActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) editor.findViewById(R.id.et_emotion)).setText("大桥的早晨真美");
        editor.findViewById(R.id.tv_emotion_send).performClick();
        // The editor finishing marks the comment as sent.
        TestTJBase.idleUntil(editor::isFinishing);

        // Opened again, the detail shows the stored like.
        ShortVideoSmallDetailActivity again = Robolectric.buildActivity(ShortVideoSmallDetailActivity.class, next[0]).setup().get();
        TestTJBase.idleUntil(() -> again.findViewById(R.id.tv_top_count) != null);
        TextView likesAgain = again.findViewById(R.id.tv_top_count);
        TestTJBase.idleUntil(() -> likesAgain.getText().toString().equals("" + (LIKES + 1)));
        assertEquals("" + (LIKES + 1), likesAgain.getText().toString());
        // The comment count is read right after the like count settles, with no wait of its own:
        // the 4 seeded plus the one just sent gives 5.
        assertEquals("" + (COMMENTS + 1), ((TextView) again.findViewById(R.id.tv_comment_number)).getText().toString());
    }
}
