package com.tj.huodong.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tj.huodong.bean.Column;
import com.tj.huodong.bean.GetBaomingFormData;
import com.tj.huodong.bean.HuodongDetail;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.http.BaseJsonParser;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Parsers of the activity answers. filterData and getResult come from BaseJsonParser.
 */
public class HuodongPaser extends BaseJsonParser {

    private static final Gson gson = new Gson();

    /**
     * The "data" object of getActivityById, or null when the answer is empty, failed or unreadable.
     */
    public static HuodongDetail getHuodongDetailData(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            if (getResult(json).getSuc() != 1) {
                return null;
            }
            JSONObject data = filterData(json);
            if (data.length() == 0) {
                return null;
            }
            HuodongDetail detail = gson.fromJson(data.toString(), HuodongDetail.class);
            org.json.JSONArray tabPages = data.optJSONArray("tabPages");
            detail.setJsonArrayTabPages(tabPages != null ? tabPages.toString() : null);
            return detail;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Points granted with the answer ("points" under "data"); 0 when none or the call failed.
     */
    public static int getPoints(String json) {
        if (TextUtils.isEmpty(json)) {
            return 0;
        }
        try {
            if (getResult(json).getSuc() == 1) {
                return filterData(json).getInt("points");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * The options of a radio or checkbox field, written as a JSON array of {label, isDefault}.
     */
    public static List<GetBaomingFormData.OptionItem> getHuodongSignData(String options) {
        if (TextUtils.isEmpty(options)) {
            return null;
        }
        try {
            return gson.fromJson(options, new TypeToken<List<GetBaomingFormData.OptionItem>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The sort tabs of the join list, a JSON array of {id, name}; null when there are none.
     */
    public static List<Column> getHuodongJoinListTabData(String tabPages) {
        if (TextUtils.isEmpty(tabPages)) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(tabPages);
            List<Column> columns = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                org.json.JSONObject tab = array.getJSONObject(i);
                columns.add(new Column(tab.getInt("id"), tab.optString("name")));
            }
            return columns;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
