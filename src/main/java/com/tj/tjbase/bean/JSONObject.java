/*
 * Subclass of org.json.JSONObject that turns missing or JSON-null fields into defaults instead of
 * exceptions: strings become "", numbers 0, booleans false, and objects and arrays become empty
 * instances. isNullValue is the shared test behind the overridden getters. copy converts library
 * objects into this subclass so nested reads stay lenient. A present value of the wrong type still
 * goes to the library getter and can throw. getInt2 skips every check.
 */
package com.tj.tjbase.bean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONTokener;

public class JSONObject extends org.json.JSONObject {

    public JSONObject() throws JSONException {
    }

    public JSONObject(JSONTokener readFrom) throws JSONException {
        super(readFrom);
    }

    public JSONObject(Map copyFrom) throws JSONException {
        super(copyFrom);
    }

    public JSONObject(JSONObject jo, String[] names) throws JSONException {
        super(jo, names);
    }

    public JSONObject(String json) throws JSONException {
        super(json);
    }

    /**
     * True when the key is absent or maps to JSONObject.NULL. If get throws, the catch prints the
     * trace and also reports true, so any lookup failure counts as null.
     */
    public boolean isNullValue(String key) {
        try {
            return isNull(key) || get(key) == NULL;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public String getString(String name) throws JSONException {
        // Missing and null keys both yield "". A present value goes through the library getString.
        String value = "";
        if (has(name)) {
            if (!isNullValue(name)) {
                value = super.getString(name);
            }
        }
        return value;
    }

    public String getStringHuodong(String name) throws JSONException {
        // Same checks as getString, but returns null instead of "", so callers can tell an absent
        // field from an empty one.
        String value = null;
        if (has(name)) {
            if (!isNullValue(name)) {
                value = super.getString(name);
            }
        }
        return value;
    }

    public int getInt(String name, int defaultValue) throws JSONException {
        // Example: for {"a":null}, getInt("a", 5) returns 5, and a missing key also returns 5.
        // Only a present, non-null value is parsed.
        int value = 0;
        if (has(name)) {
            if (!isNullValue(name))
                value = super.getInt(name);
            else
                value = defaultValue;
        } else
            value = defaultValue;

        return value;
    }

    @Override
    public int getInt(String name) throws JSONException {
        // Missing or null keys give 0, so a result of 0 does not distinguish an absent field from
        // a real zero.
        int value = 0;
        if (has(name)) {
            if (!isNullValue(name)) {
                value = super.getInt(name);
            }
        }

        return value;
    }

    /**
     * no has call getInt will crash
     */
    public int getInt2(String name) throws JSONException {
        // Calls the library directly, so a missing or null key reaches the caller as
        // JSONException.
        int value = 0;
        value = super.getInt(name);
        return value;
    }

    @Override
    public boolean getBoolean(String name) throws JSONException {
        // Missing or null keys give false.
        boolean value = false;
        if (has(name)) {
            if (!isNullValue(name)) {
                value = super.getBoolean(name);
            }
        }

        return value;
    }

    public boolean getBoolean(String name, boolean defaultValue) {
        // Any JSONException from the library (missing key, null, or an unreadable value) is
        // printed and swallowed, leaving defaultValue.
        boolean value = defaultValue;
        try {
            value = super.getBoolean(name);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public double getDouble(String name) throws JSONException {
        // Missing or null keys give 0.0.
        double value = 0;
        if (has(name)) {
            if (!isNullValue(name)) {
                value = super.getDouble(name);
            }
        }

        return value;
    }

    @Override
    public long getLong(String name) throws JSONException {
        // Missing or null keys give 0L.
        long value = 0;
        if (has(name)) {
            if (!isNullValue(name)) {
                value = super.getLong(name);
            }
        }

        return value;
    }

    @Override
    public JSONObject getJSONObject(String name) throws JSONException {
        // An absent or null key returns a fresh empty object, so chained lookups read defaults
        // instead of throwing. A non-object value still throws below.
        if (isNullValue(name)) {
            return new JSONObject();
        }
        org.json.JSONObject value = super.getJSONObject(name);
        // value is declared as org.json.JSONObject, so this binds to the copying overload and
        // yields a one-level copy in this subclass.
        return this.copy(value);
    }

    @Override
    public JSONArray getJSONArray(String name) throws JSONException {
        if (isNullValue(name)) {
            return new JSONArray();
        }
        JSONArray array = new JSONArray();
        org.json.JSONArray originJSONarray = super.getJSONArray(name);

        for (int i = 0; i < originJSONarray.length(); i++) {
            // get(i) is declared Object, so this binds to copy(Object) and stores each element
            // unchanged. Reads through the returned array's getJSONObject still convert object
            // elements.
            array.put(i, new JSONObject().copy(originJSONarray.get(i)));
        }
        return array;
    }

    /**
     * 把某个原有的org.json.JSONObject对象拷贝为一个JSONObject
     */
    public JSONObject copy(org.json.JSONObject originJSONObject) throws JSONException {
        // names() is null for an object with no keys, which yields an empty copy. Values are put
        // by reference, so nested objects and arrays stay shared with the original.
        org.json.JSONArray originNamesArray = originJSONObject.names();
        JSONObject jSONObject = new JSONObject();
        if (originNamesArray != null) {
            for (int i = 0; i < originNamesArray.length(); i++) {
                jSONObject.put(originNamesArray.getString(i), originJSONObject.get(originNamesArray.getString(i)));
            }
        }

        return jSONObject;
    }

    /**
     * 原样返回传入的对象
     */
    public Object copy(Object obj) throws JSONException {
        // Chosen whenever the argument's static type is Object; it performs no copy or conversion.
        return obj;
    }
}
