/*
 * Drives MainActivity's home tab, the CompositeFragment, under Robolectric and checks what it
 * shows and what its taps start. Each test builds a fresh MainActivity in setUp, finds the home
 * fragment among the support fragments, and uses TestTJBase.idleUntil to wait for asynchronous
 * answers before asserting. Started screens are never launched by the framework here: the shadow
 * records each intent, and a test either checks its class and extras or replays it into a new
 * activity that Robolectric builds. The helpers shownList and row select a column page and lay a
 * RecyclerView out at a fixed 720 by 20000 size, so rows far below a screen get views and can be
 * found by their text.
 */
package com.zc.hubei_news.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.control.PlayerControl;
import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.SmartRefreshView;
import com.tj.tjbase.customview.marqueview.MarqueeLayout;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.event.PlayAudioEvent;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.news.NewsListFragment;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.politics.PoliticsFragment;
import com.zc.hubei_news.ui.politics.activity.PoliticsDetailsActivity;
import com.zc.hubei_news.ui.search.activity.SearchActivity;
import com.zc.hubei_news.ui.user.HourHotActivity;
import com.zc.hubei_news.ui.web.WebActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class CompositeFragmentTest {

    /**
     * Kept so that tearDown can drive the activity through pause, stop and destroy after each
     * test.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private CompositeFragment home;

    @Before
    public void setUp() throws Exception {
        TestTJBase.setUp();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Resolved once per test; the detach and attach calls in the tests work on this same
        // fragment instance.
        home = home(main);
    }

    /**
     * Closes the screen, so that an answer still on its way lays out no view between two tests
     * (Robolectric has no application then).
     */
    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /** MainActivity's home tab. */
    static CompositeFragment home(MainActivity main) {
        // Scans only the fragments held directly by the activity's support manager, not child
        // fragments; the first CompositeFragment found is returned, and if there is none the test
        // fails with an AssertionError instead of getting null.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CompositeFragment) {
                return (CompositeFragment) fragment;
            }
        }
        throw new AssertionError("no home tab");
    }

    @Test
    public void showsTheColumnsAndTheFirstPageAndLoadsMore() throws Exception {
        ViewPager pager = main.findViewById(R.id.column_view_pager);
        // The pager adapter fills in only after the column list arrives, so the test waits for all
        // four columns before reading their titles.
        TestTJBase.idleUntil(() -> pager.getAdapter().getCount() == 4);
        assertEquals("推荐 要闻 政务 直播", titles(pager));
        // the search bar runs the stand-in's hot words (data/zc.json)
        MarqueeLayout hotWords = main.findViewById(R.id.search_marquee);
        TestTJBase.idleUntil(() -> hotWords.getChildCount() > 0);
        assertEquals("长江大桥", ((TextView) hotWords.getChildAt(0)).getText().toString());

        // Asks the adapter for the page at position 0 and casts it; the cast fails the test if the
        // first column is not a NewsListFragment.
        NewsListFragment first = (NewsListFragment) pager.getAdapter().instantiateItem(pager, 0);
        SmartRefreshView refresh = first.getView().findViewById(R.id.smartRefreshView);
        RecyclerView list = refresh.getRecyclerView();
        // the first 20 contents of data/home.json's 推荐 with the cards the answer brings
        TestTJBase.idleUntil(() -> list.getAdapter().getItemCount() > 20);
        // Remembered as the first page's count, including any non-article cards, so the later
        // load-more and refresh checks compare against it instead of against a fixed number.
        int firstPage = list.getAdapter().getItemCount();
        // An exact 720 by 20000 measure and layout makes the RecyclerView bind views for rows far
        // below a screen's height, so findViewsWithText can reach them; without a layout the list
        // would have no children to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 20000);
        ArrayList<View> shown = new ArrayList<>();
        list.findViewsWithText(shown, "省政府常务会议部署夏粮收购工作", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(shown.size() > 0);
        // buttons, services grid, self-media group, vote card among the kinds
        Set<Integer> kinds = new HashSet<>();
        // Collects the distinct view types over every adapter position, whether bound or not; the
        // assertion message prints the set, so a failure shows which types did come.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            kinds.add(list.getAdapter().getItemViewType(i));
        }
        assertTrue(kinds.toString(), kinds.containsAll(Arrays.asList(25, 39, 41, 45)));
        // the small-picture video row shows its picture
        assertEquals(View.VISIBLE, row(list, "视频｜长江三峡通航忙").findViewById(R.id.layout_photo).getVisibility());
        // and the big-picture row its big picture
        assertTrue(String.valueOf(TestTJBase.glideModel(row(list, "武汉新城规划发布 打造科创新高地").findViewById(R.id.iv_photo))).endsWith("/zc/home1503_big.png"));

        // autoLoadMore triggers the footer as if the list had been pulled up, which asks for the
        // column's next page.
        refresh.getSmartRefreshLayout().autoLoadMore();
        // the last 5 of the column
        TestTJBase.idleUntil(() -> list.getAdapter().getItemCount() > firstPage);
        // assertEquals requires exactly five more items, so a second answer that added any extra
        // card would fail here.
        assertEquals(firstPage + 5, list.getAdapter().getItemCount());
        // pulled down (once the load-more footer has closed), the list is back to its first page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        refresh.getSmartRefreshLayout().autoRefresh();
        // A second two-second idle lets the refresh header run its course before the count is
        // polled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Waits until the refreshed page has replaced the loaded-more list, so the count drops
        // back to firstPage instead of growing.
        TestTJBase.idleUntil(() -> list.getAdapter().getItemCount() == firstPage);
        assertEquals(firstPage, list.getAdapter().getItemCount());

        // the search bar opens the search
        main.findViewById(R.id.search_btn).performClick();
        // getNextStartedActivity also removes the intent from the shadow's queue, so later checks
        // in this test see only intents started after this tap.
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // loaded further, then another bottom tab and back: the page starts again at its first page
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        refresh.getSmartRefreshLayout().autoLoadMore();
        TestTJBase.idleUntil(() -> list.getAdapter().getItemCount() > firstPage);
        // commitNow runs the detach and the attach synchronously, rebuilding the home fragment's
        // view as a bottom tab switch would, without waiting on the looper.
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        // Looks the list up again through the page's current view instead of reusing list, since
        // the attach can give the page a new view; its count must be back at firstPage.
        assertEquals(firstPage, ((SmartRefreshView) first.getView().findViewById(R.id.smartRefreshView)).getRecyclerView().getAdapter().getItemCount());
    }

    /**
     * Follows cards of the first column to the screens they open, replaying some intents into
     * activities to check what those show, then checks the 要闻 and 政务 columns.
     */
    @Test
    public void theFeedsServiceAndAdCardsOpenTheirScreensAndTheNewsColumnHasItsBanner() throws Exception {
        ViewPager pager = main.findViewById(R.id.column_view_pager);
        TestTJBase.idleUntil(() -> pager.getAdapter().getCount() == 4);
        RecyclerView list = shownList(pager, 0);
        // the services card's 热点 (service 3903 of the stand-in)
        row(list, "热点").performClick();
        // peek leaves the intent queued, so the wait does not consume it; the get on the next line
        // then takes it.
        TestTJBase.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent hot = shadowOf(main).getNextStartedActivity();
        assertEquals(HourHotActivity.class.getName(), hot.getComponent().getClassName());
        // it lists the stand-in's hot pushes (data/mine.json)
        HourHotActivity hours = Robolectric.buildActivity(HourHotActivity.class, hot).setup().get();
        RecyclerView pushes = hours.findViewById(R.id.recycleView);
        TestTJBase.idleUntil(() -> pushes.getAdapter().getItemCount() == 3);
        row(pushes, "长江大桥夜景灯光秀今晚开启").performClick();
        // The pushed item's tap must start a screen with cid 1001; the default 0 would mean the
        // extra was never set.
        assertEquals(1001, shadowOf(hours).getNextStartedActivity().getIntExtra("cid", 0));
        // the buttons strip's 政务 (0018&1509) opens the politics detail with its introduction
        row(list, "政务").performClick();
        TestTJBase.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent politics = shadowOf(main).getNextStartedActivity();
        assertEquals(1509, politics.getIntExtra("contentId", 0));
        // The controller is kept so that recreate below can rebuild the activity as a rotation
        // would.
        ActivityController<PoliticsDetailsActivity> detail = Robolectric.buildActivity(PoliticsDetailsActivity.class, politics).setup();
        TextView introduction = detail.get().findViewById(R.id.tv_content);
        TestTJBase.idleUntil(() -> introduction.getText().toString().contains("发布省政府常务会议、政策解读和办事指南"));
        assertTrue(introduction.getText().toString(), introduction.getText().toString().contains("发布省政府常务会议、政策解读和办事指南"));
        // turned, the page shows it again
        detail.recreate();
        TextView turned = detail.get().findViewById(R.id.tv_content);
        TestTJBase.idleUntil(() -> turned.getText().toString().contains("发布省政府常务会议、政策解读和办事指南"));
        assertTrue(turned.getText().toString(), turned.getText().toString().contains("发布省政府常务会议、政策解读和办事指南"));
        // the ad card opens its link
        row(list, "广告｜楚天文旅年卡").performClick();
        TestTJBase.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent ad = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(ad.getDataString(), ad.getDataString().endsWith("/zc/h5/home/ad1518.html"));

        // 要闻 shows its focus contents as the banner and its headline row
        RecyclerView news = shownList(pager, 1);
        // row is called here only for its wait: it throws an AssertionError if the headline never
        // appears.
        row(news, "汉江生态经济带建设再提速");
        Set<Integer> kinds = new HashSet<>();
        for (int i = 0; i < news.getAdapter().getItemCount(); i++) {
            kinds.add(news.getAdapter().getItemViewType(i));
        }
        assertTrue(kinds.toString(), kinds.containsAll(Arrays.asList(30, 38)));

        // 政务 (channelContentType 9) lists its column's contents (1602 of data/home.json)
        pager.setCurrentItem(2);
        // The politics column is a PoliticsFragment, not a NewsListFragment, so shownList cannot
        // be used and its view is awaited here directly.
        PoliticsFragment politicsPage = (PoliticsFragment) pager.getAdapter().instantiateItem(pager, 2);
        TestTJBase.idleUntil(() -> politicsPage.getView() != null);
        row(((SmartRefreshView) politicsPage.getView().findViewById(R.id.smartRefreshView)).getRecyclerView(), "政务公开｜全省营商环境评价结果公布");
    }

    /** The list of column page `index`, once it shows some rows. */
    private static RecyclerView shownList(ViewPager pager, int index) throws Exception {
        // The page is selected before it is fetched so that it gets a view; the waits below cover
        // the time its data takes to arrive.
        pager.setCurrentItem(index);
        NewsListFragment page = (NewsListFragment) pager.getAdapter().instantiateItem(pager, index);
        TestTJBase.idleUntil(() -> page.getView() != null);
        RecyclerView list = ((SmartRefreshView) page.getView().findViewById(R.id.smartRefreshView)).getRecyclerView();
        // The adapter can exist before its data does, hence the null check; more than two items is
        // taken as the page having loaded rows.
        TestTJBase.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 2);
        return list;
    }

    /** The row (of the list, or of a strip in it) that shows the text, once the list shows it. */
    private static View row(RecyclerView list, String text) throws Exception {
        // A one-element array lets the lambda, which can capture only effectively final locals,
        // hand the found view back out.
        View[] row = new View[1];
        TestTJBase.idleUntil(() -> {
            // Measured and laid out again on every poll, because rows bound after new data arrives
            // have no views until the next layout.
            list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 720, 20000);
            ArrayList<View> found = new ArrayList<>();
            list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View view : found) {
                // Climbs from the matched text view to the ancestor whose parent is a
                // RecyclerView; for a strip nested inside a row this stops at the strip's own
                // item, so a tap lands on the item that owns the text.
                while (view.getParent() instanceof View && !(view.getParent() instanceof RecyclerView)) {
                    view = (View) view.getParent();
                }
                // A match whose climb reached the top without meeting a RecyclerView is skipped,
                // and the next match is tried.
                if (view.getParent() instanceof RecyclerView) {
                    row[0] = view;
                    return true;
                }
            }
            // Returning false makes idleUntil idle and then run this search again.
            return false;
        });
        // If idleUntil gives up without throwing, the empty slot still fails the test here, with
        // the searched text in the message.
        if (row[0] == null) {
            throw new AssertionError("no row " + text);
        }
        return row[0];
    }

    /**
     * Checks that the listen button queues the first column's articles in the StarrySky player
     * after the home fragment's view has been rebuilt, and that the floating audio bar's button
     * follows the player's state.
     */
    @Test
    public void theListenButtonPlaysTheColumnsArticles() throws Exception {
        ViewPager pager = main.findViewById(R.id.column_view_pager);
        TestTJBase.idleUntil(() -> pager.getAdapter().getCount() == 4);
        NewsListFragment first = (NewsListFragment) pager.getAdapter().instantiateItem(pager, 0);
        // Waiting for isResumed makes sure the page has gone through its start before its list is
        // read.
        TestTJBase.idleUntil(() -> first.isResumed());
        // its first page has come (and is cached, which the page built again below draws)
        TestTJBase.idleUntil(() -> ((SmartRefreshView) first.getView().findViewById(R.id.smartRefreshView)).getRecyclerView().getAdapter().getItemCount() > 20);
        // another bottom tab and back: the home page's view is built again over the pages it keeps
        main.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        int[] plays = {0};
        // observeForever needs no lifecycle owner, so the counter sees events posted during the
        // click; the one-element array is a counter that the lambda can change.
        LiveEventBus.get(PlayAudioEvent.TrackEvent, PlayAudioEvent.class).observeForever(event -> plays[0]++);
        main.findViewById(R.id.btn_audio).performClick();
        // the tap starts the column's audio once
        assertEquals(1, plays[0]);

        // the 13 articles of data/home.json's 推荐, read aloud in their order
        PlayerControl player = StarrySky.Companion.with();
        // The play list fills asynchronously, so its size is awaited before it is asserted.
        TestTJBase.idleUntil(() -> player.getPlayList().size() == 13);
        assertEquals(13, player.getPlayList().size());
        assertEquals("省政府常务会议部署夏粮收购工作", player.getNowPlayingSongInfo().getSongName());
        assertEquals("黄冈大别山红色旅游升温", player.getPlayList().get(12).getSongName());

        // the audio bar follows the player: its button pauses it and then shows play
        ImageView play = main.findViewById(R.id.tjbase_audio_float).findViewById(R.id.iv_float_play);
        play.performClick();
        // getCreatedFromResId tells which drawable resource the button now shows; the play
        // drawable means the bar has taken in the pause.
        TestTJBase.idleUntil(() -> shadowOf(play.getDrawable()).getCreatedFromResId() == R.drawable.tjbase_audio_play);
        assertEquals(R.drawable.tjbase_audio_play, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    /**
     * Hides both float ads, then checks that a fresh showing keeps both hidden, and that with the
     * stored list rewritten only the listed ad stays hidden.
     */
    @Test
    public void aHiddenFloatAdStaysHiddenWhenTheAdsComeAgain() throws Exception {
        LinearLayout floats = main.findViewById(R.id.float_button);
        // The float container holds one view per ad, so two children means both ads have arrived
        // and been laid out.
        TestTJBase.idleUntil(() -> floats.getChildCount() == 2);
        // the ads come last first: ad 2 (an article), then ad 12 (a link)
        View ad12 = floats.getChildAt(1);
        // The tag is compared with 12 boxed as an Integer, so it must be an Integer with that
        // value, not a string.
        assertEquals(12, ad12.findViewById(R.id.float_buttons).getTag());
        // its picture opens its link
        ad12.findViewById(R.id.float_image).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().endsWith("/zc/h5/home/survey.html"));
        ad12.findViewById(R.id.float_hide_iv).performClick();
        assertEquals(View.GONE, ad12.findViewById(R.id.float_buttons).getVisibility());
        // ad 2 hidden next, on the same showing: the second hide keeps the first
        floats.getChildAt(0).findViewById(R.id.float_hide_iv).performClick();

        // Turning the user-visible hint off and on makes the home fragment build its float ads
        // again; the wait checks that child 1 is a new view, not the old ad12.
        home.setUserVisibleHint(false);
        home.setUserVisibleHint(true);
        TestTJBase.idleUntil(() -> floats.getChildCount() == 2 && floats.getChildAt(1) != ad12);
        assertEquals(View.GONE, floats.getChildAt(0).findViewById(R.id.float_buttons).getVisibility());
        assertEquals(View.GONE, floats.getChildAt(1).findViewById(R.id.float_buttons).getVisibility());

        // a list that holds 12 alone keeps ad 2: " 2," is not found in " 12,"
        ConfigKeep.putString("float_ad_id_for_yitihua", " 12,");
        // The current child is kept so the wait can tell the rebuilt views apart from the old
        // ones.
        View before = floats.getChildAt(1);
        home.setUserVisibleHint(false);
        home.setUserVisibleHint(true);
        TestTJBase.idleUntil(() -> floats.getChildCount() == 2 && floats.getChildAt(1) != before);
        assertEquals(View.VISIBLE, floats.getChildAt(0).findViewById(R.id.float_buttons).getVisibility());
        assertEquals(View.GONE, floats.getChildAt(1).findViewById(R.id.float_buttons).getVisibility());
    }

    /**
     * The bar's buttons follow the settings in the answer, so each is checked with isShown, which
     * needs the view and all its ancestors to be visible.
     */
    @Test
    public void theHomeBarShowsTheButtonsTheServerTurnsOn() throws Exception {
        // data/home.json's appFunButtons: 扫一扫 and 客服 on, 听 and 24小时热榜 off
        View scan = main.findViewById(R.id.btn_scan);
        // The wait covers the time until the settings arrive and the bar is updated.
        TestTJBase.idleUntil(scan::isShown);
        assertTrue(scan.isShown());
        assertTrue(main.findViewById(R.id.btn_kefu).isShown());
        assertFalse(main.findViewById(R.id.btn_link_audio).isShown());
        assertFalse(main.findViewById(R.id.btn_24_hot).isShown());
    }

    /**
     * Feeds the capture screen an article address with a query string and checks that
     * MainActivity, given the scan result, opens the article template screen.
     */
    @Test
    public void aScannedArticleCodeOpensTheArticle() throws Exception {
        main.findViewById(R.id.btn_scan).performClick();
        // The scan button starts the capture screen for a result; the shadow records both the
        // intent and the request code.
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        ((EditText) capture.findViewById(android.R.id.edit)).setText("http://127.0.0.1/zc/h5/home/1501.html?contentType=5&contentId=1501&id=1501");
        capture.findViewById(android.R.id.button1).performClick();
        assertTrue(capture.isFinishing());

        // receiveResult hands the capture's result code and intent to MainActivity's
        // onActivityResult, matched through the original request intent; the screen started by
        // that handling is then next in the queue.
        shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Intent article = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailTemplateActivity.class.getName(), article.getComponent().getClassName());
    }

    /**
     * An address with no query string is opened in WebActivity, with the scanned text passed
     * unchanged as the intent's data.
     */
    @Test
    public void aScannedWebAddressWithoutQueryOpensTheWebView() throws Exception {
        main.findViewById(R.id.btn_scan).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main).getNextStartedActivityForResult();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        ((EditText) capture.findViewById(android.R.id.edit)).setText("http://127.0.0.1/zc/h5/page.html");
        capture.findViewById(android.R.id.button1).performClick();

        shadowOf(main).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://127.0.0.1/zc/h5/page.html", web.getDataString());
    }

    /**
     * Joins the page titles with single spaces and none before the first; a null title shows up as
     * the text null.
     */
    private static String titles(ViewPager pager) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            titles.append(i == 0 ? "" : " ").append(pager.getAdapter().getPageTitle(i));
        }
        return titles.toString();
    }
}
