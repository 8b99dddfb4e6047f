package com.zc.hubei_news.ui.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.tj.tjbase.TestTJBase;
import com.tj.tjbase.bean.SharedUser;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.net.BaseModel;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shared by the tests: a member with a bound phone (the comment screens want one), the items of
 * the stand-in's home feed as the news list parses them, and the screen a home column opens.
 */
public final class DetailTestSupport {

    private DetailTestSupport() {
    }

    public static void logIn(Application app) {
        SPUtils.put(app, "user_login_status", 2);
        User user = User.getInstance();
        user.setIsLogined(true);
        user.setUserId(20001);
        user.setUsername("江城读者");
        user.setPhone("13800000001");
        new SharedUser(app).writeUserInfo(user);
    }

    public static void logOut(Application app) {
        User.getInstance().clearUserInfo();
        SPUtils.put(app, "user_login_status", 1);
    }

    /**
     * The screen OpenHandler.openHomeColumn starts for home column `id` (nothing in the program
     * calls it; the city services are reached only this way).
     */
    public static <T extends Activity> T openHomeColumn(int id, Class<T> screen) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Column column = new Column();
        column.setId(id);
        OpenHandler.openHomeColumn(host, column);
        return Robolectric.buildActivity(screen, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /**
     * Starts the article page `open` names, lets its template finish loading (Robolectric's
     * WebView loads nothing by itself) and answers the body its bridge hands the page, once that
     * holds `text`.
     */
    public static String articleBody(Intent open, String text) throws InterruptedException {
        return bridge(article(open, text)).getBody();
    }

    /**
     * The article page `open` names, once its bridge has handed the page a body that holds `text`.
     */
    public static NewsDetailTemplateActivity article(Intent open, String text) throws InterruptedException {
        NewsDetailTemplateActivity article = Robolectric.buildActivity(NewsDetailTemplateActivity.class, open).setup().get();
        TestTJBase.idleUntil(() -> article.findViewById(R.id.webView_text) != null);
        WebView web = article.findViewById(R.id.webView_text);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        TestTJBase.idleUntil(() -> bridge(article).getBody().contains(text));
        return article;
    }

    /**
     * The feed item's article page, opened from `from` as the item's row opens it.
     */
    public static NewsDetailTemplateActivity readArticle(Activity from, Content item) throws InterruptedException {
        OpenHandler.openContent(from, item);
        return article(shadowOf(from).getNextStartedActivity(), item.getTitle());
    }

    /**
     * Waits until the page holds the member's collect state and the comment count (it pulls them).
     */
    public static void awaitCollectState(NewsDetailTemplateActivity article) throws InterruptedException {
        TestTJBase.idleUntil(() -> !bridge(article).getTextContentOthers().isEmpty());
    }

    static NewsDetailTemplateActivity.JSBridgeInterface bridge(NewsDetailTemplateActivity article) {
        return (NewsDetailTemplateActivity.JSBridgeInterface) shadowOf((WebView) article.findViewById(R.id.webView_text)).getJavascriptInterface("java");
    }

    /**
     * The first item of the given type on the first page of the home column ("推荐").
     */
    public static Content feedItem(Content.Type type) throws InterruptedException {
        return feedItem(499, type);
    }

    /**
     * The first item of the given type in a home column (as far as the list scrolls).
     */
    public static Content feedItem(int column, Content.Type type) throws InterruptedException {
        for (Content content : column(column)) {
            // (codes without a type of their own read as NEWS)
            if (content.getType() == type && content.getContentType() == type.value()) {
                return content;
            }
        }
        throw new AssertionError("no " + type + " in column " + column);
    }

    /**
     * The item `id` of a home column.
     */
    public static Content feedItem(int column, int id) throws InterruptedException {
        for (Content content : column(column)) {
            if (content.getId() == id) {
                return content;
            }
        }
        throw new AssertionError("no " + id + " in column " + column);
    }

    /**
     * A home column's items as far as the list scrolls, as the news list parses them.
     */
    private static List<Content> column(int column) throws InterruptedException {
        Map<String, Object> params = new HashMap<>();
        params.put("column", column);
        params.put("focusNo", 5);
        params.put("stickNo", 1);
        params.put("memberId", User.getInstance().getUserId());
        params.put("pageNo", 0);
        params.put("pageSize", 50);
        params.put("publishFlag", 1);
        // BaseModel delivers its answers on the main thread.
        List<String> page = Collections.synchronizedList(new ArrayList<>());
        BaseModel.instance().getListContentByColumn(params).subscribe(page::add);
        TestTJBase.idleUntil(() -> !page.isEmpty());
        return JsonParser.getColumnHomePageData2(page.get(0));
    }
}
