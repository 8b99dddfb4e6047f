package com.zc.hubei_news.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.zc.hubei_news.base.App;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * The ids of the contents the user has opened, with the day each was opened, kept across
 * launches so list titles can show as read.
 */
public class BizUtils {
    private static final String SP_NAME = "read_cache";
    private static final String KEY_READ = "read_content_ids";

    private static ReadCacheHashList readCache;

    /**
     * The read list, loaded from storage on first use.
     */
    public static synchronized ReadCacheHashList getReadCacheHashList() {
        if (readCache == null) {
            readCache = ReadCacheHashList.load(App.getInstance());
        }
        return readCache;
    }

    /**
     * Content id to the day ("yyyy-MM-dd") it was opened.
     */
    public static class ReadCacheHashList extends LinkedHashMap<String, String> {

        public void putInformation(String contentId, String day) {
            if (contentId != null) {
                put(contentId, day == null ? "" : day);
            }
        }

        public void save(Context context) {
            JSONObject json = new JSONObject();
            try {
                for (java.util.Map.Entry<String, String> entry : entrySet()) {
                    json.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                return;
            }
            prefs(context).edit().putString(KEY_READ, json.toString()).apply();
        }

        static ReadCacheHashList load(Context context) {
            ReadCacheHashList list = new ReadCacheHashList();
            if (context == null) {
                return list;
            }
            String stored = prefs(context).getString(KEY_READ, null);
            if (stored == null) {
                return list;
            }
            try {
                JSONObject json = new JSONObject(stored);
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    list.put(key, json.optString(key));
                }
            } catch (JSONException ignored) {
                // An unreadable store starts an empty list.
            }
            return list;
        }

        private static SharedPreferences prefs(Context context) {
            return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
    }
}
