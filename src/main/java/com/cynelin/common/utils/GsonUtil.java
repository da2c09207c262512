package com.cynelin.common.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson helpers; unreadable or empty JSON gives null (fromJson) or an empty list (fromJsonList).
 * Java, so that Kotlin callers may take the results as nullable or not.
 */
public class GsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        try {
            return GSON.fromJson(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> fromJsonList(String json, Class<T> cls) {
        try {
            List<T> list = GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
            if (list != null) return list;
        } catch (Exception e) {
            // falls through to the empty list
        }
        return new ArrayList<>();
    }
}
