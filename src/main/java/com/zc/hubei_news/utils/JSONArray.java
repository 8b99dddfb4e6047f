/*
 * org.json array whose object and array getters return this package's lenient JSONObject and
 * JSONArray, so values read through them get the empty-string and zero defaults.
 */
package com.zc.hubei_news.utils;

import org.json.JSONException;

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
        // Top-level copy: the keys land in a new lenient object, but nested values are the same
        // instances held by this array.
        return new JSONObject().copy(jsonObject);
    }

    @Override
    public JSONArray getJSONArray(int index) throws JSONException {
        // Object elements are copied as lenient JSONObjects; other elements are kept as they are.
        org.json.JSONArray jsonArray = super.getJSONArray(index);
        JSONArray newjsonArray = new JSONArray();
        for (int i = 0; i < jsonArray.length(); i++) {
            Object element = jsonArray.opt(i);
            if (element instanceof org.json.JSONObject) {
                newjsonArray.put(i, new JSONObject().copy((org.json.JSONObject) element));
            } else {
                newjsonArray.put(i, element);
            }
        }

        return newjsonArray;
    }
}
