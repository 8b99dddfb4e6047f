/*
 * Subclass of org.json.JSONArray whose accessors return this package's JSONObject and JSONArray,
 * so nested reads get that JSONObject's lenient getters.
 */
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
        // Builds a new object from the element's top-level keys. Changing keys on the result does
        // not change the stored element, but nested values are still shared with it.
        return new JSONObject().copy(originObj);
    }

    @Override
    public JSONArray getJSONArray(int index) throws JSONException {
        org.json.JSONArray originArray = super.getJSONArray(index);
        JSONArray array = new JSONArray();
        for (int i = 0; i < originArray.length(); i++) {
            Object value = originArray.get(i);
            if (value instanceof org.json.JSONObject) {
                JSONObject obj = new JSONObject().copy((org.json.JSONObject) value);
                // Only direct object elements are converted; nested arrays and other values go in
                // unchanged.
                array.put(i, obj);
            } else {
                array.put(i, value);
            }
        }
        return array;
    }
}
