package com.zc.hubei_news.ui.gallery.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.DetailTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GalleryDetailActivityTest {

    @Test
    public void swipingFollowsThePictures() throws Exception {
        TestTJBase.setUp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Content item = DetailTestSupport.feedItem(1605, Content.Type.GALLERY);
        OpenHandler.openContent(host, item);
        Intent intent = shadowOf(host).getNextStartedActivity();
        GalleryDetailActivity activity = Robolectric.buildActivity(GalleryDetailActivity.class, intent).setup().get();
        TextView index = activity.findViewById(R.id.gallery_detail_img_index);
        TextView count = activity.findViewById(R.id.gallery_detail_img_nums);
        TextView description = activity.findViewById(R.id.gallery_detail_img_description);
        TestTJBase.idleUntil(() -> count.getText().length() > 0);
        assertEquals(item.getTitle(), ((TextView) activity.findViewById(R.id.gallery_detail_img_detail_title)).getText().toString());
        assertEquals("1", index.getText().toString());
        assertEquals("/2", count.getText().toString());

        // Frames (layout) come with the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager pager = activity.findViewById(R.id.gallery_detail_viewpager);
        pager.setCurrentItem(1);
        assertEquals("2", index.getText().toString());
        assertEquals("  " + item.getTitle() + " 2", description.getText().toString());
    }
}
