/*
 * Parses a JSON array string into a list of objects of one class.
 */
package com.caltavan.epos.core.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON数组转换为List
 */
public class LocalJsonUtils {

    public static <T> List<T> Json2List(String json, Class<T> cls) {
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        // The top-level value must be a JSON array. Each element is deserialized on its own
        // because a Class alone cannot express the List element type; an empty array gives an
        // empty list.
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
