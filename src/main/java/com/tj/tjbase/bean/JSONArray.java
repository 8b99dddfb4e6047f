package com.tj.tjbase.bean;

import org.json.JSONException;

public class JSONArray extends org.json.JSONArray {

    public JSONArray() throws JSONException {
    }

    public JSONArray(String json) throws JSONException {
        super(json);
    }

    @Override
    public JSONObject getJSONObject(int index) throws JSONException {
        org.json.JSONObject originObj = super.getJSONObject(index);
        return new JSONObject().copy(originObj);
    }

    @Override
    public JSONArray getJSONArray(int index) throws JSONException {
        org.json.JSONArray originArray = super.getJSONArray(index);
        JSONArray array = new JSONArray();
        for (int i = 0; i < originArray.length(); i++) {
            org.json.JSONObject jobj = originArray.getJSONObject(i);
            JSONObject obj = new JSONObject().copy(jobj);
            array.put(i, obj);
        }
        return array;
    }
}
