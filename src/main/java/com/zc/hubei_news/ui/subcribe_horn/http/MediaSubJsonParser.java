/*
 * Turns server answer strings into self-media beans with Gson, reading from the object that
 * JsonParser.filterData returns. Both methods catch every exception and print its stack trace.
 * Callers therefore get null from the detail parser, or an empty list from the list parser,
 * instead of an error.
 */
package com.zc.hubei_news.ui.subcribe_horn.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSelfSubDetailBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.zc.hubei_news.utils.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Parsers of the app's self-media answers.
 */
public class MediaSubJsonParser {

    /**
     * The account detail of getSelfMediaFreChannel, or null when the answer carries none.
     */
    public static MediaSelfSubDetailBean getMediaSelfSubDetail(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            JSONObject data = JsonParser.filterData(json);
            // An object without an id counts as no account, so callers get null rather than a bean
            // with empty fields.
            if (!data.has("id")) {
                return null;
            }
            return new Gson().fromJson(data.toString(), MediaSelfSubDetailBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The accounts related to a column: data.mediaJson (a JSON string) . mediaJsonArray. Empty on
     * any error.
     */
    public static List<MediaSubChannelBean> listRelatedSelfMedia(String json) {
        List<MediaSubChannelBean> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            JSONObject data = JsonParser.filterData(json);
            // mediaJson holds JSON as a string, so it is parsed a second time below.
            String mediaJson = data.getString("mediaJson");
            if (TextUtils.isEmpty(mediaJson)) {
                return list;
            }
            JSONObject mediaJsonObject = new JSONObject(mediaJson);
            String array = mediaJsonObject.getJSONArray("mediaJsonArray").toString();
            // Items are copied in only after the whole array parsed, so a failure leaves the list
            // empty, never partly filled.
            List<MediaSubChannelBean> parsed = new Gson().fromJson(array, new TypeToken<List<MediaSubChannelBean>>() {
            }.getType());
            if (parsed != null) {
                list.addAll(parsed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
