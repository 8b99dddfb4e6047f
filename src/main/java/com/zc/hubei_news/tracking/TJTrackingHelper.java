/*
 * Builds the string property maps that tracking events carry, from Content, ShortVideoBean and
 * Special objects. It also sends the list-page like, share and share-result events through
 * TJQuickTrackingManager. Each builder fills the same article keys through shared formatters:
 * types become fixed labels, missing authors 无, originality 是 or 否, and publish times millisecond
 * timestamp strings. The click helpers then remove keys that a given event must not carry. Page
 * ids and display names come from the simple class name of the Activity found behind a Context.
 */
package com.zc.hubei_news.tracking;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Special;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Pattern;

public final class TJTrackingHelper {

    private TJTrackingHelper() {
    }

    @NonNull
    public static Map<String, String> propertiesFromContent(@Nullable Content content,
                                                            @NonNull String pageId,
                                                            @Nullable String channelName) {
        Map<String, String> properties = new HashMap<>();
        // Null content yields an empty mutable map, so callers can still add keys to it.
        if (content == null) {
            return properties;
        }

        properties.put("article_name", nonNull(content.getTitle()));
        properties.put("article_type", articleTypeString(content.getContentType()));
        properties.put("article_author", authorString(content.getReporter()));
        properties.put("article_id", idString(content.getContentId()));
        // Originality here comes only from getIsOriginal, whereas propertiesFromListContent
        // prefers getIsOriginalNew.
        properties.put("originality", originalityString(content));
        properties.put("current_page_name", "稿件详情页");
        properties.put("current_page_id", nonNull(pageId));
        // An unrecognised publish time becomes an empty string here, and convertProperties later
        // drops the key from the event.
        properties.put("current_create_date", trackingTimestampString(content.getPublishTime()));
        // 默认 special_topic_name: 空
        properties.put("special_topic_name", "");

        return properties;
    }

    @NonNull
    public static Map<String, String> propertiesFromShortVideoBean(@Nullable ShortVideoBean bean,
                                                                   @NonNull String currentPageId,
                                                                   @Nullable String channelName) {
        // Defaults the page name to the detail page label that propertiesFromContent uses.
        return propertiesFromShortVideoBean(bean, currentPageId, "稿件详情页", channelName);
    }

    @NonNull
    public static Map<String, String> propertiesFromShortVideoBean(@Nullable ShortVideoBean bean,
                                                                   @NonNull String currentPageId,
                                                                   @NonNull String currentPageName,
                                                                   @Nullable String channelName) {
        Map<String, String> properties = new HashMap<>();
        if (bean == null) {
            return properties;
        }
        properties.put("article_name", nonNull(bean.getTitle()));
        properties.put("article_type", articleTypeString(bean.getContentType()));
        properties.put("article_author", authorString(bean.getReporter()));

        // contentId 为 0 时兜底使用 id
        int articleId = bean.getContentId();
        // Example: contentId 0 with id 42 gives article_id "42"; any non-zero contentId is used as
        // is.
        articleId = articleId != 0 ? articleId : bean.getId();

        properties.put("article_id", idString(articleId));
        properties.put("originality", originalityFromInt(bean.getIsOriginal()));
        properties.put("current_page_name", nonNull(currentPageName));
        properties.put("current_page_id", nonNull(currentPageId));
        properties.put("current_create_date", trackingTimestampString(bean.getPublishTime()));
        // 默认 special_topic_name: 空
        properties.put("special_topic_name", "");
        return properties;
    }

