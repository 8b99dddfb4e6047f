package com.tj.tjbase.http;

import android.text.TextUtils;

import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.Result;
import com.tj.tjbase.rxjava.http.BaseResponse;

import org.json.JSONException;

/**
 * Reads the envelopes of the server's answers. Module parsers extend it.
 */
public class BaseJsonParser {

    /**
     * "suc" and "message" of an answer; empty or unreadable text gives a failed Result.
     */
    public static Result getResult(String content) {
        Result result = new Result();
        if (TextUtils.isEmpty(content)) {
            return result;
        }
        try {
            JSONObject jsonObject = new JSONObject(content);
            result.setSuc(jsonObject.optInt("suc", 0));
            result.setMsg(jsonObject.getString("message"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * "code", "text" and the "data" object of an answer; data is an empty object when missing.
     */
    public static BaseResponse<org.json.JSONObject> getNewResult(String content) {
        BaseResponse<org.json.JSONObject> result = new BaseResponse<>();
        result.setCode("");
        if (TextUtils.isEmpty(content)) {
            return result;
        }
        try {
            JSONObject jsonObject = new JSONObject(content);
            result.setCode(jsonObject.getString("code"));
            result.setText(jsonObject.has("text") ? jsonObject.getString("text") : jsonObject.getString("message"));
            org.json.JSONObject data = jsonObject.optJSONObject("data");
            result.setData(data != null ? data : new JSONObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * True for a null array as well as for one with no entries.
     */
    protected static boolean isEmptyJSONArray(org.json.JSONArray jsonArray) {
        return jsonArray == null || jsonArray.length() == 0;
    }

    /**
     * The "data" object of an answer.
     */
    public static JSONObject filterData(String content) throws JSONException {
        JSONObject jsonObject = new JSONObject(content);
        org.json.JSONObject data = jsonObject.optJSONObject("data");
        return data != null ? new JSONObject(data.toString()) : new JSONObject();
    }
}
