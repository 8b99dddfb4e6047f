/*
 * Opens the live room list through its static newInstance starter and checks the ten rooms it
 * shows. The started intent is built into the activity, and the main looper is drained so the
 * list's data arrives. The list is then laid out at an exact 1080 by 5000 so that its first row
 * exists to be read.
 */
package com.zc.hubei_news.ui.haizhilan;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HzlHomeListActivityTest {

    @Test
    public void opensWithItsTenLiveRooms() throws Exception {
        TestTJBase.setUp();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HzlHomeListActivity.newInstance(host);
        Intent intent = shadowOf(host).getNextStartedActivity();

        HzlHomeListActivity activity = Robolectric.buildActivity(HzlHomeListActivity.class, intent).setup().get();
        RecyclerView list = ((SmartRefreshView) activity.findViewById(R.id.srv_list)).getRecyclerView();
        // Runs the queued main-thread work, which delivers the list's data before layout.
        shadowOf(Looper.getMainLooper()).idle();
        // EXACTLY specs fix the size, unlike measure(0, 0), which leaves it unspecified; layout
        // then binds rows starting from the top.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);

        assertEquals(10, list.getAdapter().getItemCount());
        TextView firstTitle = list.getChildAt(0).findViewById(R.id.tv_title);
        // Titles are numbered from 0, so row 0 reads 新闻直播间0.
        assertEquals("新闻直播间0", firstTitle.getText().toString());
    }
}