    @NonNull
    public static Map<String, String> propertiesFromListContent(@Nullable Content content,
                                                                 @NonNull String pageId,
                                                                 @NonNull String pageName,
                                                                 @Nullable String channelName) {
        Map<String, String> properties = new HashMap<>();
        if (content == null) {
            return properties;
        }

        properties.put("article_name", nonNull(content.getTitle()));
        properties.put("article_type", articleTypeString(content.getContentType()));
        properties.put("article_author", authorString(content.getReporter()));
        properties.put("article_id", idString(content.getContentId()));
        // A negative getIsOriginalNew counts as unset and falls back to getIsOriginal. Example: -1
        // and 1 give 是, while 0 and 1 give 否.
        int isOriginal = content.getIsOriginalNew() >= 0 ? content.getIsOriginalNew() : content.getIsOriginal();
        properties.put("originality", originalityFromInt(isOriginal));
        properties.put("current_page_name", nonNull(pageName));
        properties.put("current_page_id", nonNull(pageId));
        // Uses the detailed publish time, not the getPublishTime value that the detail builder
        // reads.
        properties.put("current_create_date", trackingTimestampString(content.getPublishDetailedTime()));
        // 默认 special_topic_name: 空
        properties.put("special_topic_name", "");
        return properties;
    }

    @NonNull
    public static Map<String, String> propertiesForHomeClick(@Nullable Map<String, String> properties) {
        if (properties == null) {
            return new HashMap<>();
        }
        // Works on a copy, so the caller's map keeps current_channel_name; null input yields a new
        // empty map.
        Map<String, String> homeProperties = new HashMap<>(properties);
        homeProperties.remove("current_channel_name");
        return homeProperties;
    }

    @NonNull
    public static Map<String, String> propertiesForDetailClick(@Nullable Map<String, String> properties) {
        if (properties == null) {
            return new HashMap<>();
        }
        // Like propertiesForHomeClick, but also drops current_create_date, so detail events carry
        // no timestamp.
        Map<String, String> detailProperties = new HashMap<>(properties);
        detailProperties.remove("current_channel_name");
        detailProperties.remove("current_create_date");
        return detailProperties;
    }

    public static void trackArticleDetailLikeClickFromList(@Nullable Context context,
                                                           @Nullable Content content) {
        if (content == null) {
            return;
        }
        String pageId = "article_details_pg";
        // The page id is fixed to the detail page while the name follows the calling screen, so a
        // like from MainActivity reports name 首页 with id article_details_pg.
        String pageName = pageShowNameFromContext(context);
        Map<String, String> properties = propertiesFromListContent(content, pageId, pageName, null);

        // Content without a usable id is not reported; an id of 0 formats as "0" and is rejected
        // here.
        if (TextUtils.isEmpty(properties.get("article_id")) || "0".equals(properties.get("article_id"))) {
            return;
        }

        properties.put("button_name", "点赞");
        TJQuickTrackingManager.getInstance().trackClickEvent(
                "article_details_clk",
                "article_details_pg",
                TJTrackingHelper.propertiesForDetailClick(properties)
        );
    }

    public static void trackArticleDetailShareClickFromList(@Nullable Context context,
                                                            @Nullable Content content) {
        if (content == null) {
            return;
        }
        String pageId = "article_details_pg";
        String pageName = pageShowNameFromContext(context);
        Map<String, String> properties = propertiesFromListContent(content, pageId, pageName, null);

        if (TextUtils.isEmpty(properties.get("article_id")) || "0".equals(properties.get("article_id"))) {
            return;
        }

        // Same flow as the like click; only button_name differs.
        properties.put("button_name", "转发");
        TJQuickTrackingManager.getInstance().trackClickEvent(
                "article_details_clk",
                "article_details_pg",
                TJTrackingHelper.propertiesForDetailClick(properties)
        );
    }

