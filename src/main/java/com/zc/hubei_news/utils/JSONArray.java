package com.zc.hubei_news.utils;

import org.json.JSONException;

/**
 * Element objects are handed out as this package's lenient JSONObject. The copies are shallow, so
 * nested values are shared with the parsed array.
 */
public class JSONArray extends org.json.JSONArray {
    public JSONArray() throws JSONException {
        super();
    }

    public JSONArray(String json) throws JSONException {
        super(json);
    }

    @Override
    public JSONObject getJSONObject(int index) throws JSONException {
        org.json.JSONObject jsonObject = super.getJSONObject(index);
        return new JSONObject().copy(jsonObject);
    }

    @Override
    public JSONArray getJSONArray(int index) throws JSONException {
        // Every element of the inner array must be an object, or getJSONObject throws.
        org.json.JSONArray jsonArray = super.getJSONArray(index);
        JSONArray newjsonArray = new JSONArray();
        for (int i = 0; i < jsonArray.length(); i++) {
            org.json.JSONObject jsonObject = jsonArray.getJSONObject(i);
            newjsonArray.put(i, new JSONObject().copy(jsonObject));
        }

        return newjsonArray;
    }
}
