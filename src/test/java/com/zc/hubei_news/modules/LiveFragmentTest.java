/*
 * Exercises the live tab's LiveFragment under Robolectric, hosted in a bare FragmentActivity,
 * together with the live room, the preview list, the reservation alarm and the 我 tab's
 * reservations. setUp runs the huodong test setup and logs a viewer in; tests that need a member
 * with a bound phone log in again through DetailTestSupport. Each room opened by tapping the list
 * is built from the recorded start intent and kept in rooms so that tearDown can destroy it; after
 * that the user is logged out and any data-directory property is cleared. Web pages are not run:
 * tests finish a page load by hand and call the page's Java bridge through reflection with call.
 */
package com.zc.hubei_news.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tj.huodong.TestHuodong;
import com.tj.tjbase.TestTJBase;
import com.tj.tjplayer.video.live.LiveVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.receiver.AlarmReceiver;
import com.zc.hubei_news.ui.comment.CommentEditTextActivity;
import com.zc.hubei_news.ui.liveroom.LiveRoomAppointmentActivity;
import com.zc.hubei_news.ui.liveroom.LiveRoomCommentFragment;
import com.zc.hubei_news.ui.liveroom.LiveRoomTemplateActivity;
import com.zc.hubei_news.ui.news.DetailTestSupport;
import com.zc.hubei_news.ui.emotionkeyboardview.utils.SharedPreferencedUtils;
import com.zc.hubei_news.ui.user.UserAppointActivity;
import com.zc.hubei_news.view.view.ShineButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveFragmentTest {

    private Application app;
    private FragmentActivity host;
    /**
     * Every room controller that tapTheSecondRoom opens, in order; tearDown destroys each one.
     */
    private final List<ActivityController<LiveRoomTemplateActivity>> rooms = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = TestHuodong.setUp();
        TestHuodong.login(app, 20001, "直播观众");
        // MainActivity's live tab holds the fragment.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its view exists by the time setUp returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LiveFragment()).commitNow();
    }

    @After
    public void tearDown() {
        // a room on air polls its viewer count until it is destroyed
        for (ActivityController<LiveRoomTemplateActivity> room : rooms) room.pause().stop().destroy();
        DetailTestSupport.logOut(app);
        // Clears the stubserver.data property set by the paging test, so later tests are not
        // pointed at its copied directory.
        System.clearProperty("stubserver.data");
    }

    /**
     * Posts a comment and a reply from a room and reads them back through the comment page's
     * bridge, then checks the room's like count and that its favourite holds when the room is
     * opened again.
     */
    @Test
    public void aCommentWrittenInTheRoomShowsInItsCommentTab() throws Exception {
        DetailTestSupport.logIn(app); // a member with a bound phone
        LiveRoomTemplateActivity room = openTheSecondRoom();
        ViewPager tabs = room.findViewById(R.id.live_room_view_pager);

        room.findViewById(R.id.btn_comment_publish).performClick();
        CommentEditTextActivity editor = TestHuodong.startNext(app, CommentEditTextActivity.class);
        ((EditText) editor.findViewById(R.id.et_emotion)).setText("防汛一线辛苦了");
        editor.findViewById(R.id.tv_emotion_send).performClick();
        // Waiting for the editor to finish gives the asynchronous send time to return before the
        // comment tab is read.
        TestTJBase.idleUntil(editor::isFinishing);

        tabs.setCurrentItem(2);
        assertEquals("评论", tabs.getAdapter().getPageTitle(2).toString());
        // Looks through the room's top-level fragments for the comment page; the last match wins,
        // and if none is found comments stays null and the next line fails.
        LiveRoomCommentFragment comments = null;
        for (androidx.fragment.app.Fragment fragment : room.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LiveRoomCommentFragment) comments = (LiveRoomCommentFragment) fragment;
        }
        WebView page = comments.getView().findViewById(R.id.webView);
        // Robolectric loads no page, so onPageFinished is called by hand with the last loaded URL
        // to run what the client does once a page is ready.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        // the page's setBody asks the bridge for the room's comments, then renders what it hands back
        Object bridge = shadowOf(page).getJavascriptInterface("java");
        // Arguments 0, 0, "0" ask for the top-level comments; the reply request below passes a
        // comment id as the third argument instead.
        call(bridge, "getCommentRequest", 0, 0, "0");
        // The bridge signals its answer by loading a javascript: URL into the page, which the
        // shadow records as the last loaded URL.
        TestTJBase.idleUntil(() -> "javascript:renderComment()".equals(shadowOf(page).getLastLoadedUrl()));
        assertTrue(call(bridge, "getComments").contains("防汛一线辛苦了"));
        // its 回复 sends a reply, which shows under it, also once the list has moved a page on
        String id = null;
        // Finds the id of the comment just posted by its text; if several rows match, the id of
        // the last one is kept.
        for (JsonElement row : JsonParser.parseString(call(bridge, "getComments")).getAsJsonObject().getAsJsonArray("list")) {
            if ("防汛一线辛苦了".equals(row.getAsJsonObject().get("comment").getAsString())) id = row.getAsJsonObject().get("id").getAsString();
        }
        call(bridge, "clickReComment", id);
        // The main looper is idled so that whatever clickReComment queued has started the reply
        // editor before it is taken.
        ShadowLooper.idleMainLooper();
        CommentEditTextActivity reply = TestHuodong.startNext(app, CommentEditTextActivity.class);
        assertEquals("回复", ((TextView) reply.findViewById(R.id.tilte)).getText().toString());
        ((EditText) reply.findViewById(R.id.et_emotion)).setText("注意安全");
        reply.findViewById(R.id.tv_emotion_send).performClick();
        TestTJBase.idleUntil(reply::isFinishing);
        call(bridge, "onClickMoreComment");
        call(bridge, "getCommentRequest", 0, 0, id);
        TestTJBase.idleUntil(() -> "javascript:renderCommentReply()".equals(shadowOf(page).getLastLoadedUrl()));
        assertTrue(call(bridge, "getComments").contains("注意安全"));

        // the room's 赞 counts the member's like
        TextView likes = room.findViewById(R.id.live_praise_number);
        room.findViewById(R.id.live_praise_btn).performClick();
        // The like count is shown as text, so the wait compares strings; 1 means this member's
        // like is the only one counted.
        TestTJBase.idleUntil(() -> "1".equals(likes.getText().toString()));
        assertEquals("1", likes.getText().toString());

        // the room's 收藏 still shows when the room is opened again
        room.findViewById(R.id.btn_collect).performClick();
        // Waiting for the success toast makes sure the favourite call has answered before the room
        // is closed and opened again.
        TestTJBase.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        room.finish();
        // Opening again adds a second controller to rooms; the button's checked state is loaded
        // for it asynchronously, hence the wait.
        ShineButton again = openTheSecondRoom().findViewById(R.id.btn_collect);
        TestTJBase.idleUntil(again::isChecked);
        assertTrue(again.isChecked());
    }

    /**
     * Reserves the preview room, checks the alarm it sets and the notification that the alarm's
     * receiver posts, then follows the reservation to the preview list's count and to the 我 tab's
     * list, from which cancelling removes it.
     */
    @Test
    public void aReservedRoomRemindsThroughTheAlarm() throws Exception {
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // the room on air as the header, then the four rooms of data/live.json
        TestTJBase.idleUntil(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, host.findViewById(R.id.layout_no_data).getVisibility());
        // a load more past the last room keeps the on-air header
        RefreshLayout refresh = host.findViewById(R.id.refreshLayout);
        // The load more asks past the last room; either end state counts as the load being over.
        refresh.autoLoadMore();
        TestTJBase.idleUntil(() -> refresh.getState() == RefreshState.LoadFinish || refresh.getState() == RefreshState.None);
        assertEquals(5, list.getAdapter().getItemCount());
        // A fixed 720 by 6000 layout binds views for all five rows, so they can be read by adapter
        // position.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 6000);
        // Position 0 is the on-air header, so position 2 is the second room of the list.
        View preview = list.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("预约 | 非遗手艺人访谈（预告）", ((TextView) preview.findViewById(R.id.tv_live_title)).getText().toString());
        preview.performClick();

        LiveRoomTemplateActivity room = TestHuodong.startNext(app, LiveRoomTemplateActivity.class);
        // The row's tap passes room id 4002, the id the notification checks below use as well.
        assertEquals(4002, room.getIntent().getIntExtra("roomId", 0));
        TextView reserve = room.findViewById(R.id.tv_yu_yue);
        TestTJBase.idleUntil(() -> reserve.getVisibility() == View.VISIBLE);
        // the preview, with nothing to play, shows the room's picture in the player
        LiveVideoPlayer player = (LiveVideoPlayer) ((ViewGroup) room.findViewById(R.id.ll_video_player)).getChildAt(0);
        assertEquals(1, player.getThumbImageViewLayout().getChildCount());
        reserve.performClick();
        // A condition that never holds makes idleUntil idle for its whole allowance instead of
        // stopping early, which gives the reservation's answer time to arrive.
        TestTJBase.idleUntil(() -> false);
        assertEquals("已预约", reserve.getText().toString());

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // getNextScheduledAlarm returns the earliest alarm scheduled through AlarmManager; null
        // would mean the room set none.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis()); // at the room's start, not now
        // The alarm's PendingIntent is unwrapped to the broadcast intent it would send, and that
        // intent is handed to AlarmReceiver directly instead of waiting for the trigger time.
        Intent fired = ((ShadowPendingIntent) shadowOf(alarm.operation)).getSavedIntent();
        new AlarmReceiver().onReceive(app, fired);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id 4002, the room's id, and its title is read from
        // the extras.
        assertEquals("预约直播非遗手艺人访谈（预告）", shadowOf(notifications).getNotification(4002).extras.getCharSequence("android.title").toString());
        // its tap opens the room as the room's row does, under the room's content id
        Intent opens = shadowOf(shadowOf(notifications).getNotification(4002).contentIntent).getSavedIntent();
        assertEquals(4002, opens.getIntExtra("roomId", 0));
        assertEquals(4002, opens.getIntExtra("countID", 0));

        // the reservation reached the server: the preview list counts it
        host.findViewById(R.id.iv_appointment).performClick();
        LiveRoomAppointmentActivity previews = TestHuodong.startNext(app, LiveRoomAppointmentActivity.class);
        RecyclerView coming = previews.findViewById(R.id.custom_smart_recycler_view);
        // Two previews are expected in the list opened from the live tab's appointment icon.
        TestTJBase.idleUntil(() -> coming.getAdapter().getItemCount() == 2);
        // createViewHolder and bindViewHolder bind position 0 without any layout, so its count
        // text can be read directly.
        RecyclerView.ViewHolder row = coming.getAdapter().createViewHolder(coming, coming.getAdapter().getItemViewType(0));
        coming.getAdapter().bindViewHolder(row, 0);
        assertEquals("1人预约", ((TextView) row.itemView.findViewById(R.id.tv_count_appointment)).getText().toString());

        // 我's 预约直播 lists the reserved room; cancelled in the room its row opens, it leaves the list
        MineFragment mine = MineTestSupport.showMine();
        MineTestSupport.click(mine, R.id.myappointment);
        ActivityController<UserAppointActivity> appointed = Robolectric.buildActivity(UserAppointActivity.class,
                shadowOf(mine.requireActivity()).getNextStartedActivity()).setup();
        RecyclerView reserved = appointed.get().findViewById(R.id.recycleView);
        TestTJBase.idleUntil(() -> reserved.getAdapter().getItemCount() == 1);
        assertTrue(MineTestSupport.listText(reserved).contains("非遗手艺人访谈（预告）"));
        // Tapping the listed row starts the room; the list screen is then paused and stopped as if
        // it had been left behind.
        reserved.getChildAt(0).performClick();
        appointed.pause().stop();
        TextView again = TestHuodong.startNext(app, LiveRoomTemplateActivity.class).findViewById(R.id.tv_yu_yue);
        TestTJBase.idleUntil(() -> "已预约".equals(again.getText().toString()));
        MineTestSupport.tap(again);
        TestTJBase.idleUntil(() -> !"已预约".equals(again.getText().toString()));
        // restart and resume bring the list screen back to the front, where its list must drop the
        // cancelled room.
        appointed.restart().resume();
        TestTJBase.idleUntil(() -> reserved.getAdapter().getItemCount() == 0);
        assertEquals(0, reserved.getAdapter().getItemCount());
    }

    /**
     * Grows the previews so the reserved room lies past the first page of results, then checks
     * that the 我 tab's reservations still list it.
     */
    @Test
    public void aRoomReservedPastTheFirstPageOfPreviewsIsListedUnderMyReservations() throws Exception {
        // twenty more previews come before the reserved room, which is the 22nd
        Path more = Files.createTempDirectory("stubdata");
        for (File file : new File(System.getProperty("user.dir"), "stubs/server/data").listFiles((dir, name) -> name.endsWith(".json"))) {
            Files.copy(file.toPath(), more.resolve(file.getName()));
        }
        JsonObject live = JsonParser.parseString(new String(Files.readAllBytes(more.resolve("live.json")), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonArray rooms = live.getAsJsonArray("liverooms");
        for (int id = 4101; id <= 4120; id++) {
            // Each added preview deep-copies the fourth listed room and changes only its id and
            // title; ids 4101 to 4120 make twenty.
            JsonObject preview = rooms.get(3).getAsJsonObject().deepCopy();
            preview.addProperty("id", id);
            preview.addProperty("title", "预告" + id);
            rooms.add(preview);
        }
        Files.write(more.resolve("live.json"), live.toString().getBytes(StandardCharsets.UTF_8));
        // The property points the data source at the copy; tearDown clears it again.
        System.setProperty("stubserver.data", more.toString());
        more.toFile().deleteOnExit(); // after its files, which are registered later
        // deleteOnExit deletes in the reverse order of registration, so the files registered here
        // go before their directory, which must be empty to be deleted.
        for (File file : more.toFile().listFiles()) {
            file.deleteOnExit();
        }
        // The reservation flag is kept per room under the key liveId followed by the room id.
        SharedPreferencedUtils.setBoolean(app, "liveId4120", true); // as the room's 预约 marks it

        MineFragment mine = MineTestSupport.showMine();
        MineTestSupport.click(mine, R.id.myappointment);
        RecyclerView reserved = Robolectric.buildActivity(UserAppointActivity.class,
                shadowOf(mine.requireActivity()).getNextStartedActivity()).setup().get().findViewById(R.id.recycleView);
        // Only one room is marked as reserved, so exactly one row is expected, even though it lies
        // past the first page of previews.
        TestTJBase.idleUntil(() -> reserved.getAdapter().getItemCount() == 1);
        assertTrue(MineTestSupport.listText(reserved).contains("预告4120"));
    }

    /**
     * Checks the first preview's row, the room's introduction page and its 图文 speeches, a guest's
     * card, and that a reply to the first speech raises its comment count.
     */
    @Test
    public void thePreviewListAndTheRoomsIntroductionAndSpeechTabs() throws Exception {
        host.findViewById(R.id.iv_appointment).performClick();
        LiveRoomAppointmentActivity previews = TestHuodong.startNext(app, LiveRoomAppointmentActivity.class);
        RecyclerView coming = previews.findViewById(R.id.custom_smart_recycler_view);
        TestTJBase.idleUntil(() -> coming.getAdapter().getItemCount() == 2);
        RecyclerView.Adapter adapter = coming.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(coming, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        View first = holder.itemView;
        assertEquals("非遗手艺人访谈（预告）", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("预约", ((TextView) first.findViewById(R.id.tv_appointment_state)).getText().toString());
        assertEquals("2099-07-01 20:00", ((TextView) first.findViewById(R.id.tv_day)).getText().toString());

        LiveRoomTemplateActivity room = openTheSecondRoom();
        ViewPager tabs = room.findViewById(R.id.live_room_view_pager);
        assertEquals("图文", tabs.getAdapter().getPageTitle(1).toString());

        WebView info = room.findViewById(R.id.liveroom_info);
        // As on the comment tab, the page load is completed by hand so that the bridge can be
        // asked for the introduction's body.
        shadowOf(info).getWebViewClient().onPageFinished(info, shadowOf(info).getLastLoadedUrl());
        assertEquals("<p>发布会介绍：介绍最新汛情和防汛安排。</p>", call(shadowOf(info).getJavascriptInterface("java"), "getBody"));

        tabs.setCurrentItem(1);
        // After tab 1 is selected, the speeches list is read from the pager's second child view.
        RecyclerView speeches = (RecyclerView) tabs.getChildAt(1).findViewById(R.id.recyclerView);
        TestTJBase.idleUntil(() -> speeches.getAdapter().getItemCount() == 3);
        assertEquals(3, speeches.getAdapter().getItemCount());
        // a guest's picture opens the guest's card
        speechComments(speeches); // lays the list out
        speeches.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_guest_avatar).performClick();
        // The guest card is a PopupWindow, which the application shadow records as the latest one
        // shown.
        TestTJBase.idleUntil(() -> shadowOf(app).getLatestPopupWindow() != null);
        PopupWindow card = shadowOf(app).getLatestPopupWindow();
        assertTrue(card.isShowing());
        assertEquals("湖北新闻记者", ((TextView) card.getContentView().findViewById(R.id.tv_description)).getText().toString());

        // A reply to the first speech, from its comment count, is counted on that speech.
        DetailTestSupport.logIn(app); // a member with a bound phone
        // Zero before the reply; the count is read as text from the first row once it is laid out.
        assertEquals("0", speechComments(speeches).getText().toString());
        speechComments(speeches).performClick();
        CommentEditTextActivity editor = TestHuodong.startNext(app, CommentEditTextActivity.class);
        ((EditText) editor.findViewById(R.id.et_emotion)).setText("请问转移安置点在哪里");
        editor.findViewById(R.id.tv_emotion_send).performClick();
        TestTJBase.idleUntil(editor::isFinishing);
        // The room is opened again, so the count comes from a fresh load of the speeches and not
        // from a local update.
        ViewPager again = openTheSecondRoom().findViewById(R.id.live_room_view_pager);
        again.setCurrentItem(1);
        RecyclerView replied = (RecyclerView) again.getChildAt(1).findViewById(R.id.recyclerView);
        TestTJBase.idleUntil(() -> replied.getAdapter().getItemCount() == 3);
        assertEquals("1", speechComments(replied).getText().toString());
    }

    /**
     * Checks that the full-screen button turns the room to landscape and that the room takes the
     * turn itself, keeping the same activity and showing its full-window player.
     */
    @Test
    public void theRoomsFullScreenTurnsTheSameRoom() throws Exception {
        ActivityController<LiveRoomTemplateActivity> opened = tapTheSecondRoom();
        LiveRoomTemplateActivity room = opened.get();
        // the room on air plays in the live player
        LiveVideoPlayer player = (LiveVideoPlayer) ((ViewGroup) room.findViewById(R.id.ll_video_player)).getChildAt(0);
        // the room stands upright until its full screen: it takes a landscape turn for full screen
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, room.getPackageManager().getActivityInfo(room.getComponentName(), 0).screenOrientation);
        player.getFullscreenButton().performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());
        Configuration landscape = new Configuration(room.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // configurationChange delivers the new configuration; when the activity declares that it
        // handles the change, Robolectric keeps the same instance, which assertSame checks.
        opened.configurationChange(landscape);
        // the room handles the turn itself: the same room, its full-screen player, the lottery hidden
        assertSame(room, opened.get());
        assertNotNull(player.getFullWindowPlayer());
        assertEquals(View.GONE, room.findViewById(R.id.bind_lottery).getVisibility());
    }

    /** The comment count of the first speech of the room's 图文 tab, as the list shows it. */
    private static TextView speechComments(RecyclerView speeches) {
        // Lays the list out at 720 by 2000 on each call so that position 0 has a view holder;
        // findViewHolderForAdapterPosition returns null for a row without a view.
        speeches.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        speeches.layout(0, 0, 720, 2000);
        return speeches.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_guest_comment);
    }

    /** The live tab's second item, tapped, and its room with its three tabs. */
    private LiveRoomTemplateActivity openTheSecondRoom() throws Exception {
        // Waiting for three tabs means the room's details have arrived and its pager is filled.
        LiveRoomTemplateActivity room = tapTheSecondRoom().get();
        ViewPager tabs = room.findViewById(R.id.live_room_view_pager);
        TestTJBase.idleUntil(() -> tabs.getAdapter().getCount() == 3);
        return room;
    }

    /** The live tab's second item, tapped, and its room as started. */
    private ActivityController<LiveRoomTemplateActivity> tapTheSecondRoom() throws Exception {
        RecyclerView list = host.findViewById(R.id.recyclerView);
        // Five items are the on-air header and four rooms, so position 1 is the first room row
        // after the header.
        TestTJBase.idleUntil(() -> list.getAdapter().getItemCount() == 5);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 6000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The started intent is replayed into a new room, whose controller is recorded for
        // tearDown and returned.
        rooms.add(Robolectric.buildActivity(LiveRoomTemplateActivity.class, shadowOf(app).getNextStartedActivity()).setup());
        return rooms.get(rooms.size() - 1);
    }

    /**
     * Finds a public method of the bridge by name and argument count only, not by types, and
     * invokes it; the result goes through String.valueOf, so a void method or a null result yields
     * "null", and an unknown name or a failed invocation fails the test.
     */
    private static String call(Object bridge, String name, Object... args) {
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                try {
                    // setAccessible lets the call work even when the bridge's class itself is not
                    // public, although the method is.
                    method.setAccessible(true);
                    return String.valueOf(method.invoke(bridge, args));
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError(name);
    }
}