    public static void trackArticleDetailShareResultFromList(@Nullable Context context,
                                                             @Nullable Content content,
                                                             boolean success,
                                                             @Nullable String shareChannelName) {
        if (content == null) {
            return;
        }
        String pageId = "article_details_pg";
        String pageName = pageShowNameFromContext(context);
        Map<String, String> properties = propertiesFromListContent(content, pageId, pageName, null);

        if (TextUtils.isEmpty(properties.get("article_id")) || "0".equals(properties.get("article_id"))) {
            return;
        }

        properties.put("button_name", "转发");
        // Success and failure share one event name and differ only in button_status;
        // share_channel_name is added only when it is non-empty.
        properties.put("button_status", success ? "转发" : "转发失败");
        if (!TextUtils.isEmpty(shareChannelName)) {
            properties.put("share_channel_name", shareChannelName);
        }

        // Unlike the click helpers, the page argument comes from pageIdFromContext. A share result
        // from MainActivity therefore reports under home_pg, while its current_page_id property
        // still reads article_details_pg.
        TJQuickTrackingManager.getInstance().trackCustomEvent(
                "article_details_result",
                pageIdFromContext(context),
                TJTrackingHelper.propertiesForDetailClick(properties)
        );
    }

    /**
     * Matches on the simple class name of the Activity behind the context. Any other Activity, a
     * context with no Activity, or null maps to the detail page id.
     */
    public static String pageIdFromContext(@Nullable Context context) {
        if (context == null) {
            return "article_details_pg";
        }

        Activity activity = extractActivity(context);
        if (activity == null) {
            return "article_details_pg";
        }

        String className = activity.getClass().getSimpleName();
        if ("MainActivity".equals(className)) {
            return "home_pg";
        }
        if ("SearchActivity".equals(className) || "SearchResultActivity".equals(className)) {
            return "search_pg";
        }
        return "article_details_pg";
    }

    /**
     * Same Activity lookup as pageIdFromContext, but it returns display names and also recognises
     * the special-topic Activities, which pageIdFromContext maps to the detail page id; anything
     * unmatched is 列表页.
     */
    public static String pageShowNameFromContext(@Nullable Context context) {
        if (context == null) {
            return "列表页";
        }
        Activity activity = extractActivity(context);
        if (activity == null) {
            return "列表页";
        }
        String className = activity.getClass().getSimpleName();
        if ("MainActivity".equals(className)) {
            return "首页";
        }
        if ("SearchActivity".equals(className) || "SearchResultActivity".equals(className)) {
            return "搜索结果页";
        }
        if ("SpecialActivity".equals(className) || "SpecialColumnDetailsActivity".equals(className)
                || "NewSpecialActivity".equals(className) || "SpecialFlyCardActivity".equals(className)
                || "SpecialTabActivity".equals(className)) {
            return "专题详情页";
        }
        return "列表页";
    }

