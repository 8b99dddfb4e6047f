package com.zc.hubei_news.ui.video.shortdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.VideoChannelFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShortVideoSmallDetailActivityTest {

    // The first video of the stand-in's list (data/media_screens.json) and its seeded like count.
    private static final String TITLE = "长江大桥晨景延时摄影";
    private static final int LIKES = 35;

    @Test
    public void aVideoOfTheVideoTabPlaysAndItsLikeIsStored() throws Exception {
        Application app = TestTJBase.setUp();
        // A device's own id, under which a visitor's like is kept.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // MainActivity's video tab.
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VideoChannelFragment()).commitNow();
        TestTJBase.idleUntil(() -> main.findViewById(R.id.refreshLayout) != null);
        RecyclerView list = ((SmartRefreshView) main.findViewById(R.id.refreshLayout)).getRecyclerView();
        TestTJBase.idleUntil(() -> list.getChildCount() > 0);
        TextView title = list.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals(TITLE, title.getText().toString());

        title.performClick();
        Intent[] next = new Intent[1];
        TestTJBase.idleUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        ShortVideoSmallDetailActivity detail = Robolectric.buildActivity(ShortVideoSmallDetailActivity.class, next[0]).setup().get();
        TestTJBase.idleUntil(() -> detail.findViewById(R.id.vod_player) != null);
        VodVideoPlayer player = detail.findViewById(R.id.vod_player);
        assertTrue(player.isInPlayingState());
        assertEquals(TITLE, player.getTitleTextView().getText().toString());

        TextView likes = detail.findViewById(R.id.tv_top_count);
        TestTJBase.idleUntil(() -> likes.getText().toString().equals("" + LIKES));
        detail.findViewById(R.id.iv_top_bg).performClick();
        TestTJBase.idleUntil(() -> likes.getText().toString().equals("" + (LIKES + 1)));
        assertEquals("" + (LIKES + 1), likes.getText().toString());

        // Opened again, the detail shows the stored like.
        ShortVideoSmallDetailActivity again = Robolectric.buildActivity(ShortVideoSmallDetailActivity.class, next[0]).setup().get();
        TestTJBase.idleUntil(() -> again.findViewById(R.id.tv_top_count) != null);
        TextView likesAgain = again.findViewById(R.id.tv_top_count);
        TestTJBase.idleUntil(() -> likesAgain.getText().toString().equals("" + (LIKES + 1)));
        assertEquals("" + (LIKES + 1), likesAgain.getText().toString());
    }
}
