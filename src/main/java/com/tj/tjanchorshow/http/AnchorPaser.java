/*
 * Turns server JSON text into BaseParseBean wrappers whose data field has the anchor bean type
 * that each public method names. All three share parse and one Gson instance.
 */
package com.tj.tjanchorshow.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.tj.tjanchorshow.pull.bean.AnchorCategoryList;
import com.tj.tjanchorshow.pull.bean.AnchorHome;
import com.tj.tjanchorshow.pull.bean.AnchorLiveList;
import com.tj.tjbase.bean.BaseParseBean;
import com.tj.tjbase.http.BaseJsonParser;

/**
 * Parsers of the anchor answers into BaseParseBean (suc, message, data). Empty or unreadable text
 * gives null.
 */
public class AnchorPaser extends BaseJsonParser {
    private static final Gson GSON = new Gson();

    public static BaseParseBean<AnchorCategoryList> getAnchorCategoryList(String result) {
        return parse(result, AnchorCategoryList.class);
    }

    public static BaseParseBean<AnchorHome> getAnchorHome(String result) {
        return parse(result, AnchorHome.class);
    }

    public static BaseParseBean<AnchorLiveList> getAnchorLiveList(String result) {
        return parse(result, AnchorLiveList.class);
    }

    private static <T> BaseParseBean<T> parse(String result, Class<T> dataClass) {
        // Null or empty text returns null, so callers must check for null before isSuc.
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            // getParameterized builds BaseParseBean<dataClass>, so Gson fills data as that bean
            // rather than as a generic map.
            return GSON.fromJson(result, TypeToken.getParameterized(BaseParseBean.class, dataClass).getType());
        } catch (JsonParseException e) {
            // Only JSON parse failures are caught; like empty text, they give null.
            e.printStackTrace();
            return null;
        }
    }
}
