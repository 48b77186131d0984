package com.brirafen.couriers.utils;

import java.util.List;

/**
 * JSON 工具: 与 {@link GsonUtils} 同一组方法, 另有 jsonToList。
 */
public abstract class JsonUtils extends GsonUtils {

    /** JSON 数组转为 clazz 的列表 */
    public static List jsonToList(String json, Class clazz) {
        return fromJsonList(json, clazz);
    }
}