    @Nullable
    private static Activity extractActivity(@Nullable Context context) {
        Context current = context;
        // Activity is itself a ContextWrapper, so it is checked before unwrapping. The loop ends
        // at the first base that is not a wrapper; an Application, for example, yields null.
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            Context base = ((ContextWrapper) current).getBaseContext();
            // Stops a wrapper whose base is itself from looping forever.
            if (base == current) {
                break;
            }
            current = base;
        }
        return null;
    }

    @NonNull
    public static String originalityString(@Nullable Content content) {
        // Null content counts as not original.
        return originalityFromInt(content != null ? content.getIsOriginal() : 0);
    }

    /**
     * 海报专题（contentType == 7）：取稿件标题 title 为 special_topic_name：
     */
    @NonNull
    public static String specialTopicName(@Nullable Content content) {
        // Only contentType 7 has a topic name; other types and null content give an empty string.
        if (content == null || content.getContentType() != 7) {
            return "";
        }
        return nonNull(content.getTitle());
    }

    @NonNull
    public static Map<String, String> propertiesFromSpecial(@Nullable Special special,
                                                            int contentId,
                                                            @NonNull String pageId) {
        Map<String, String> properties = new HashMap<>();
        if (special == null) {
            return properties;
        }

        String title = nonNull(special.getTitle());
        properties.put("article_name", title);
        properties.put("article_type", "专题");
        properties.put("article_author", authorString(special.getReporter()));
        // article_id comes from the contentId argument rather than from the special, and the
        // special's title fills both article_name and special_topic_name.
        properties.put("article_id", idString(contentId));
        properties.put("originality", originalityFromInt(special.getIsOriginal()));
        properties.put("current_page_name", "专题详情页");
        properties.put("current_page_id", nonNull(pageId));
        properties.put("current_create_date", trackingTimestampString(special.getPublishTime()));
        properties.put("special_topic_name", title);

        return properties;
    }

    /**
     * 将时间统一为毫秒时间戳字符串：纯数字且不超过 10 位视为秒，否则视为毫秒；
     * 其余按常见日期格式（GMT+8）解析。
     *
     * @return 毫秒时间戳十进制串；无法识别时返回空串
     */
    @NonNull
    public static String trackingTimestampString(@Nullable String raw) {
        if (TextUtils.isEmpty(raw)) {
            return "";
        }
        String s = raw.trim();
        // Digit-only strings are epoch values: up to 10 digits count as seconds and longer ones as
        // milliseconds. Example: "1234567890" becomes "1234567890000", while "1234567890123" is
        // returned as is. The multiply cannot overflow because at most 10 digits reach it.
        if (Pattern.matches("^[0-9]+$", s)) {
            try {
                long v = Long.parseLong(s);
                return s.length() > 10 ? String.valueOf(v) : String.valueOf(v * 1000L);
            } catch (NumberFormatException ignored) {
                // Digit strings beyond the long range end here as an empty string.
                return "";
            }
        }
        // Longer patterns come first because SimpleDateFormat.parse(String) accepts a matching
        // prefix and ignores trailing text. A date-only pattern tried first would parse a full
        // date-time and lose its time of day.
        String[] patterns = {
                "yyyy-MM-dd HH:mm:ss",
                "yyyy-MM-dd HH:mm",
                "yyyy-MM-dd",
                "yyyy/MM/dd HH:mm:ss",
                "yyyy/MM/dd HH:mm",
                "yyyy/MM/dd",
        };
        for (String pattern : patterns) {
            // Created per attempt, so no formatter instance is shared between calls or threads;
            // each one parses in the fixed GMT+8 zone.
            SimpleDateFormat df = new SimpleDateFormat(pattern, Locale.US);
            df.setTimeZone(TimeZone.getTimeZone("GMT+8"));
            try {
                Date d = df.parse(s);
                if (d != null) {
                    return String.valueOf(d.getTime());
                }
            } catch (ParseException ignored) {
                // try next
            }
        }
        // No pattern matched, so the caller gets an empty string.
        return "";
    }


    @NonNull
    public static String authorString(@Nullable String author) {
        // Null or empty authors are reported as 无 rather than left blank.
        return TextUtils.isEmpty(author) ? "无" : author;
    }

    @NonNull
    private static String idString(Object value) {
        // Takes Object, so int ids are autoboxed; only a null reference gives an empty string, and
        // an int id of 0 becomes "0".
        return value == null ? "" : String.valueOf(value);
    }

    @NonNull
    public static String originalityFromInt(int isOriginal) {
        // Only 1 means original; 0, negatives and every other value give 否.
        return isOriginal == 1 ? "是" : "否";
    }

    // 稿件类型（contentType）
    @NonNull
    public static String articleTypeString(int contentType) {
        // Codes not listed, such as 2 or 8, fall through to 其他.
        switch (contentType) {
            case 1:
                return "活动";
            case 3:
                return "投票";
            case 4:
                return "直播";
            case 5:
                return "图文";
            case 6:
                return "图集";
            case 9:
                return "视频";
            case 10:
                return "问卷";
            case 11:
                return "音频";
            case 101:
                return "短视频";
            case 7:
                return "专题";
            default:
                return "其他";
        }
    }

    private static String nonNull(@Nullable String value) {
        return value == null ? "" : value;
    }
}
