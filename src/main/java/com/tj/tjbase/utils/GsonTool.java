/*
 * Parses JSON with one shared Gson instance. fromJsonList builds a List-of-clazz runtime type with
 * TypeToken, so the elements come out as clazz objects rather than as Gson's default maps.
 */
package com.tj.tjbase.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GsonTool {
    private static final Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    @SuppressWarnings("unchecked")
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        return (List<T>) gson.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}
