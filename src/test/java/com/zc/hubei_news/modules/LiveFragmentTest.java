package com.zc.hubei_news.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tj.huodong.TestHuodong;
import com.tj.tjbase.TestTJBase;
import com.zc.hubei_news.R;
import com.zc.hubei_news.receiver.AlarmReceiver;
import com.zc.hubei_news.ui.liveroom.LiveRoomTemplateActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;

@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {

    private Application app;
    private FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        app = TestHuodong.setUp();
        TestHuodong.login(app, 20001, "直播观众");
        // MainActivity's live tab holds the fragment.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LiveFragment()).commitNow();
    }

    @Test
    public void aReservedRoomRemindsThroughTheAlarm() throws Exception {
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // the room on air as the header, then the four rooms of data/live.json
        TestTJBase.idleUntil(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, host.findViewById(R.id.layout_no_data).getVisibility());
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 6000);
        View preview = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("预约 | 非遗手艺人访谈（预告）", ((TextView) preview.findViewById(R.id.tv_live_title)).getText().toString());
        preview.performClick();

        LiveRoomTemplateActivity room = TestHuodong.startNext(app, LiveRoomTemplateActivity.class);
        assertEquals(4002, room.getIntent().getIntExtra("roomId", 0));
        TextView reserve = room.findViewById(R.id.tv_yu_yue);
        TestTJBase.idleUntil(() -> reserve.getVisibility() == View.VISIBLE);
        reserve.performClick();
        TestTJBase.idleUntil(() -> false);
        assertEquals("已预约", reserve.getText().toString());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        Intent fired = ((ShadowPendingIntent) shadowOf(alarm.operation)).getSavedIntent();
        new AlarmReceiver().onReceive(app, fired);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("预约直播非遗手艺人访谈（预告）", shadowOf(notifications).getNotification(4002).extras.getCharSequence("android.title").toString());
    }
}
