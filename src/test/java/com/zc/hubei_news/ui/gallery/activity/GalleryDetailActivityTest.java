/*
 * Follows a gallery from the feed through its detail pager to the related galleries, and back into
 * a detail page. The test opens the content through OpenHandler from a plain host activity and
 * checks the picture index and count. It moves to the last picture, then drags past it with
 * synthesized touch events to reach GalleryRelatedActivity. The DeviceEdgeEffect shadow, set for
 * the whole class through @Config, gives back the edge pull that this drag depends on.
 */
package com.zc.hubei_news.ui.gallery.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EdgeEffect;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GalleryDetailActivityTest.DeviceEdgeEffect.class)
public class GalleryDetailActivityTest {

    /**
     * Robolectric turns every edge effect off from SDK 31 (a pull finishes at once); a device pulls
     * with the theme's effect type, which the pager's drag past its last page relies on.
     */
    @Implements(EdgeEffect.class)
    public static class DeviceEdgeEffect {
        /**
         * The EdgeEffect this shadow belongs to, injected by Robolectric.
         */
        @RealObject
        private EdgeEffect real;

        @Implementation(minSdk = 31)
        protected int getCurrentEdgeEffectBehavior() {
            // Returns the effect type the real object keeps in mEdgeEffectType, so the behaviour
            // follows the theme as on a device and is not switched off.
            return ReflectionHelpers.getField(real, "mEdgeEffectType");
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void swipingFollowsThePictures() throws Exception {
        TestTJBase.setUp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Gallery content 1605, which the checks below expect to hold 2 pictures.
        Content item = DetailTestSupport.feedItem(1605, Content.Type.GALLERY);
        // OpenHandler picks the detail screen from the content's type, and the intent it starts is
        // then built into GalleryDetailActivity.
        OpenHandler.openContent(host, item);
        Intent intent = shadowOf(host).getNextStartedActivity();
        GalleryDetailActivity activity = Robolectric.buildActivity(GalleryDetailActivity.class, intent).setup().get();
        TextView index = activity.findViewById(R.id.gallery_detail_img_index);
        TextView count = activity.findViewById(R.id.gallery_detail_img_nums);
        TextView description = activity.findViewById(R.id.gallery_detail_img_description);
        // The count is filled once the detail has arrived, so non-empty text marks the data as
        // loaded.
        TestTJBase.idleUntil(() -> count.getText().length() > 0);
        assertEquals(item.getTitle(), ((TextView) activity.findViewById(R.id.gallery_detail_img_detail_title)).getText().toString());
        assertEquals("1", index.getText().toString());
        assertEquals("/2", count.getText().toString());

        // Frames (layout) come with the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ViewPager pager = activity.findViewById(R.id.gallery_detail_viewpager);
        pager.setCurrentItem(1, false); // settled at once: Robolectric draws no frames to run a smooth scroll
        assertEquals("2", index.getText().toString());
        // For picture 2 the description is the title, with two leading spaces before it and the
        // picture number after it.
        assertEquals("  " + item.getTitle() + " 2", description.getText().toString());

        // Dragging on past the last picture opens the related galleries; a tap opens one.
        long down = SystemClock.uptimeMillis();
        // All events stay on the vertical middle, so the gesture is a plain horizontal drag.
        float y = pager.getHeight() / 2f;
        float[] xs = {pager.getWidth() * 0.8f, pager.getWidth() * 0.6f, pager.getWidth() * 0.4f, pager.getWidth() * 0.2f};
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, xs[0], y, 0));
        for (int i = 1; i < xs.length; i++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, xs[i], y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, xs[xs.length - 1], y, 0));
        Intent relatedIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GalleryRelatedActivity.class.getName(), relatedIntent.getComponent().getClassName());
        GalleryRelatedActivity related = Robolectric.buildActivity(GalleryRelatedActivity.class, relatedIntent).setup().get();
        RecyclerView list = related.findViewById(R.id.gallery_related_list);
        // One second of main-looper time lets the list load and lay out its first rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(list.getAdapter().getItemCount() > 0);
        // The intent carries the related contents as a serializable list, and its first entry
        // should be the row at position 0.
        Content first = ((List<Content>) relatedIntent.getSerializableExtra("related_contents")).get(0);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals(first.getTitle(), ((TextView) row.itemView.findViewById(R.id.gallery_item_title)).getText().toString());
        // the row counts the related gallery's pictures, read from its own detail
        TestTJBase.idleUntil(() -> !"0图".equals(((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gallery_image_total)).getText().toString()));
        // The holder is fetched again because the row may have been rebound while the test waited.
        row = list.findViewHolderForAdapterPosition(0);
        // Accepts any count from 1 up, written as digits with no leading zero and followed by 图.
        assertTrue(((TextView) row.itemView.findViewById(R.id.gallery_image_total)).getText().toString().matches("[1-9][0-9]*图"));
        row.itemView.performClick();
        Intent opened = shadowOf(related).getNextStartedActivity();
        assertEquals(GalleryDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The row opens the detail of that same content and passes its id as contentId.
        assertEquals(first.getId(), opened.getIntExtra("contentId", 0));
    }
}
