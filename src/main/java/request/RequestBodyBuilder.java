/*
 * Turns parameters into OkHttp request bodies. build signs a copy of the map through ParamSigner,
 * encode(Map) turns it into JSON text through CreateRequest, and toRequestBody passes that text to
 * CreateRequest to make the body. Lists and raw bytes have their own paths, and encodeForm builds
 * a key=value&... string without signing. Most of the remaining public methods are one-line
 * forwards to build, encode or toRequestBody.
 */
package request;

import com.brirafen.dynetlib.params.CreateRequest;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 请求体: 参数先由 ParamSigner 签名, 再转成 JSON (CreateRequest), 以 application/json 发出
 */
public class RequestBodyBuilder {

    /**
     * 签名并生成请求体; key 为签名密钥 (token 或渠道)
     */
    public static RequestBody build(Map params, String key) {
        // Signing works on a copy, so the caller's map is left as it was while the body carries
        // the Sign entry.
        return toRequestBody(encode(ParamSigner.sign(params, key)));
    }

    public static RequestBody buildBody(Map params, String key) {
        return build(params, key);
    }

    public static RequestBody buildRequestBody(Map params, String key) {
        return build(params, key);
    }

    public static RequestBody getRequestBody(Map params, String key) {
        return build(params, key);
    }

    public static RequestBody createBody(Map params, String key) {
        return build(params, key);
    }

    public static RequestBody createRequestBody(Map params, String key) {
        return build(params, key);
    }

    public static RequestBody create(Map params, String key) {
        return build(params, key);
    }

    /**
     * 参数转 JSON 文本
     */
    public static String encode(Map params) {
        // A null map becomes an empty one. Otherwise the map is cast without checking its key or
        // value types.
        return CreateRequest.INSTANCE.createRequest(params == null ? new HashMap<String, Object>() : (Map<String, Object>) params);
    }

    /**
     * 列表转 JSON 数组请求体
     */
    public static RequestBody encode(List list) {
        // Unlike the Map path, a list is neither signed nor passed through CreateRequest; org.json
        // builds the array text.
        return toRequestBody(new JSONArray(list).toString());
    }

    /**
     * JSON 文本转请求体
     */
    public static RequestBody encode(String json) {
        return toRequestBody(json);
    }

    public static String encrypt(Map params) {
        return encode(params);
    }

    public static String toJson(Map params) {
        return encode(params);
    }

    public static String encodeJson(Map params) {
        return encode(params);
    }

    public static String encodeParams(Map params) {
        return encode(params);
    }

    public static String encodeBody(Map params) {
        return encode(params);
    }

    /**
     * 表单格式 key=value&key=value
     */
    public static String encodeForm(Map params) {
        StringBuilder buff = new StringBuilder();
        if (params != null) {
            for (Object key : params.keySet()) {
                if (buff.length() > 0) {
                    buff.append('&');
                }
                // Entries follow the map's own order, unsorted and unescaped, and a null value
                // prints as null. Example: {a=1} gives a=1.
                buff.append(key).append('=').append(params.get(key));
            }
        }
        return buff.toString();
    }

    public static RequestBody wrap(Map params) {
        // Takes the same JSON path as build, but without adding a Sign entry.
        return toRequestBody(encode(params));
    }

    public static RequestBody toRequestBody(String json) {
        // Null text becomes an empty JSON object.
        return CreateRequest.INSTANCE.createRequestBody(json == null ? "{}" : json);
    }

    public static RequestBody createBody(String json) {
        return toRequestBody(json);
    }

    public static RequestBody createJsonBody(String json) {
        return toRequestBody(json);
    }

    public static RequestBody encodeBytes(byte[] bytes) {
        // Raw bytes skip JSON altogether and are sent as application/octet-stream.
        return RequestBody.create(MediaType.parse("application/octet-stream"), bytes);
    }
}
