/*
 * Gson wrappers built around one lazily created Gson with HTML escaping disabled, which
 * fromJsonList, fromJson and toJson share. parseList builds a default Gson on each call, and
 * getGsonWithBoxAdapter builds a fresh one on each call. The parse helpers fail differently:
 * fromJsonList lets exceptions through, parseList returns whatever it parsed before the error, and
 * fromJson returns null.
 */
package com.brirafen.couriers.utils;

import com.brirafen.couriers.bean.mqttbean.MQTTServiceBox;
import com.brirafen.couriers.utils.gson.MQTTBoxOut;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * gson 解析工具类
 */
public abstract class GsonUtils {
    private static Gson gson;

    public static List fromJsonList(String json, Class clazz) {
        Type listType = TypeToken.getParameterized(List.class, clazz).getType();
        return getGson().fromJson(json, listType);
    }
    public static List parseList(String jsonArray, Class clazz) {
        List mList;
        mList = new ArrayList<>();
        try {
            Gson mGson = new Gson();
            // Elements are parsed one at a time, so a failure on the third element returns a list
            // holding the first two. Input that is not a JSON array yields an empty list.
            JsonArray array = new JsonParser().parse(jsonArray).getAsJsonArray();
            for (final JsonElement elem : array) {
                mList.add(mGson.fromJson(elem, clazz));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mList;
    }
    public static Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().disableHtmlEscaping().create();
        }
        return gson;
    }

    /**
     * A new Gson is built on every call, with MQTTBoxOut registered for MQTTServiceBox values.
     */
    public static Gson getGsonWithBoxAdapter () {
        return new GsonBuilder()
                .registerTypeAdapter(MQTTServiceBox.class, new MQTTBoxOut())
                .create();
    }


    public static <T> T fromJson(String json, Class<T> clazz) {
        T mList = null;
        Gson gson = getGson();
        try {
            mList = gson.fromJson(json, clazz);
        } catch (Exception e) {
        }
        return mList;
    }

    /**
     * JavaBean转换成json
     *
     * @param src 要转换的对象
     * @return 转换结果
     */
    public static String toJson(Object src) {
        if (gson == null) {
            gson = new GsonBuilder().disableHtmlEscaping().create();
        }
        return gson.toJson(src);
    }
}
