/*
 * Drives the article detail screen under Robolectric: opening a feed item, the page's JavaScript
 * bridge named "java", collecting, commenting, liking, text zoom, sharing, the 24-hour tab and
 * phone binding. setUp logs a member in and builds a bare host activity for OpenHandler to start
 * screens from. showArticle builds the detail screen from the recorded intent and fires
 * onPageFinished by hand, because Robolectric's WebView loads nothing. Server-side state is read
 * back through others, and idleUntil waits for each asynchronous answer. tearDown logs the member
 * out so the next test starts without one.
 */
package com.zc.hubei_news.ui.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.control.PlayerControl;
import com.quick.qt.analytics.QtTrackAgent;
import com.google.gson.JsonParser;
import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.SmartRefreshView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.comment.CommentEditTextActivity;
import com.zc.hubei_news.ui.comment.HtmlCommentActivity;
import com.zc.hubei_news.ui.dialog.BindPhoneDialog;
import com.zc.hubei_news.ui.gallery.activity.ImagesActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.now24.Now24Fragment;
import com.zc.hubei_news.ui.search.activity.SearchActivity;
import com.zc.hubei_news.tracking.TJQuickTrackingManager;
import com.zc.hubei_news.ui.web.WebBoxActivity;
import com.zc.hubei_news.utils.DeviceUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTemplateActivityTest {

    /**
     * Returned by TestTJBase.setUp and needed again in tearDown, where the login status is written
     * back to this application's preferences.
     */
    private Application app;
    /**
     * A plain Activity that only serves as the context OpenHandler starts screens from; the
     * intents it records are read back with shadowOf.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        app = TestTJBase.setUp();
        // Logs in member 20001 with a bound phone; others queries the server with the same member
        // id, so the two must stay equal.
        DetailTestSupport.logIn(app);
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        DetailTestSupport.logOut(app);
    }

    /**
     * Opens the feed's first article as its list item does; answers the page's "java" bridge.
     */
    private NewsDetailTemplateActivity.JSBridgeInterface openArticle(Content item) throws Exception {
        // OpenHandler's start is only recorded; the intent it issued is popped next and handed to
        // showArticle.
        OpenHandler.openContent(host, item);
        return showArticle(shadowOf(host).getNextStartedActivity());
    }

    /**
     * Starts the article page and lets its template finish loading (Robolectric's WebView loads
     * nothing by itself); answers the page's "java" bridge.
     */
    private NewsDetailTemplateActivity.JSBridgeInterface showArticle(Intent intent) throws Exception {
        // Fails early if the item was routed to some other screen instead of the detail page.
        assertEquals(NewsDetailTemplateActivity.class.getName(), intent.getComponent().getClassName());
        // Stored in the field so the tests and the DetailTestSupport helpers can reach the screen
        // after this method returns.
        activity = Robolectric.buildActivity(NewsDetailTemplateActivity.class, intent).setup().get();
        // The WebView may not exist right after setup, so the lookup below waits until it does
        // rather than getting null.
        TestTJBase.idleUntil(() -> activity.findViewById(R.id.webView_text) != null);
        WebView web = activity.findViewById(R.id.webView_text);
        ShadowWebView page = shadowOf(web);
        // The page must be the bundled template 001; a later test step reads this same asset to
        // check the markup of its like button.
        assertEquals("file:///android_asset/detail_news/001.html", page.getLastLoadedUrl());
        // Firing onPageFinished by hand lets the screen do what it does once the template is
        // ready, such as handing the article body to the bridge that tests then read.
        page.getWebViewClient().onPageFinished(web, page.getLastLoadedUrl());
        return DetailTestSupport.bridge(activity);
    }

    /**
     * Set by showArticle and by the test that builds the screen directly; later lookups in each
     * test go through this field.
     */
    private NewsDetailTemplateActivity activity;

    /**
     * The collect state and comment count the stand-in keeps for the member.
     */
    private static JsonObject others(int contentId) throws Exception {
        // Reads the server's record directly rather than the screen, so a check on it proves what
        // was stored; the data object answered holds isCollect and commentCount.
        Map<String, Object> params = new HashMap<>();
        params.put("contentId", contentId);
        params.put("memberId", 20001);
        params.put("deviceId", DeviceUtils.getAndroidID());
        // Synchronized because the subscription may add its answer from another thread while
        // idleUntil polls the list on this one.
        List<String> answer = Collections.synchronizedList(new ArrayList<>());
        BaseModel.instance().getImageTextContentOthersById(params).subscribe(answer::add);
        TestTJBase.idleUntil(() -> !answer.isEmpty());
        // Only the first answer is read; the subscriber adds one string for each emission.
        return JsonParser.parseString(answer.get(0)).getAsJsonObject().getAsJsonObject("data");
    }

    @Test
    public void aFeedArticleShowsItsBodyIsCollectedAndTakesAComment() throws Exception {
        // Takes the first NEWS item of home column 499 whose content code matches the type, as the
        // support class selects it.
        Content item = DetailTestSupport.feedItem(499, Content.Type.NEWS);
        NewsDetailTemplateActivity.JSBridgeInterface bridge = openArticle(item);
        assertTrue(bridge.getBody().contains(item.getTitle()));
        // the text's pictures load from the server, not from the page's local folder
        String text = JsonParser.parseString(bridge.getBody()).getAsJsonObject().get("text").getAsString();
        // The body is JSON whose text field carries the article HTML; passing that text as the
        // message prints it if the check fails.
        assertTrue(text, text.contains("<img src=\"http://"));
        // The collect state and comment count arrive; the page pulls them.
        DetailTestSupport.awaitCollectState(activity);

        // A picture of the page opens the picture viewer.
        bridge.onClickImage("[\"http://a/1.png\",\"http://a/2.png\"]", "http://a/2.png", "1");
        Intent images = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImagesActivity.class.getName(), images.getComponent().getClassName());
        // The index "1" must arrive as this extra; the default 0 given to getIntExtra would also
        // be the first picture, so index 1 is what makes the check meaningful.
        assertEquals(1, images.getIntExtra("current_img_position", 0));
        // Its video opens the player, a keyword searches, its ad shows the ad's text and a related
        // row opens its article.
        assertTrue(text, text.contains("<video src=\"http://"));
        // Captures the src of the video tag, with (?s) letting .* run across line breaks; the
        // contains check above guarantees a match, since otherwise replaceAll would return the
        // whole text unchanged.
        String video = text.replaceAll("(?s).*<video src=\"([^\"]+)\".*", "$1");
        bridge.onClickVideo(video);
        // The player screen receives the same URL as its uri extra.
        assertEquals(video, shadowOf(activity).getNextStartedActivity().getStringExtra("uri"));
        JsonObject body = JsonParser.parseString(bridge.getBody()).getAsJsonObject();
        bridge.onTagSearch(body.getAsJsonArray("keywords").get(0).getAsString());
        // The article's first keyword must reach the search screen as key_word.
        assertEquals("夏粮收购", shadowOf(activity).getNextStartedActivity().getStringExtra("key_word"));
        bridge.onClickAd(body.getAsJsonArray("ads").get(0).getAsJsonObject().get("adId").getAsString());
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebBoxActivity.class.getName(), ad.getComponent().getClassName());
        // The ad opens as rich text in the web box rather than as a URL, and that text must
        // contain the ad's content.
        assertTrue(ad.getStringExtra(WebBoxActivity.EXTRA_RICH_TEXT).contains("楚天粮油"));
        JsonObject related = body.getAsJsonArray("relatedList").get(0).getAsJsonObject();
        bridge.onClickRelatedContent(related.toString());
        // articleBody builds the related article's screen from the recorded intent and returns
        // only once its body holds the related title, so passing this line proves the row opened
        // that article.
        DetailTestSupport.articleBody(shadowOf(activity).getNextStartedActivity(), related.get("title").getAsString());

        activity.findViewById(R.id.btn_collect).performClick();
        // The toast confirms the collect answer; the server's isCollect is checked next, so the
        // result is not only on screen.
        TestTJBase.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, others(item.getRealId()).get("isCollect").getAsInt());
        // The button's drawable must now be the pressed collect icon, identified by the resource
        // id the shadow drawable was created from.
        assertEquals(R.raw.video_detail_collect_press, shadowOf(((ImageView) activity.findViewById(R.id.btn_collect)).getDrawable()).getCreatedFromResId());

        Thread.sleep(350); // xUtils' @Event drops a click within 300 ms of the last one
        activity.findViewById(R.id.btn_comment_publish).performClick();
        Intent write = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentEditTextActivity.class.getName(), write.getComponent().getClassName());
        // The comment editor is its own activity, built from the recorded intent; typing and
        // sending happen there.
        CommentEditTextActivity editor = Robolectric.buildActivity(CommentEditTextActivity.class, write).setup().get();
        ((EditText) editor.findViewById(R.id.et_emotion)).setText("粮食安全最重要");
        editor.findViewById(R.id.tv_emotion_send).performClick();
        // The editor finishes itself once the comment is sent, and a refused comment leaves it
        // open, so waiting on isFinishing waits for the send.
        TestTJBase.idleUntil(editor::isFinishing);

        // The page's "more comments" opens the comment list, which shows the new comment.
        bridge.onClickMoreComment();
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(HtmlCommentActivity.class.getName(), list.getComponent().getClassName());
        // Kept as a controller so the screen can be recreated below, as a rotation would.
        ActivityController<HtmlCommentActivity> comments = Robolectric.buildActivity(HtmlCommentActivity.class, list).setup();
        ShadowWebView commentPage = shadowOf((WebView) comments.get().findViewById(R.id.webView));
        // The list is handed to the page as a javascript: URL calling setBody, so the URL's text
        // can be searched for the new comment.
        TestTJBase.idleUntil(() -> commentPage.getLastLoadedUrl().startsWith("javascript:setBody"));
        assertTrue(commentPage.getLastLoadedUrl().contains("粮食安全最重要"));
        // turned, the screen lists them again
        comments.recreate();
        // recreate builds a new activity and WebView, so the shadow is fetched again; the old
        // shadow would still hold the first list.
        ShadowWebView turned = shadowOf((WebView) comments.get().findViewById(R.id.webView));
        TestTJBase.idleUntil(() -> turned.getLastLoadedUrl().startsWith("javascript:setBody"));
        assertTrue(turned.getLastLoadedUrl().contains("粮食安全最重要"));
        // Exactly one comment is stored on the server, so the editor sent it once.
        assertEquals(1, others(item.getRealId()).get("commentCount").getAsInt());

        // The 赞 of the comment on the article page counts on it, there and in its list.
        bridge.getCommentRequest(0, 20, "0");
        TestTJBase.idleUntil(() -> bridge.getComments().contains("粮食安全最重要"));
        // The new comment is first in the list, and its id keys both the like and the page update.
        String id = JsonParser.parseString(bridge.getComments()).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        // the page's 赞 calls the comment like handler
        try (InputStream html = activity.getAssets().open("detail_news/001.html")) {
            // Reading the template proves its like button calls this bridge method, so calling the
            // method directly has the same effect as the tap.
            assertTrue(new String(html.readAllBytes(), StandardCharsets.UTF_8).contains("onclick=\"java.onClickTopComment("));
        }
        bridge.onClickTopComment("{\"id\":\"" + id + "\"}");
        ShadowWebView page = shadowOf((WebView) activity.findViewById(R.id.webView_text));
        // The screen reports the like to the page by loading setCommentTop with the comment id and
        // the new count 1.
        TestTJBase.idleUntil(() -> page.getLastLoadedUrl().equals("javascript:setCommentTop('" + id + "','1')"));
        assertEquals("javascript:setCommentTop('" + id + "','1')", page.getLastLoadedUrl());
        // a second tap counts no second like
        bridge.onClickTopComment("{\"id\":\"" + id + "\"}");
        // The second tap is refused with a toast, and the count fetched next stays at 1.
        assertEquals("已经点过点赞", ShadowToast.getTextOfLatestToast());
        bridge.getCommentRequest(0, 20, "0");
        TestTJBase.idleUntil(() -> bridge.getComments().contains("\"topCount\":1"));
        assertTrue(bridge.getComments().contains("\"topCount\":1"));

        // 听新闻: a tap on the page's play button reads this article aloud, a second tap pauses it
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300_000, 0));
        Thread.sleep(350);
        View voice = activity.findViewById(R.id.btn_voice_play);
        // Window coordinates of the play button; the tap lands 10 px in from its top-left corner
        // so that it falls inside the button.
        int[] at = new int[2];
        voice.getLocationInWindow(at);
        Runnable tap = () -> {
            for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                // Sent through the decor view rather than performClick, so the touch passes down
                // the whole view hierarchy as a finger's would.
                activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 10, at[1] + 10, 0));
            }
        };
        tap.run();
        // The player is reached through StarrySky's shared instance, and the name of the song now
        // playing tells which article is being read.
        PlayerControl player = StarrySky.Companion.with();
        TestTJBase.idleUntil(() -> item.getTitle().equals(player.getNowPlayingSongInfo().getSongName()));
        assertEquals(item.getTitle(), player.getNowPlayingSongInfo().getSongName());
        tap.run();
        TestTJBase.idleUntil(player::isPaused);
        assertTrue(player.isPaused());
        activity.findViewById(R.id.iv_float_close).performClick(); // the audio bar's close ends it
    }

    @Test
    public void aFeedArticleTakesTheMembersLike() throws Exception {
        Content item = DetailTestSupport.feedItem(499, Content.Type.NEWS);
        // The count expected after one like is the feed's topCount plus one; for example, a
        // topCount of 7 makes "8".
        String liked = String.valueOf(item.getTopCount() + 1);
        openArticle(item);
        TextView count = activity.findViewById(R.id.news_praise_number);
        // The count is filled in asynchronously, and an empty text means the screen has not shown
        // it yet.
        TestTJBase.idleUntil(() -> count.getText().length() > 0);
        activity.findViewById(R.id.news_praise_btn).performClick();
        TestTJBase.idleUntil(() -> liked.equals(count.getText().toString()));
        assertEquals(liked, count.getText().toString());

        // Opened again, the article counts the like as the member's: a tap takes it back.
        openArticle(item);
        // openArticle replaced the activity field, so the count view is looked up again on the new
        // screen.
        TextView again = activity.findViewById(R.id.news_praise_number);
        TestTJBase.idleUntil(() -> again.getText().length() > 0);
        assertEquals(liked, again.getText().toString());
        activity.findViewById(R.id.news_praise_btn).performClick();
        TestTJBase.idleUntil(() -> !liked.equals(again.getText().toString()));
        // Taking the like back returns the count to the feed's original topCount.
        assertEquals(String.valueOf(item.getTopCount()), again.getText().toString());
    }

    @Test
    public void aRowOfThe24HourTabOpensItsArticle() throws Exception {
        // MainActivity's 24-hour tab holds the fragment.
        FragmentActivity main = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views can be found on the next
        // line.
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Now24Fragment()).commitNow();
        RecyclerView rows = ((SmartRefreshView) main.findViewById(R.id.smartRefreshView)).getRecyclerView();
        TestTJBase.idleUntil(() -> rows.getAdapter().getItemCount() > 0);
        // Robolectric lays nothing out by itself; measuring and laying out at 720x2000 makes the
        // list bind its rows, so position 0 has a holder.
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 2000);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        String title = ((TextView) row.findViewById(R.id.now24_title)).getText().toString();
        // The row's click starts the article from the bare FragmentActivity, whose recorded intent
        // is checked next.
        row.performClick();

        // showArticle also asserts that the target is the detail screen and that it loads the
        // template asset.
        assertTrue(showArticle(shadowOf(main).getNextStartedActivity()).getBody().contains(title));
        // its search bar opens the search
        main.findViewById(R.id.search_btn).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCommentButtonTappedBeforeTheArticleHasComeDoesNothing() throws Exception {
        // The feed is fetched before the scheduler swap, so only the article screen's own requests
        // are held.
        OpenHandler.openContent(host, DetailTestSupport.feedItem(499, Content.Type.NEWS));
        // the network holds the article's answer while the member taps
        RxJavaPlugins.setIoSchedulerHandler(io -> new TestScheduler());
        try {
            activity = Robolectric.buildActivity(NewsDetailTemplateActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
            activity.findViewById(R.id.re_comment).performClick();
            // The comment label still shows its default text rather than a count.
            assertEquals("评论", ((TextView) activity.findViewById(R.id.comment_number)).getText().toString());
        } finally {
            // Restores the default io scheduler even when an assertion fails, so later tests in
            // the same process get their answers.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    @Test
    public void theSharePanelsTextSizeZoomsThePage() throws Exception {
        openArticle(DetailTestSupport.feedItem(499, Content.Type.NEWS));
        activity.findViewById(R.id.btn_bottom_share).performClick();
        // Each click opens a dialog; getLatestDialog first finds the share panel, then the
        // text-size panel it opened.
        ShadowDialog.getLatestDialog().findViewById(R.id.change_text_size).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_text_size_big).performClick();

        // The big size must be both persisted in ConfigKeep and applied to the open page's WebView
        // settings, as 115.
        assertEquals(115, ConfigKeep.getTextZoom(100));
        assertEquals(115, ((WebView) activity.findViewById(R.id.webView_text)).getSettings().getTextZoom());
    }

    @Test
    public void aQQShareFromThePageReachesTheShareResultReceiver() throws Exception {
        // The consent path of the splash screen starts the tracking (once a process).
        Field formal = TJQuickTrackingManager.class.getDeclaredField("formalInitialized");
        // The private flag guards an init that runs once per process; setting it to false by
        // reflection lets this test run the init again.
        formal.setAccessible(true);
        formal.set(TJQuickTrackingManager.getInstance(), false);
        TJQuickTrackingManager.getInstance().formalInitAfterPrivacyAgreed(app);
        openArticle(DetailTestSupport.feedItem(499, Content.Type.NEWS)).onClickShareToQQ();
        // The share result is reported as a tracking event, which shareResult looks for among the
        // events QtTrackAgent has recorded.
        TestTJBase.idleUntil(() -> shareResult() != null);

        QtTrackAgent.Event result = shareResult();
        assertEquals("QQ", result.properties.get("share_channel_name"));
        assertEquals("转发", result.properties.get("button_status"));
    }

    /**
     * Answers the first reported event named article_details_result, or null while none has been
     * reported.
     */
    private static QtTrackAgent.Event shareResult() {
        for (QtTrackAgent.Event event : QtTrackAgent.getReportedEvents()) {
            if ("article_details_result".equals(event.name)) return event;
        }
        return null;
    }

    @Test
    public void thePagesMoreAndReplyWorkFromTheWebViewsOwnThread() throws Exception {
        NewsDetailTemplateActivity.JSBridgeInterface bridge = openArticle(DetailTestSupport.feedItem(499, Content.Type.NEWS));
        // a device calls the page's bridge on the WebView's JavaBridge thread
        HandlerThread javaBridge = new HandlerThread("JavaBridge");
        javaBridge.start();
        Handler page = new Handler(javaBridge.getLooper());
        // Posted to the second thread's looper, the bridge method runs off the main thread, and
        // the dialog appearing shows it still reaches the UI.
        page.post(bridge::onClickShareToMore);
        TestTJBase.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        // a member with no phone who replies is asked for one, and the dialog sends the code and
        // binds the number it went to
        User.getInstance().setPhone("");
        // The phone was cleared just above, and a reply needs a bound phone, so the bind dialog
        // opens.
        page.post(() -> bridge.onClickReplyComment("1"));
        TestTJBase.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof BindPhoneDialog);
        Dialog ask = ShadowDialog.getLatestDialog();
        ((EditText) ask.findViewById(R.id.edit_phone)).setText("13900001111");
        TextView send = ask.findViewById(R.id.btn_send_auth_code);
        send.performClick();
        // Once the code request succeeds, the send button's label turns into a countdown that
        // starts with a parenthesis.
        TestTJBase.idleUntil(() -> send.getText().toString().startsWith("("));
        // The bridge thread is no longer needed; quitSafely lets the work already queued finish
        // first.
        javaBridge.quitSafely();
        assertEquals("短信验证码已发送至:13900001111", ShadowToast.getTextOfLatestToast());
        ((EditText) ask.findViewById(R.id.edit_phone)).setText("13900002222");
        ((EditText) ask.findViewById(R.id.edit_auth_code)).setText("1234");
        // The number was changed after the code went out, so the dialog refuses with a toast
        // instead of binding.
        ask.findViewById(R.id.btn_next).performClick();
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        ((EditText) ask.findViewById(R.id.edit_phone)).setText("13900001111");
        ask.findViewById(R.id.btn_next).performClick();
        // Putting back the number the code went to lets the dialog bind that number to the member.
        assertEquals("13900001111", User.getInstance().getPhone());
    }

    @Test
    public void anEmptyCommentIsRefused() throws Exception {
        Content item = DetailTestSupport.feedItem(499, Content.Type.NEWS);
        openArticle(item);
        activity.findViewById(R.id.btn_comment_publish).performClick();
        CommentEditTextActivity editor = Robolectric.buildActivity(CommentEditTextActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((EditText) editor.findViewById(R.id.et_emotion)).setText("   ");
        // refused on the spot, before anything is sent
        editor.findViewById(R.id.tv_emotion_send).performClick();

        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // The editor stays open after refusing, and the server still holds no comment for the
        // item.
        assertFalse(editor.isFinishing());
        assertEquals(0, others(item.getRealId()).get("commentCount").getAsInt());
    }
}
