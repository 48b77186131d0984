/*
 * Gson serializer for MQTTServiceBox that writes exactly the five listed properties and leaves out
 * every other field of the box; it takes effect once it is registered with a Gson builder.
 */
package com.brirafen.couriers.utils.gson;

import com.brirafen.couriers.bean.mqttbean.MQTTServiceBox;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * 把格口 (MQTTServiceBox) 写成开柜请求里的格口 JSON: CellId, CellSn, SubsidiaryCode, SubsidiaryBoxCode, CellType。
 */
public class MQTTBoxOut implements JsonSerializer<MQTTServiceBox> {

    @Override
    public JsonElement serialize(MQTTServiceBox src, Type typeOfSrc, JsonSerializationContext context) {
        // Keys appear in the order they are added; addProperty writes a null String or Number
        // value as JSON null.
        JsonObject json = new JsonObject();
        json.addProperty("CellId", src.getCellId());
        json.addProperty("CellSn", src.getCellSn());
        json.addProperty("SubsidiaryCode", src.getSubsidiaryCode());
        json.addProperty("SubsidiaryBoxCode", src.getSubsidiaryBoxCode());
        json.addProperty("CellType", src.getCellType());
        return json;
    }
}
