/*
 * Turns message board answers into typed lists. Both public parsers pass the answer and an element
 * class to one generic helper. The helper checks success with the base parser's getResult, takes
 * the data object through filterData, and maps its list array with GsonTool.
 */
package com.tj.tjmediasub.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.utils.GsonTool;
import com.tj.tjmediasub.bean.MediaMyLamEntitytem;
import com.tj.tjmediasub.bean.MediaTagsLabelBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Parsers of the message board answers. Each reads data.list and returns an empty list for an
 * empty, failed or unreadable answer, never null.
 */
public class MediaSubJsonParser extends BaseJsonParser {

    public static List<MediaTagsLabelBean> listSelfMediaMessagesLabel(String result) {
        return dataList(result, MediaTagsLabelBean.class);
    }

    public static List<MediaMyLamEntitytem> listSelfMediaMessages(String result) {
        return dataList(result, MediaMyLamEntitytem.class);
    }

    private static <T> List<T> dataList(String result, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        // An empty answer or a non-success answer returns here, before any parsing starts.
        if (TextUtils.isEmpty(result) || !getResult(result).isSuccess()) {
            return list;
        }
        try {
            JSONObject data = filterData(result);
            JSONArray array = data.optJSONArray("list");
            // A missing list key also leaves the list empty.
            if (array != null) {
                // If the mapping throws, addAll never runs and the catch below returns the
                // still-empty list.
                list.addAll(GsonTool.fromJsonList(array.toString(), clazz));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
