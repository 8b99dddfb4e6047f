/*
 * Inflates a vote list row and checks that VoteListItemViewHolder fills in a content's title and
 * its time span.
 */
package com.zc.hubei_news.ui.viewholder;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VoteListItemViewHolderTest {

    @Test
    public void showsTheContentsTitleAndPeriod() {
        Application app = RuntimeEnvironment.getApplication();
        // Inflated with no parent, since the row is only bound and read, never attached.
        View row = LayoutInflater.from(app).inflate(R.layout.vote_list_item, null);
        Content content = new Content();
        content.setTitle("最美社区投票");
        // Only the start has a date; the end gets a time alone, the case the expected text below
        // covers.
        content.setStartDate("2024-05-01");
        content.setStartTime("08:00");
        content.setEndTime("18:00");

        new VoteListItemViewHolder(row, app).setContent(app, content);

        assertEquals("最美社区投票", ((TextView) row.findViewById(R.id.vote_title)).getText().toString());
        // An empty end date drops the date and its space.
        assertEquals("时间：2024-05-01 08:00 至 18:00", ((TextView) row.findViewById(R.id.vote_time)).getText().toString());
    }
}
