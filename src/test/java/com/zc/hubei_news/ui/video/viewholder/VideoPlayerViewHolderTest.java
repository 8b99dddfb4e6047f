/*
 * Builds a one-item home feed and checks that its inline video row, drawn by
 * VideoPlayerViewHolder, shows the content's tag name. A Content with type 9 and no video type
 * goes through NewsListAdapter into a RecyclerView, which is set as a visible activity's content
 * view. The test waits for the row to appear before reading it.
 */
package com.zc.hubei_news.ui.video.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.news.adapter.NewsListAdapter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerViewHolderTest {

    @Test
    public void theFeedsVideoRowShowsItsTagName() throws Exception {
        TestTJBase.setUp();
        // The home feed's inline video row (drawn by VideoPlayerViewHolder), with the tag name that
        // the same video's own page carries.
        Content video = videoOfTheHomeFeed();
        // Set by hand, so the assertions below check only how the row shows a tag name it was
        // given.
        video.setTagName("现场");
        List<Content> feed = new ArrayList<>();
        feed.add(video);
        // visible() attaches the activity's window, so the list set as its content can lay out its
        // rows.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().visible().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        list.setAdapter(new NewsListAdapter(host, feed, new CompositeDisposable()));
        TestTJBase.idleUntil(() -> list.getChildCount() > 0);

        // The adapter's choice of holder is asserted first, so the tag checks are known to be
        // testing this row type.
        assertTrue(list.findViewHolderForAdapterPosition(0) instanceof VideoPlayerViewHolder);
        TextView tag = list.getChildAt(0).findViewById(R.id.tv_tag);
        assertEquals("现场", tag.getText().toString());
        assertEquals(View.VISIBLE, tag.getVisibility());
    }

    private static Content videoOfTheHomeFeed() {
        // The home feed's video 1506 (home.json), with no video_type: the inline player row.
        Content video = new Content();
        video.setId(1506);
        video.setContentType(9);
        video.setTitle("视频｜长江三峡通航忙");
        return video;
    }
}
