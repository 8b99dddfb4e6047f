/*
 * Lenient org.json object. When a key is absent or holds JSON null, the overridden getters return
 * "", 0, false, an empty object or an empty array instead of throwing; isNullValue decides each
 * case. Object values read out are copied into this class so that their getters are lenient too. A
 * present value of the wrong type still throws from the parent getter.
 */
package com.zc.hubei_news.utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONTokener;

public class JSONObject extends org.json.JSONObject {

    public JSONObject() throws JSONException {
        super();
    }

    public JSONObject(JSONTokener jsonTokener) throws JSONException {
        super(jsonTokener);
    }

    public JSONObject(Map<?, ?> copyFrom) throws JSONException {
        super(copyFrom);
    }

    public JSONObject(JSONObject jo, String[] names) throws JSONException {
        super(jo, names);
    }

    public JSONObject(String json) throws JSONException {
        super(json);
    }

    public boolean isNullValue(String key) {
        // Starts as true, so a JSONException raised while checking also makes the key count as
        // null.
        boolean isNull = true;
        try {
            isNull = !has(key) || isNull(key) || get(key) == JSONObject.NULL;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isNull;
    }

    @Override
    public String getString(String key) throws JSONException {
        if (has(key)) {
            if (isNullValue(key)) {
                return "";
            } else {
                return super.getString(key);
            }
        } else {
            return "";
        }
    }

    /****
     * 返回String，缺失或为空时返回null
     * @param key
     * @return
     * @throws JSONException
     */
    public String getStringHuodong(String key) throws JSONException {
        if (has(key)) {
            if (isNullValue(key)) {
                return null;
            } else {
                return super.getString(key);
            }
        } else {
            return null;
        }
    }

    public int getInt(String key, int defaultValue) throws JSONException {
        if (has(key)) {
            if (isNullValue(key)) {
                return defaultValue;
            } else {
                return super.getInt(key);
            }
        } else {
            return defaultValue;
        }
    }

    @Override
    public int getInt(String key) throws JSONException {
        if (has(key)) {
            if (isNullValue(key)) {
                return 0;
            } else {
                return super.getInt(key);
            }
        } else {
            return 0;
        }
    }

    /**
     * Keeps the parent's strict behaviour: a missing, null or non-numeric value throws.
     */
    public int getInt2(String k) throws JSONException {
        return super.getInt(k);
    }

    @Override
    public boolean getBoolean(String key) throws JSONException {
        if (has(key)) {
            if (isNullValue(key)) {
                return false;
            } else {
                return super.getBoolean(key);
            }
        } else {
            return false;
        }
    }
    /**
     * Any JSONException, whether from a missing key, JSON null or a non-boolean value, yields
     * defaultValue; the stack trace is still printed.
     */
    public boolean getBoolean(String key, boolean defaultValue){
        boolean value;
        try {
            value = super.getBoolean(key);
        } catch (JSONException e) {
            value = defaultValue;
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public double getDouble(String key) throws JSONException {
        if (has(key)) {
            if (isNullValue(key)) {
                return 0;
            } else {
                return super.getDouble(key);
            }
        } else {
            return 0;
        }
    }

    @Override
    public long getLong(String key) throws JSONException {

        if (has(key)) {
            if (isNullValue(key)) {
                return 0;
            } else {
                return super.getLong(key);
            }
        } else {
            return 0;
        }
    }

    @Override
    public JSONObject getJSONObject(String key) throws JSONException {
        if(isNullValue(key)){
            return new JSONObject();
        }else {
            // A present value that is not an object still throws from super.getJSONObject;
            // otherwise the result is a top-level copy.
            return copy(super.getJSONObject(key));
        }
    }

    @Override
    public JSONArray getJSONArray(String key) throws JSONException {
        if (isNullValue(key)) {
            return new JSONArray();
        } else {
            JSONArray jsonArray = new JSONArray();
            org.json.JSONArray smsJson = super.getJSONArray(key);

            for(int i = 0; i < smsJson.length() ; i++ ){
                // smsJson.get returns Object, so the copy(Object) overload is chosen at compile
                // time and each element is stored unchanged, including nested org.json objects.
                jsonArray.put(i,new JSONObject().copy(smsJson.get(i)));
            }
            return jsonArray;
        }
    }

    public JSONObject copy(org.json.JSONObject jsonObject) throws JSONException {
        // names() returns null for an object with no keys, so an empty source gives an empty copy.
        // Values are shared, not deep-copied.
        org.json.JSONArray array = jsonObject.names();
        JSONObject newObject = new JSONObject();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                newObject.put(array.getString(i), jsonObject.get(array.getString(i)));
            }
        }
        return newObject;
    }

    /**
     * Overload for values of any other static type: returns its argument unchanged.
     */
    public Object copy(Object object) throws JSONException {
        return object;
    }


}
