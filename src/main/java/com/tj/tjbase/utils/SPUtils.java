/*
 * Stores and reads typed values in the private SharedPreferences file named by TJBase. put chooses
 * the editor method from the runtime type of the value, and get chooses the getter from the
 * runtime type of the default. A value should be read back with the same type it was written with.
 * getString and getInt are typed shortcuts over the same file.
 */
package com.tj.tjbase.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tj.tjbase.TJBase;

/**
 * SharedPreferences in the file named by TJBase.getSpFileName(). The value's type picks the
 * typed put/get.
 */
public class SPUtils {

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(TJBase.getInstance().getSpFileName(), Context.MODE_PRIVATE);
    }

    /**
     * Integer, Boolean, Float and Long keep their types and null removes the key. Any other object
     * is stored as its toString() text, so a Double 1.5 comes back as the String "1.5".
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object == null) {
            editor.remove(key);
        } else {
            editor.putString(key, object.toString());
        }
        // apply() updates the in-memory map at once and writes to disk in the background, so a get
        // made right after already sees the value.
        editor.apply();
    }

    /**
     * The default value's type decides which getter is used, and the result has that type.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        // A typed getter throws ClassCastException when the key holds a value of another type,
        // e.g. getInt on a key saved as a String.
        SharedPreferences sp = getSp(context);
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // A null default, or one of another type, falls through to the raw map, so the stored
        // value is returned with whatever type it was saved as.
        return sp.getAll().containsKey(key) ? sp.getAll().get(key) : defaultObject;
    }

    public static String getString(Context context, String key, String defValue) {
        return getSp(context).getString(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return getSp(context).getInt(key, defValue);
    }
}
