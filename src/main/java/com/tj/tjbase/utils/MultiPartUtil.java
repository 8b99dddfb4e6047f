package com.tj.tjbase.utils;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MultiPartUtil {

    /**
     * Adds a plain-text form part; a null value is sent as an empty string.
     */
    public static void putRequestBodyMap(Map<String, RequestBody> map, String key, String value) {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), value == null ? "" : value);
        map.put(key, body);
    }
}
