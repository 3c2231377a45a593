/*
 * Wraps one shared Gson instance to turn JSON text into beans, lists, typed values and string
 * maps, and objects back into text or trees; getGson hands out that same instance.
 */
package com.dalrotia.architecture.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Gson 转换工具
 */
public class JsonTool {

    /**
     * One default-configured instance used by every method here.
     */
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static <T> T Gson2Bean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    /**
     * json数组转成List , 为空时返回空List
     */
    public static <T> List<T> Gson2List(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // Blank input gives an empty list; JSON that is not an array throws from getAsJsonArray.
        if (json == null || json.trim().length() == 0) {
            return list;
        }
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (JsonElement element : array) {
            // Each element is converted on its own, since a Class alone cannot tell Gson the
            // list's element type.
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }

    public static <T> T Gson2Type(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * json对象转成Map , 每个字段取其字符串值
     */
    public static Map<String, String> Gson2Maps(String json) {
        // LinkedHashMap keeps the fields in their JSON order.
        Map<String, String> map = new java.util.LinkedHashMap<>();
        // The input must be a JSON object; any other JSON throws.
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            JsonElement value = entry.getValue();
            // Example: {"a":1,"b":null,"c":{"d":2}} gives a="1" and c="{"d":2}"; b is dropped.
            if (!value.isJsonNull()) {
                map.put(entry.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
            }
        }
        return map;
    }

    public static String Json2String(Object object) {
        return gson.toJson(object);
    }

    public static JsonArray List2JsonArray(List<?> list) {
        return gson.toJsonTree(list).getAsJsonArray();
    }

    public static JsonElement object2JsonElement(Object object) {
        return gson.toJsonTree(object);
    }

    public static JsonObject object2JsonObject(Object object) {
        // Throws when the object serializes to something other than a JSON object, such as a list.
        return gson.toJsonTree(object).getAsJsonObject();
    }
}
